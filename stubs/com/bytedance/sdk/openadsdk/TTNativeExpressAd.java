// Stand-in for the Pangle TTNativeExpressAd (banner); the stand-in SDK never delivers one.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    void setSlideIntervalTime(int ms);

    void setExpressInteractionListener(ExpressAdInteractionListener l);

    void setDownloadListener(TTAppDownloadListener l);

    int getInteractionType();

    void render();

    View getExpressAdView();

    void destroy();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
