/*
 * Typed view binding for the activity_webview layout. inflate creates the layout, then bind finds
 * the web view container and the title bar and keeps them with the LinearLayout root. The lookups
 * run in a fixed order inside a labelled block. The first missing view breaks out of the block,
 * and the resource name of its id goes into a NullPointerException.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hjq.bar.TitleBar;
import com.seltano.R;

/**
 * Binds activity_webview: the title bar and the container the web page is put into.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutWebview;

  @NonNull
  public final TitleBar titleBar;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutWebview, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.layoutWebview = layoutWebview;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root reaches bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view. When
    // both views are absent, the message names layoutWebview, because it is checked first.
    int id;
    missingId: {
      id = R.id.layoutWebview;
      LinearLayout layoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebview == null) {
        break missingId;
      }
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This line runs only when both views were found; the cast requires the root to be a
      // LinearLayout.
      return new ActivityWebviewBinding((LinearLayout) rootView, layoutWebview, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
