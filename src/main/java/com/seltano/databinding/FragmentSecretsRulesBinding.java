/*
 * Binds the fragment_secrets_rules layout, whose FrameLayout root must hold one text view with id
 * head; inflate expands the layout and passes the root to bind, which finds that view and wraps
 * both in a new instance.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;

public final class FragmentSecretsRulesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView head;

  private FragmentSecretsRulesBinding(@NonNull FrameLayout rootView, @NonNull TextView head) {
    this.rootView = rootView;
    this.head = head;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecretsRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretsRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters on the root;
    // addView then attaches it only on request, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_secrets_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretsRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      return new FragmentSecretsRulesBinding((FrameLayout) rootView, head);
    }
    // Reached only when head is not found; the id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
