/*
 * Ad entry points for the screens: the rewarded video and the banner both go through
 * AdCenterManager. The banner asks for the full screen width in dp and lets the SDK pick the height.
 */
package com.seltano.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.seltano.dialog.DialogHelper;
import com.seltano.tts.AdCenterManager;

public final class UserAdUtils {
    private static final UserAdUtils INSTANCE = new UserAdUtils();

    private UserAdUtils() {
    }

    public static UserAdUtils getInstance() {
        return INSTANCE;
    }

    public void loadAdnVideoAd(Activity activity, String codeId, DialogHelper.OnWatchAdListener listener) {
        AdCenterManager.getInstance().loadAdnRewardVideoAd(activity, codeId, listener);
    }

    public void loadBannerAd(Activity activity, ViewGroup container, String codeId) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        AdCenterManager.getInstance().loadTTadnBannerAd(activity, container, codeId, widthDp, 0);
    }
}
