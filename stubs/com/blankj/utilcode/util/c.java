// Stand-in for the obfuscated blankj AppUtils part c: a() exits the app by finishing its tasks.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.Context;
import com.seltano.utils.ContextUtils;

public final class c {
    public static void a() {
        Context ctx = ContextUtils.INSTANCE.getApplicationContext();
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask t : am.getAppTasks()) t.finishAndRemoveTask();
    }
}
