// Stand-in for the GDT LoadAdParams: extra values for an ad request.
package com.qq.e.comm.constants;

import java.util.Map;

public class LoadAdParams {
    public void setDevExtra(Map<String, String> extra) {}
}
