// Stand-in for the Pangle TTAdSdk: init/start succeed at once (no network); ads then answer "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile boolean inited, started;

    public static void init(Context context, TTAdConfig config) { inited = true; }

    public static void start(Callback cb) {
        if (!inited) {
            cb.fail(4000, "init not called");
            return;
        }
        started = true;
        cb.success();
    }

    public static boolean isInitSuccess() { return started; }

    public static TTAdManager getAdManager() { return MANAGER; }
}
