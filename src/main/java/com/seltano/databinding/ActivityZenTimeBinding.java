/*
 * Binds the activity_zen_time layout, whose root is a FrameLayout, to thirty required descendant
 * views exposed as final public fields. The inflate overloads build the tree from the layout
 * resource and pass its root to bind. bind alone calls the private constructor, and only after
 * every lookup has returned a non-null view. Lookups run in the same order as the fields are
 * declared, so when several views are absent, the error reports the earliest one in that order.
 * Several fields are typed plain View, so any view class carrying those ids satisfies them.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityZenTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the layout root cast in bind, not looked up by id like the other
   * fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton audioButton;

  @NonNull
  public final ImageView backgroundDriftLayer;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Typed as plain View, as are backgroundPulse, splashBackdrop, splashBackgroundMask and
   * splashTopGlow. bind therefore only requires that a view with this id exists, whatever its
   * class.
   */
  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final View backgroundPulse;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout controlRow;

  @NonNull
  public final LinearLayout heroGroup;

  @NonNull
  public final ConstraintLayout mainContent;

  /**
   * Typed TextView, as is timeSettingButton. The assignment in bind casts the found view, so a
   * view under this id that is not a TextView raises ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final TextView pauseResumeButton;

  @NonNull
  public final LinearLayout sceneInfoCard;

  @NonNull
  public final ImageView sceneInfoIcon;

  @NonNull
  public final TextView sceneMetaText;

  /**
   * bind only locates this RecyclerView and sets no adapter or layout manager, so callers must
   * supply both before it can show items.
   */
  @NonNull
  public final RecyclerView sceneRecycler;

  @NonNull
  public final TextView sceneTitleText;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final View splashBackdrop;

  @NonNull
  public final ImageView splashBackground;

  @NonNull
  public final View splashBackgroundMask;

  @NonNull
  public final ConstraintLayout splashContainer;

  @NonNull
  public final TextView splashSubText;

  @NonNull
  public final TextView splashText;

  @NonNull
  public final LinearLayout splashTextGroup;

  @NonNull
  public final View splashTopGlow;

  @NonNull
  public final ShapeableImageView splashWindow;

  @NonNull
  public final FrameLayout splashWindowGroup;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeSettingButton;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final LinearLayout topBar;

  private ActivityZenTimeBinding(@NonNull FrameLayout rootView, @NonNull ImageButton audioButton,
      @NonNull ImageView backgroundDriftLayer, @NonNull ImageView backgroundImage,
      @NonNull View backgroundOverlay, @NonNull View backgroundPulse,
      @NonNull ImageButton closeButton, @NonNull LinearLayout controlRow,
      @NonNull LinearLayout heroGroup, @NonNull ConstraintLayout mainContent,
      @NonNull TextView pauseResumeButton, @NonNull LinearLayout sceneInfoCard,
      @NonNull ImageView sceneInfoIcon, @NonNull TextView sceneMetaText,
      @NonNull RecyclerView sceneRecycler, @NonNull TextView sceneTitleText,
      @NonNull ImageButton shareButton, @NonNull View splashBackdrop,
      @NonNull ImageView splashBackground, @NonNull View splashBackgroundMask,
      @NonNull ConstraintLayout splashContainer, @NonNull TextView splashSubText,
      @NonNull TextView splashText, @NonNull LinearLayout splashTextGroup,
      @NonNull View splashTopGlow, @NonNull ShapeableImageView splashWindow,
      @NonNull FrameLayout splashWindowGroup, @NonNull TextView statusText,
      @NonNull TextView timeSettingButton, @NonNull TextView timerText,
      @NonNull LinearLayout topBar) {
    // The constructor only stores references; all checking happens in bind, its sole caller.
    this.rootView = rootView;
    this.audioButton = audioButton;
    this.backgroundDriftLayer = backgroundDriftLayer;
    this.backgroundImage = backgroundImage;
    this.backgroundOverlay = backgroundOverlay;
    this.backgroundPulse = backgroundPulse;
    this.closeButton = closeButton;
    this.controlRow = controlRow;
    this.heroGroup = heroGroup;
    this.mainContent = mainContent;
    this.pauseResumeButton = pauseResumeButton;
    this.sceneInfoCard = sceneInfoCard;
    this.sceneInfoIcon = sceneInfoIcon;
    this.sceneMetaText = sceneMetaText;
    this.sceneRecycler = sceneRecycler;
    this.sceneTitleText = sceneTitleText;
    this.shareButton = shareButton;
    this.splashBackdrop = splashBackdrop;
    this.splashBackground = splashBackground;
    this.splashBackgroundMask = splashBackgroundMask;
    this.splashContainer = splashContainer;
    this.splashSubText = splashSubText;
    this.splashText = splashText;
    this.splashTextGroup = splashTextGroup;
    this.splashTopGlow = splashTopGlow;
    this.splashWindow = splashWindow;
    this.splashWindowGroup = splashWindowGroup;
    this.statusText = statusText;
    this.timeSettingButton = timeSettingButton;
    this.timerText = timerText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The fields above are all descendants of this view, so attaching it to a window or parent
    // brings every bound view along.
    return rootView;
  }

  @NonNull
  public static ActivityZenTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no parent layout params until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZenTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's FrameLayout root rather than
    // parent, which the final cast in bind needs; parent only contributes layout params. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_zen_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZenTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id first and then breaks on null, so after a break, id names exactly the
    // missing view and no partial binding is ever built.
    missingId: {
      id = R.id.audioButton;
      ImageButton audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.backgroundDriftLayer;
      ImageView backgroundDriftLayer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDriftLayer == null) {
        break missingId;
      }

      // Example: if audioButton and backgroundDriftLayer resolve but backgroundImage is absent, id
      // holds R.id.backgroundImage, the break skips the constructor, and the remaining 27 ids are
      // never searched.
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.backgroundOverlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.backgroundPulse;
      View backgroundPulse = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPulse == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.controlRow;
      LinearLayout controlRow = ViewBindings.findChildViewById(rootView, id);
      if (controlRow == null) {
        break missingId;
      }

      id = R.id.heroGroup;
      LinearLayout heroGroup = ViewBindings.findChildViewById(rootView, id);
      if (heroGroup == null) {
        break missingId;
      }

      id = R.id.mainContent;
      // Lookups search the whole tree under rootView, so views nested inside containers such as
      // mainContent are found directly by their ids without first resolving their parent.
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.pauseResumeButton;
      TextView pauseResumeButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseResumeButton == null) {
        break missingId;
      }

      id = R.id.sceneInfoCard;
      LinearLayout sceneInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (sceneInfoCard == null) {
        break missingId;
      }

      id = R.id.sceneInfoIcon;
      ImageView sceneInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneInfoIcon == null) {
        break missingId;
      }

      id = R.id.sceneMetaText;
      TextView sceneMetaText = ViewBindings.findChildViewById(rootView, id);
      if (sceneMetaText == null) {
        break missingId;
      }

      id = R.id.sceneRecycler;
      RecyclerView sceneRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sceneRecycler == null) {
        break missingId;
      }

      id = R.id.sceneTitleText;
      TextView sceneTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sceneTitleText == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.splashBackdrop;
      View splashBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (splashBackdrop == null) {
        break missingId;
      }

      id = R.id.splashBackground;
      ImageView splashBackground = ViewBindings.findChildViewById(rootView, id);
      if (splashBackground == null) {
        break missingId;
      }

      id = R.id.splashBackgroundMask;
      View splashBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (splashBackgroundMask == null) {
        break missingId;
      }

      id = R.id.splashContainer;
      ConstraintLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.splashSubText;
      TextView splashSubText = ViewBindings.findChildViewById(rootView, id);
      if (splashSubText == null) {
        break missingId;
      }

      id = R.id.splashText;
      TextView splashText = ViewBindings.findChildViewById(rootView, id);
      if (splashText == null) {
        break missingId;
      }

      id = R.id.splashTextGroup;
      LinearLayout splashTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (splashTextGroup == null) {
        break missingId;
      }

      id = R.id.splashTopGlow;
      View splashTopGlow = ViewBindings.findChildViewById(rootView, id);
      if (splashTopGlow == null) {
        break missingId;
      }

      id = R.id.splashWindow;
      // The implicit cast on assignment needs a ShapeableImageView; a plain ImageView under this
      // id passes the null check but throws ClassCastException.
      ShapeableImageView splashWindow = ViewBindings.findChildViewById(rootView, id);
      if (splashWindow == null) {
        break missingId;
      }

      id = R.id.splashWindowGroup;
      FrameLayout splashWindowGroup = ViewBindings.findChildViewById(rootView, id);
      if (splashWindowGroup == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeSettingButton;
      TextView timeSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (timeSettingButton == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all thirty lookups succeed. A layout
      // whose root is another ViewGroup passes every lookup and only then throws
      // ClassCastException.
      return new ActivityZenTimeBinding((FrameLayout) rootView, audioButton, backgroundDriftLayer,
          backgroundImage, backgroundOverlay, backgroundPulse, closeButton, controlRow, heroGroup,
          mainContent, pauseResumeButton, sceneInfoCard, sceneInfoIcon, sceneMetaText, sceneRecycler,
          sceneTitleText, shareButton, splashBackdrop, splashBackground, splashBackgroundMask,
          splashContainer, splashSubText, splashText, splashTextGroup, splashTopGlow, splashWindow,
          splashWindowGroup, statusText, timeSettingButton, timerText, topBar);
    }
    // getResourceName gives the full package:id/name form. For example, a missing topBar after all
    // 29 earlier views resolved yields a message ending in id/topBar. NullPointerException is
    // unchecked, so callers of bind and inflate need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
