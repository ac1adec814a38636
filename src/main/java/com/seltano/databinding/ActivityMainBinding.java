/*
 * Typed view binding for the activity_main layout. inflate builds the layout and passes its root
 * to bind, which finds the bottom navigation view by id and wraps both in an instance. A missing
 * navView makes bind throw a NullPointerException that names the resource. The root must be a
 * LinearLayout, or the cast fails.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seltano.R;

/**
 * Binds activity_main: the navigation host sits in the layout and the bottom navigation is bound.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.navView = navView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so this returns the layout root rather than the parent, and the
    // view is added by hand afterwards. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The lookup searches the root's descendants for this id.
    BottomNavigationView navView = ViewBindings.findChildViewById(rootView, R.id.navView);
    if (navView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.navView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityMainBinding((LinearLayout) rootView, navView);
  }
}
