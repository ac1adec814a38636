/*
 * Binds the fragment_webview layout, holding its RelativeLayout root and one LinearLayout child
 * with id layout_webview; inflate expands the layout and bind finds the child and builds the
 * instance.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutWebview;

  private FragmentWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutWebview) {
    this.rootView = rootView;
    this.layoutWebview = layoutWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters from it, while the false flag keeps it
    // detached; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // The lookup uses the id constant directly, so the message below resolves the same
    // layout_webview id; a view with that id of another type fails this cast.
    LinearLayout layoutWebview = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_webview);
    if (layoutWebview == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.layout_webview)
          )
      );
    }

    return new FragmentWebviewBinding((RelativeLayout) rootView, layoutWebview);
  }
}
