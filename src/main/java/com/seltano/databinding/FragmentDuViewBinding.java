/*
 * Binds the fragment_du_view layout, whose root is a RelativeLayout, to four typed fields. The
 * inflate overloads and direct calls to bind all go through the same check. Each child is looked
 * up by ID, and a missing one aborts with a NullPointerException naming it. As a result, a
 * returned binding always has every field set.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDuViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btNextDutext;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final TextView tvTextDu;

  @NonNull
  public final TextView tvTextTitle;

  private FragmentDuViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btNextDutext, @NonNull RelativeLayout layoutText,
      @NonNull TextView tvTextDu, @NonNull TextView tvTextTitle) {
    this.rootView = rootView;
    this.btNextDutext = btNextDutext;
    this.layoutText = layoutText;
    this.tvTextDu = tvTextDu;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the call returns the layout root itself, not parent; parent only
    // supplies layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_du_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. The first null breaks here, so the views after it are
    // never searched.
    missingId: {
      id = R.id.bt_next_dutext;
      MaterialButton btNextDutext = ViewBindings.findChildViewById(rootView, id);
      if (btNextDutext == null) {
        break missingId;
      }

      id = R.id.layout_text;
      RelativeLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.tv_text_du;
      TextView tvTextDu = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDu == null) {
        break missingId;
      }

      id = R.id.tv_text_title;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentDuViewBinding((RelativeLayout) rootView, btNextDutext, layoutText, tvTextDu,
          tvTextTitle);
    }
    // Example: a missing tv_text_title leaves id at R.id.tv_text_title, and that resource name
    // ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
