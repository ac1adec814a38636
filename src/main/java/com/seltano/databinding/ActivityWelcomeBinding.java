/*
 * Binds the activity_welcome layout: inflate builds the view tree and hands it to bind, which
 * finds six required descendants by id and casts the tree's root to RelativeLayout. The instance
 * keeps that cast root, returned by getRoot, apart from the view found under root_view. The first
 * failed lookup aborts binding with that id's name in the message.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * The layout's top view, set from the cast in bind; getRoot returns this, not the public
   * rootView field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Despite its name, this is the descendant found by R.id.root_view, not the object returned by
   * getRoot, so code that wants the layout root must use getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView splashBanner;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final RelativeLayout splashLogoArea;

  @NonNull
  public final TextView tvSplashText;

  private ActivityWelcomeBinding(@NonNull RelativeLayout root, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout rootView, @NonNull ImageView splashBanner,
      @NonNull FrameLayout splashContainer, @NonNull RelativeLayout splashLogoArea,
      @NonNull TextView tvSplashText) {
    this.root = root;
    this.ivLogo = ivLogo;
    this.rootView = rootView;
    this.splashBanner = splashBanner;
    this.splashContainer = splashContainer;
    this.splashLogoArea = splashLogoArea;
    this.tvSplashText = tvSplashText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating with attachToRoot false, so bind gets the
    // layout root and not parent. A true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The trailing underscore keeps this local apart from the rootView parameter, which the
      // remaining lookups and the final root cast still need.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.splash_banner;
      ImageView splashBanner = ViewBindings.findChildViewById(rootView, id);
      if (splashBanner == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.splash_logo_area;
      RelativeLayout splashLogoArea = ViewBindings.findChildViewById(rootView, id);
      if (splashLogoArea == null) {
        break missingId;
      }

      id = R.id.tv_splash_text;
      TextView tvSplashText = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashText == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((RelativeLayout) rootView, ivLogo, rootView_, splashBanner,
          splashContainer, splashLogoArea, tvSplashText);
    }
    // Reached only through a break, with id set to the failed lookup. For example, if iv_logo and
    // root_view resolve but splash_banner does not, the message names id/splash_banner and the
    // last three ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
