// Stand-in for the GDT GlobalSetting: privacy switches, accepted and ignored (no data is collected).
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    public static void setEnableCollectAppInstallStatus(boolean enable) {}

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {}
}
