// Stand-in for tmapp.DialogBuilder: builds a titled dialog around an inflated body layout, shown as a
// com.mylhyl.circledialog.BaseCircleDialog. Title params: d gravity, e colour, h typeface style, j wider padding.
package tmapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import com.mylhyl.circledialog.BaseCircleDialog;

/**
 * Setters and config callbacks fill one Builder; show passes that Builder to
 * BaseCircleDialog.newDialog and applies the cancelable flag before showing.
 */
public final class DialogBuilder {
    public interface ConfigDialog { void onConfig(DialogParams params); }

    public interface ConfigTitle { void onConfig(TitleParams params); }

    public interface OnCreateBodyView { void onCreateBodyView(ViewHolder holder); }

    public static final class DialogParams { public int backgroundColor = Color.WHITE; }

    public static final class TitleParams {
        public int d = Gravity.CENTER, e = Color.BLACK, h;
        public boolean j;
    }

    public static final class ViewHolder {
        private final View root;

        ViewHolder(View root) { this.root = root; }

        public View findViewById(int id) { return root.findViewById(id); }
    }

    public static final class Builder {
        private float width = 0.8f;
        private boolean touchOutside = true, cancelable = true;
        private String title;
        private final DialogParams dialogParams = new DialogParams();
        private final TitleParams titleParams = new TitleParams();
        private int bodyLayout;
        private OnCreateBodyView bodyCallback;

        public Builder setWidth(float w) { width = w; return this; }

        public Builder setCanceledOnTouchOutside(boolean b) { touchOutside = b; return this; }

        public Builder setCancelable(boolean b) { cancelable = b; return this; }

        public Builder configDialog(ConfigDialog c) { c.onConfig(dialogParams); return this; }

        public Builder setTitle(String t) { title = t; return this; }

        public Builder configTitle(ConfigTitle c) { c.onConfig(titleParams); return this; }

        public Builder setBodyView(int layout, OnCreateBodyView cb) { bodyLayout = layout; bodyCallback = cb; return this; }

        public float getWidth() { return width; }

        public boolean isCanceledOnTouchOutside() { return touchOutside; }

        public BaseCircleDialog show(FragmentManager fm) {
            BaseCircleDialog d = BaseCircleDialog.newDialog(this);
            d.setCancelable(cancelable);
            d.show(fm, "DialogBuilder");
            return d;
        }

        public View createView(Context ctx) {
            LinearLayout box = new LinearLayout(ctx);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(dialogParams.backgroundColor);
            if (title != null) {
                TextView tv = new TextView(ctx);
                // Padding is 16 or 8 dp scaled by density, e.g. 16 × 2.0 = 32 px on every side.
                int pad = (int) (ctx.getResources().getDisplayMetrics().density * (titleParams.j ? 16 : 8));
                tv.setPadding(pad, pad, pad, pad);
                tv.setText(title);
                tv.setTextSize(18);
                tv.setTextColor(titleParams.e);
                tv.setGravity(titleParams.d);
                tv.setTypeface(Typeface.DEFAULT, titleParams.h);
                box.addView(tv);
            }
            if (bodyLayout != 0) {
                View body = LayoutInflater.from(ctx).inflate(bodyLayout, box, false);
                box.addView(body);
                // The callback runs after the body is attached, and a zero layout skips both.
                if (bodyCallback != null) bodyCallback.onCreateBodyView(new ViewHolder(body));
            }
            return box;
        }
    }
}
