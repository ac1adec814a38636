/*
 * Binds the fragment_secrets_write layout to two buttons, a text view and an editable text field
 * under a FrameLayout root. The three-argument inflate runs LayoutInflater, then an optional
 * addView, then bind. bind looks up the four children in order and builds the instance only when
 * all are found; otherwise it throws a NullPointerException with the missing view's resource name.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;

public final class FragmentSecretsWriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ButtonConfess;

  @NonNull
  public final Button ButtonRules;

  @NonNull
  public final TextView head;

  @NonNull
  public final EditText secret;

  private FragmentSecretsWriteBinding(@NonNull FrameLayout rootView, @NonNull Button ButtonConfess,
      @NonNull Button ButtonRules, @NonNull TextView head, @NonNull EditText secret) {
    this.rootView = rootView;
    this.ButtonConfess = ButtonConfess;
    this.ButtonRules = ButtonRules;
    this.head = head;
    this.secret = secret;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecretsWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretsWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_secrets_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretsWriteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out with id still
    // holding the id that failed, e.g. a layout lacking secret leaves id at R.id.secret.
    missingId: {
      id = R.id.ButtonConfess;
      Button ButtonConfess = ViewBindings.findChildViewById(rootView, id);
      if (ButtonConfess == null) {
        break missingId;
      }

      id = R.id.ButtonRules;
      Button ButtonRules = ViewBindings.findChildViewById(rootView, id);
      if (ButtonRules == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.secret;
      EditText secret = ViewBindings.findChildViewById(rootView, id);
      if (secret == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the bound view is not a FrameLayout.
      return new FragmentSecretsWriteBinding((FrameLayout) rootView, ButtonConfess, ButtonRules,
          head, secret);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
