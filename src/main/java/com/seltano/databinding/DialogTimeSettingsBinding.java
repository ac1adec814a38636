/*
 * Gives typed, non-null references to the views of the dialog_time_settings layout, whose root
 * must be a FrameLayout. Both inflate overloads end in bind, which can also be called on a view
 * that is already inflated. bind looks up every required child by ID and calls the private
 * constructor only when all are found. The first missing ID stops the lookup and is reported by
 * resource name in a NullPointerException. The fields are final and set once, so a binding stays
 * tied to the tree it was bound to.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;

public final class DialogTimeSettingsBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final EditText customInput;

  @NonNull
  public final LinearLayout customInputContainer;

  @NonNull
  public final LinearLayout dialogCard;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView p15m;

  @NonNull
  public final TextView p30m;

  @NonNull
  public final TextView p30s;

  @NonNull
  public final TextView p5m;

  @NonNull
  public final TextView pCustom;

  @NonNull
  public final LinearLayout presetContainer;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * argument for null.
   */
  private DialogTimeSettingsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull LinearLayout buttonBar, @NonNull EditText customInput,
      @NonNull LinearLayout customInputContainer, @NonNull LinearLayout dialogCard,
      @NonNull TextView headerTitle, @NonNull TextView p15m, @NonNull TextView p30m,
      @NonNull TextView p30s, @NonNull TextView p5m, @NonNull TextView pCustom,
      @NonNull LinearLayout presetContainer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.buttonBar = buttonBar;
    this.customInput = customInput;
    this.customInputContainer = customInputContainer;
    this.dialogCard = dialogCard;
    this.headerTitle = headerTitle;
    this.p15m = p15m;
    this.p30m = p30m;
    this.p30s = p30s;
    this.p5m = p5m;
    this.pCustom = pCustom;
    this.presetContainer = presetContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, because with true LayoutInflater returns the
    // parent instead of the layout root, and bind needs the root itself. Passing parent still lets
    // the root take its layout params from that parent.
    View root = inflater.inflate(R.layout.dialog_time_settings, parent, false);
    // parent is dereferenced when attachToParent is true, so a non-null parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSettingsBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Every lookup breaks out of this labeled block on null. The return inside is reached only
    // when all thirteen children were found.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.customInput;
      EditText customInput = ViewBindings.findChildViewById(rootView, id);
      if (customInput == null) {
        break missingId;
      }

      id = R.id.customInputContainer;
      LinearLayout customInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (customInputContainer == null) {
        break missingId;
      }

      id = R.id.dialogCard;
      LinearLayout dialogCard = ViewBindings.findChildViewById(rootView, id);
      if (dialogCard == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.p15m;
      TextView p15m = ViewBindings.findChildViewById(rootView, id);
      if (p15m == null) {
        break missingId;
      }

      id = R.id.p30m;
      TextView p30m = ViewBindings.findChildViewById(rootView, id);
      if (p30m == null) {
        break missingId;
      }

      id = R.id.p30s;
      TextView p30s = ViewBindings.findChildViewById(rootView, id);
      if (p30s == null) {
        break missingId;
      }

      id = R.id.p5m;
      TextView p5m = ViewBindings.findChildViewById(rootView, id);
      if (p5m == null) {
        break missingId;
      }

      id = R.id.pCustom;
      TextView pCustom = ViewBindings.findChildViewById(rootView, id);
      if (pCustom == null) {
        break missingId;
      }

      id = R.id.presetContainer;
      LinearLayout presetContainer = ViewBindings.findChildViewById(rootView, id);
      if (presetContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogTimeSettingsBinding((FrameLayout) rootView, btnCancel, btnConfirm, buttonBar,
          customInput, customInputContainer, dialogCard, headerTitle, p15m, p30m, p30s, p5m,
          pCustom, presetContainer);
    }
    // Example: if btnCancel is found but btnConfirm is not, id still holds R.id.btnConfirm, so the
    // message gives that resource's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
