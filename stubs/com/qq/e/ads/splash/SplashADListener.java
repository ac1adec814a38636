// Stand-in for the GDT SplashADListener: only the "no ad" answer the stand-in gives.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onNoAD(AdError error);
}
