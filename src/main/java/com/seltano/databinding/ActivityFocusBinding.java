/*
 * Holds direct references to the views of the activity_focus layout, so callers need not look them
 * up by id again. Both inflate methods build the view tree and end in bind, and a caller may also
 * pass an already inflated tree to bind. bind resolves eight descendant ids in a fixed order and
 * casts the root itself to NestedScrollView. It then either returns a fully populated instance or
 * throws naming the first absent id. Every field is final and set once by the private constructor,
 * which only bind calls, after its null checks.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityFocusBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton focusBack;

  @NonNull
  public final MaterialButton focusDuration;

  @NonNull
  public final ProgressBar focusProgress;

  @NonNull
  public final MaterialButton focusRecommendation;

  @NonNull
  public final MaterialButton focusReset;

  /**
   * Same object as the private rootView returned by getRoot; bind fills both from the one cast of
   * the root.
   */
  @NonNull
  public final NestedScrollView focusRoot;

  @NonNull
  public final TextView focusStatus;

  @NonNull
  public final TextView focusTime;

  @NonNull
  public final MaterialButton focusToggle;

  private ActivityFocusBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton focusBack,
      @NonNull MaterialButton focusDuration, @NonNull ProgressBar focusProgress,
      @NonNull MaterialButton focusRecommendation, @NonNull MaterialButton focusReset,
      @NonNull NestedScrollView focusRoot, @NonNull TextView focusStatus,
      @NonNull TextView focusTime, @NonNull MaterialButton focusToggle) {
    this.rootView = rootView;
    this.focusBack = focusBack;
    this.focusDuration = focusDuration;
    this.focusProgress = focusProgress;
    this.focusRecommendation = focusRecommendation;
    this.focusReset = focusReset;
    this.focusRoot = focusRoot;
    this.focusStatus = focusStatus;
    this.focusTime = focusTime;
    this.focusToggle = focusToggle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching the
    // root, so bind receives this layout's own root rather than parent. Attaching happens
    // separately below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFocusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first id that was
    // not found, and later ids are never checked.
    missingId: {
      id = R.id.focusBack;
      MaterialButton focusBack = ViewBindings.findChildViewById(rootView, id);
      if (focusBack == null) {
        break missingId;
      }

      id = R.id.focusDuration;
      MaterialButton focusDuration = ViewBindings.findChildViewById(rootView, id);
      if (focusDuration == null) {
        break missingId;
      }

      id = R.id.focusProgress;
      ProgressBar focusProgress = ViewBindings.findChildViewById(rootView, id);
      if (focusProgress == null) {
        break missingId;
      }

      id = R.id.focusRecommendation;
      MaterialButton focusRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (focusRecommendation == null) {
        break missingId;
      }

      id = R.id.focusReset;
      MaterialButton focusReset = ViewBindings.findChildViewById(rootView, id);
      if (focusReset == null) {
        break missingId;
      }

      // The root is cast, not looked up by id; if the inflated root is not a NestedScrollView,
      // this throws ClassCastException instead of the missing-view error.
      NestedScrollView focusRoot = (NestedScrollView) rootView;

      id = R.id.focusStatus;
      TextView focusStatus = ViewBindings.findChildViewById(rootView, id);
      if (focusStatus == null) {
        break missingId;
      }

      id = R.id.focusTime;
      TextView focusTime = ViewBindings.findChildViewById(rootView, id);
      if (focusTime == null) {
        break missingId;
      }

      id = R.id.focusToggle;
      MaterialButton focusToggle = ViewBindings.findChildViewById(rootView, id);
      if (focusToggle == null) {
        break missingId;
      }

      return new ActivityFocusBinding((NestedScrollView) rootView, focusBack, focusDuration,
          focusProgress, focusRecommendation, focusReset, focusRoot, focusStatus, focusTime,
          focusToggle);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a layout
    // that lacks focusTime after every earlier view was found yields a message ending in
    // id/focusTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
