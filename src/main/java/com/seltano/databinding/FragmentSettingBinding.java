/*
 * Binds the seven views of the fragment_setting layout: four buttons, two text views and a
 * FrameLayout container, plus the RelativeLayout root. inflate builds the tree and hands its root
 * to bind, which looks each id up below the root in order and throws for the first one it cannot
 * find. Two layout ids use underscores while their fields are camelCase, so renaming an id in the
 * layout means changing the lookup in bind as well.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button about;

  /**
   * Bound from the id banner_ad_container; the binding exposes the FrameLayout only and adds no
   * children to it.
   */
  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final Button feedback;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView head2;

  @NonNull
  public final Button rateUs;

  @NonNull
  public final Button supportUs;

  private FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull Button about,
      @NonNull FrameLayout bannerAdContainer, @NonNull Button feedback, @NonNull TextView head,
      @NonNull TextView head2, @NonNull Button rateUs, @NonNull Button supportUs) {
    this.rootView = rootView;
    this.about = about;
    this.bannerAdContainer = bannerAdContainer;
    this.feedback = feedback;
    this.head = head;
    this.head2 = head2;
    this.rateUs = rateUs;
    this.supportUs = supportUs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error below.
    int id;
    missingId: {
      id = R.id.about;
      Button about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      // The id differs in spelling from the field name, so a search for the field name in the
      // layout would not find it.
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.feedback;
      Button feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head2;
      TextView head2 = ViewBindings.findChildViewById(rootView, id);
      if (head2 == null) {
        break missingId;
      }

      id = R.id.rateUs;
      Button rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.support_us;
      Button supportUs = ViewBindings.findChildViewById(rootView, id);
      if (supportUs == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast still throws a ClassCastException if the root is not
      // a RelativeLayout.
      return new FragmentSettingBinding((RelativeLayout) rootView, about, bannerAdContainer,
          feedback, head, head2, rateUs, supportUs);
    }
    // Reads the full name of whichever id was last assigned, which is the first one missing in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
