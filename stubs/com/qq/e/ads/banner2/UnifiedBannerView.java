// Stand-in for the GDT UnifiedBannerView: an empty view whose loadAD() answers "no ad" via onNoAD.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setLoadAdParams(LoadAdParams p) {}

    /**
     * Ignored here, while the SDK reloads the banner at this interval in seconds.
     */
    public void setRefresh(int seconds) {}

    public void setNegativeFeedbackListener(NegativeFeedbackListener l) {}

    public void loadAD() {
        AdError.post(() -> {
            if (!destroyed && listener != null) listener.onNoAD(AdError.noAd());
        });
    }

    public void destroy() { destroyed = true; }
}
