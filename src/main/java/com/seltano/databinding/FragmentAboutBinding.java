/*
 * Gives typed, non-null references to the five views of the fragment_about layout, rooted in a
 * FrameLayout. Both inflate overloads route into bind, which finds each view by ID in a fixed
 * order. It builds the binding only when all five are present and otherwise throws for the first
 * one missing.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button privacyPolicy;

  @NonNull
  public final Button userAgreement;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private FragmentAboutBinding(@NonNull FrameLayout rootView, @NonNull TextView appVersion,
      @NonNull ImageButton backButton, @NonNull TextView name, @NonNull Button privacyPolicy,
      @NonNull Button userAgreement) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.backButton = backButton;
    this.name = name;
    this.privacyPolicy = privacyPolicy;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root that bind casts. Attaching
    // is done by hand just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // A break on the first null skips the return and lands on the throw with id still set to that
    // view's ID.
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      Button privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      Button userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; otherwise a ClassCastException is thrown before
      // any binding exists.
      return new FragmentAboutBinding((FrameLayout) rootView, appVersion, backButton, name,
          privacyPolicy, userAgreement);
    }
    // getResourceName turns the integer ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
