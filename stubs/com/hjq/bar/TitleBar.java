// Stand-in for the title bar view com.hjq.bar.TitleBar: a back button on the left and a centred title.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView left, title;

    public TitleBar(Context context) { this(context, null); }

    /**
     * This stub reads no TitleBar XML attributes, so a layout title stays blank until s(); the
     * library applies them.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (getResources().getDisplayMetrics().density * 12);
        left = new TextView(context);
        left.setText("\u2039");
        left.setTextSize(24);
        left.setPadding(pad, pad / 2, pad, pad / 2);
        left.setContentDescription("back");
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        title = new TextView(context);
        title.setTextSize(18);
        title.setSingleLine(true);
        title.setPadding(pad * 4, pad, pad * 4, pad);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getLeftView() { return left; }

    public TitleBar s(CharSequence text) {
        title.setText(text);
        return this;
    }
}
