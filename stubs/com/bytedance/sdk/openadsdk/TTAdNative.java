// Stand-in for the Pangle TTAdNative: every load answers "no ad" through the listener's onError, posted
// to the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import java.util.List;

public final class TTAdNative {
    public static final int NO_AD = 20001;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    TTAdNative() {}

    /**
     * The slot is never read, unlike the SDK, which requests an ad for the slot's code id.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) { MAIN.post(() -> l.onError(NO_AD, "no ad")); }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) { MAIN.post(() -> l.onError(NO_AD, "no ad")); }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) { MAIN.post(() -> l.onError(NO_AD, "no ad")); }
}
