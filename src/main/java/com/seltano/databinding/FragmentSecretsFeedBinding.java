/*
 * Binds the fragment_secrets_feed layout to typed fields: inflate expands the layout and hands its
 * root to bind, which looks up a button, two text views, an image view and a RecyclerView by id
 * and stores them with the RelativeLayout root. The constructor is private, so instances come only
 * from bind, and each one holds five non-null child views. A missing child stops binding with a
 * NullPointerException naming that id, and a root that is not a RelativeLayout fails at the cast.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;

public final class FragmentSecretsFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonWrite;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView head2;

  @NonNull
  public final ImageView networkError;

  @NonNull
  public final RecyclerView secretsRecyclerView;

  private FragmentSecretsFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonWrite, @NonNull TextView head, @NonNull TextView head2,
      @NonNull ImageView networkError, @NonNull RecyclerView secretsRecyclerView) {
    this.rootView = rootView;
    this.ButtonWrite = ButtonWrite;
    this.head = head;
    this.head2 = head2;
    this.networkError = networkError;
    this.secretsRecyclerView = secretsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecretsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout parameters, but attaching is done by hand below; when
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_secrets_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretsFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so on break the message names the first view found
    // missing, in lookup order.
    missingId: {
      id = R.id.ButtonWrite;
      Button ButtonWrite = ViewBindings.findChildViewById(rootView, id);
      if (ButtonWrite == null) {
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

      id = R.id.networkError;
      ImageView networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.secretsRecyclerView;
      RecyclerView secretsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secretsRecyclerView == null) {
        break missingId;
      }

      return new FragmentSecretsFeedBinding((RelativeLayout) rootView, ButtonWrite, head, head2,
          networkError, secretsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
