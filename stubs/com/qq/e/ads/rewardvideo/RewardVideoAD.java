// Stand-in for the GDT RewardVideoAD: loadAD() answers "no ad" via onError; nothing is ever shown.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions o) {}

    public void loadAD() {
        AdError.post(() -> {
            if (listener != null) listener.onError(AdError.noAd());
        });
    }

    public void showAD() {}
}
