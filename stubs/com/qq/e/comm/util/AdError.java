// Stand-in for the GDT (com.qq.e) AdError: an error code and message; NO_AD is the stand-in's answer.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    public static final int NO_AD = 5004;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() { return code; }

    public String getErrorMsg() { return msg; }

    public static void post(Runnable r) { MAIN.post(r); }

    public static AdError noAd() { return new AdError(NO_AD, "no ad"); }
}
