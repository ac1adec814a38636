// Stand-in for the GDT SplashAD: fetching answers "no ad" via onNoAD; the container stays untouched.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    /**
     * The timeout is ignored here; the SDK stops waiting for an ad after that many milliseconds.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchTimeout) {
        this.listener = listener;
    }

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchTimeout, String token) {
        this(activity, posId, listener, fetchTimeout);
    }

    public void setDeveloperLogo(int res) {}

    public void setLoadAdParams(LoadAdParams p) {}

    public void fetchAndShowIn(ViewGroup container) {
        AdError.post(() -> {
            if (listener != null) listener.onNoAD(AdError.noAd());
        });
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) { fetchAndShowIn(container); }
}
