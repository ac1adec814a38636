/*
 * Binds one item_scene_thumbnail layout: an icon, a name label and a shaped thumbnail image, plus
 * its FrameLayout root. inflate builds the tree and calls bind, which looks up three ids below the
 * root and throws for the first one it cannot find. The root is exposed twice, through getRoot and
 * through sceneItemRoot, and both refer to the same object.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSceneThumbnailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sceneIcon;

  /**
   * Not looked up like the other fields: bind assigns the root view itself here.
   */
  @NonNull
  public final FrameLayout sceneItemRoot;

  @NonNull
  public final TextView sceneName;

  @NonNull
  public final ShapeableImageView sceneThumb;

  private ItemSceneThumbnailBinding(@NonNull FrameLayout rootView, @NonNull ImageView sceneIcon,
      @NonNull FrameLayout sceneItemRoot, @NonNull TextView sceneName,
      @NonNull ShapeableImageView sceneThumb) {
    this.rootView = rootView;
    this.sceneIcon = sceneIcon;
    this.sceneItemRoot = sceneItemRoot;
    this.sceneName = sceneName;
    this.sceneThumb = sceneThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so a list or grid using this item must supply its own layout parameters
    // or use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneThumbnailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error below.
    int id;
    missingId: {
      id = R.id.sceneIcon;
      ImageView sceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneIcon == null) {
        break missingId;
      }

      // The lookup helper searches only below the root, so the root's own id would never be found;
      // the root is cast and used directly, and this throws a ClassCastException if it is not a
      // FrameLayout.
      FrameLayout sceneItemRoot = (FrameLayout) rootView;

      id = R.id.sceneName;
      TextView sceneName = ViewBindings.findChildViewById(rootView, id);
      if (sceneName == null) {
        break missingId;
      }

      id = R.id.sceneThumb;
      ShapeableImageView sceneThumb = ViewBindings.findChildViewById(rootView, id);
      if (sceneThumb == null) {
        break missingId;
      }

      // Passes the same root object twice, once as the binding root and once as sceneItemRoot.
      return new ItemSceneThumbnailBinding((FrameLayout) rootView, sceneIcon, sceneItemRoot,
          sceneName, sceneThumb);
    }
    // The reported name is that of the last id assigned, which is never sceneItemRoot because that
    // view is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
