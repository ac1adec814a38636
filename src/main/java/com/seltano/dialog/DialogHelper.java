/*
 * Exposes one shared DialogHelper instance whose working method picks a random string from a list,
 * keeps it in a static field and shows it in a TextView with a font loaded from the app's assets.
 */
package com.seltano.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

/**
 * Dialog工具类
 */
@SuppressLint("StaticFieldLeak")
public final class DialogHelper {
    private static final String TAG = "DialogHelper";

    public interface DialogBtnClickListener {
        public void clickLeftBtn();

        public void clickRightBtn();
    }

    public interface OnWatchAdListener {
        void onWatchAd();

        void onReward();

        void onRewardDouble();

        void onJump();
    }

    private static final Context mContext = null;
    private static String joytext = "";

    /**
     * The only instance, since the constructor is private.
     */
    public static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {

    }

    private void showLoginDialog() {

    }

    // Shows a random entry of the list in the bundled font
    private void showJoytext(final Context context, final TextView videoTv, List<String> list) {
        // Random.nextInt needs a positive bound, so an empty list makes this throw
        // IllegalArgumentException.
        String result = list.get(new Random().nextInt(list.size()));
        // Static, so the last text shown is shared by every caller.
        joytext = result;
        Typeface typeface = Typeface.createFromAsset(context == null ? null : context.getAssets(), "fonts/xiawumanhei.ttf");
        videoTv.setTypeface(typeface);
        videoTv.setText(result);
    }
}
