// Stand-in for the obfuscated blankj LogUtils d: logs to android.util.Log (first of several args is the tag).
package com.blankj.utilcode.util;

import android.util.Log;

public final class d {
    public static void i(Object... m) { log(Log.INFO, m); }

    public static void I(Object... m) { log(Log.WARN, m); }

    public static void k(Object... m) { log(Log.ERROR, m); }

    public static void s(Object... m) { log(Log.DEBUG, m); }

    private static void log(int level, Object[] m) {
        String tag = m.length > 1 ? String.valueOf(m[0]) : "LogUtils";
        StringBuilder sb = new StringBuilder();
        for (int n = m.length > 1 ? 1 : 0; n < m.length; n++) sb.append(sb.length() > 0 ? " " : "").append(m[n]);
        Log.println(level, tag, sb.toString());
    }
}
