// Stand-in for com.mylhyl.circledialog.BaseCircleDialog: a DialogFragment showing a tmapp.DialogBuilder's content.
package com.mylhyl.circledialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.fragment.app.DialogFragment;
import tmapp.DialogBuilder;

public class BaseCircleDialog extends DialogFragment {
    private DialogBuilder.Builder builder;

    public static BaseCircleDialog newDialog(DialogBuilder.Builder b) {
        BaseCircleDialog d = new BaseCircleDialog();
        d.builder = b;
        d.setStyle(STYLE_NO_TITLE, 0);
        return d;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder == null) dismissAllowingStateLoss(); // recreated without its builder
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return builder == null ? null : builder.createView(requireContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (builder == null || getDialog() == null) return;
        getDialog().setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        Window w = getDialog().getWindow();
        if (w != null) {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * builder.getWidth());
            w.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
