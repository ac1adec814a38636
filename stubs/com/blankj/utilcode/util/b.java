// Stand-in for the obfuscated blankj AppUtils part b: b() gives the app's label.
package com.blankj.utilcode.util;

import android.content.Context;
import com.seltano.utils.ContextUtils;

public final class b {
    public static String b() {
        Context ctx = ContextUtils.INSTANCE.getApplicationContext();
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }
}
