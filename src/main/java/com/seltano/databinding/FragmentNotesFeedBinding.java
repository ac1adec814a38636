/*
 * Binds the views of the fragment_notes_feed layout into one object of final fields, so callers
 * reach each widget without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind, which searches the root's descendants for 38 ids in a fixed order and
 * stops at the first one it cannot find. The root itself must be a NestedScrollView and is exposed
 * through getRoot. The binding only holds references: it sets no listeners, text or visibility, so
 * all behaviour lives in the code that uses these fields.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;
import com.seltano.notes.games.RelaxGameView;
import com.seltano.notes.games.SwipeGameGrid;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNotesFeedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; its NestedScrollView type is enforced by the
   * cast in bind, not by a lookup.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Views sharing the breathe prefix come first in both the field list and the lookup order in
   * bind, so a missing breathe view is the one reported even if later groups are also incomplete.
   */
  @NonNull
  public final MaterialButton breatheButton;

  @NonNull
  public final TextView breatheCounter;

  @NonNull
  public final MaterialCardView breatheLockOverlay;

  /**
   * Declared as plain View, so any view class carrying the breatheOrb id passes binding; only code
   * that needs a subclass method would have to cast it.
   */
  @NonNull
  public final View breatheOrb;

  @NonNull
  public final TextView breatheOrbLabel;

  @NonNull
  public final TextView breatheOrbTip;

  @NonNull
  public final LinearLayout breathePanel;

  @NonNull
  public final MaterialButton breatheUnlockButton;

  @NonNull
  public final TextView bubbleCounter;

  /**
   * Same class as tileGrid but bound from a different id, so the two fields are separate instances
   * and changes to one do not reach the other.
   */
  @NonNull
  public final SwipeGameGrid bubbleGrid;

  @NonNull
  public final LinearLayout bubblePanel;

  @NonNull
  public final MaterialButton bubbleResetButton;

  @NonNull
  public final TextView extraGameCounter;

  @NonNull
  public final LinearLayout extraGamePanel;

  @NonNull
  public final MaterialButton extraGameReset;

  @NonNull
  public final TextView extraGameTip;

  /**
   * Typed as the app's own view class; if the layout puts a different view class under this id,
   * the generic lookup in bind fails with a ClassCastException rather than returning null.
   */
  @NonNull
  public final RelaxGameView extraGameView;

  /**
   * One of three SwitchMaterial fields together with gameHaptics and gameSound; the binding only
   * exposes them and keeps no copy of their checked state.
   */
  @NonNull
  public final SwitchMaterial fishAuto;

  @NonNull
  public final ImageView fishBody;

  @NonNull
  public final TextView fishCounter;

  @NonNull
  public final TextView fishEcho;

  @NonNull
  public final FrameLayout fishHitArea;

  @NonNull
  public final LinearLayout fishPanel;

  @NonNull
  public final MaterialButton fishResetButton;

  /**
   * Like breatheOrb, a plain View, so the layout may use any view class for this id without
   * breaking binding.
   */
  @NonNull
  public final View fishRipple;

  @NonNull
  public final MaterialButton gameChooser;

  @NonNull
  public final SwitchMaterial gameHaptics;

  @NonNull
  public final TextView gameLockMessage;

  @NonNull
  public final LinearLayout gameLockOverlay;

  @NonNull
  public final TextView gameLockTitle;

  @NonNull
  public final SwitchMaterial gameSound;

  /**
   * TabLayout starting the game group; like every field here it is final and set once by the
   * constructor, so rebinding means building a new object through bind.
   */
  @NonNull
  public final TabLayout gameTabLayout;

  @NonNull
  public final MaterialButton gameUnlockButton;

  @NonNull
  public final TextView gameUnlockRemaining;

  @NonNull
  public final TextView tileCounter;

  @NonNull
  public final SwipeGameGrid tileGrid;

  @NonNull
  public final LinearLayout tilePanel;

  @NonNull
  public final MaterialButton tileResetButton;

  /**
   * Private, so bind is the only way to create an instance, and it stores whatever it receives
   * without checks, relying on bind having already rejected nulls. The parameter order must match
   * the call in bind exactly; many parameters share a type (TextView, MaterialButton,
   * LinearLayout), so swapping two of them would still compile and silently wire a field to the
   * wrong view.
   */
  private FragmentNotesFeedBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton breatheButton, @NonNull TextView breatheCounter,
      @NonNull MaterialCardView breatheLockOverlay, @NonNull View breatheOrb,
      @NonNull TextView breatheOrbLabel, @NonNull TextView breatheOrbTip,
      @NonNull LinearLayout breathePanel, @NonNull MaterialButton breatheUnlockButton,
      @NonNull TextView bubbleCounter, @NonNull SwipeGameGrid bubbleGrid,
      @NonNull LinearLayout bubblePanel, @NonNull MaterialButton bubbleResetButton,
      @NonNull TextView extraGameCounter, @NonNull LinearLayout extraGamePanel,
      @NonNull MaterialButton extraGameReset, @NonNull TextView extraGameTip,
      @NonNull RelaxGameView extraGameView, @NonNull SwitchMaterial fishAuto,
      @NonNull ImageView fishBody, @NonNull TextView fishCounter, @NonNull TextView fishEcho,
      @NonNull FrameLayout fishHitArea, @NonNull LinearLayout fishPanel,
      @NonNull MaterialButton fishResetButton, @NonNull View fishRipple,
      @NonNull MaterialButton gameChooser, @NonNull SwitchMaterial gameHaptics,
      @NonNull TextView gameLockMessage, @NonNull LinearLayout gameLockOverlay,
      @NonNull TextView gameLockTitle, @NonNull SwitchMaterial gameSound,
      @NonNull TabLayout gameTabLayout, @NonNull MaterialButton gameUnlockButton,
      @NonNull TextView gameUnlockRemaining, @NonNull TextView tileCounter,
      @NonNull SwipeGameGrid tileGrid, @NonNull LinearLayout tilePanel,
      @NonNull MaterialButton tileResetButton) {
    this.rootView = rootView;
    this.breatheButton = breatheButton;
    this.breatheCounter = breatheCounter;
    this.breatheLockOverlay = breatheLockOverlay;
    this.breatheOrb = breatheOrb;
    this.breatheOrbLabel = breatheOrbLabel;
    this.breatheOrbTip = breatheOrbTip;
    this.breathePanel = breathePanel;
    this.breatheUnlockButton = breatheUnlockButton;
    this.bubbleCounter = bubbleCounter;
    this.bubbleGrid = bubbleGrid;
    this.bubblePanel = bubblePanel;
    this.bubbleResetButton = bubbleResetButton;
    this.extraGameCounter = extraGameCounter;
    this.extraGamePanel = extraGamePanel;
    this.extraGameReset = extraGameReset;
    this.extraGameTip = extraGameTip;
    this.extraGameView = extraGameView;
    this.fishAuto = fishAuto;
    this.fishBody = fishBody;
    this.fishCounter = fishCounter;
    this.fishEcho = fishEcho;
    this.fishHitArea = fishHitArea;
    this.fishPanel = fishPanel;
    this.fishResetButton = fishResetButton;
    this.fishRipple = fishRipple;
    this.gameChooser = gameChooser;
    this.gameHaptics = gameHaptics;
    this.gameLockMessage = gameLockMessage;
    this.gameLockOverlay = gameLockOverlay;
    this.gameLockTitle = gameLockTitle;
    this.gameSound = gameSound;
    this.gameTabLayout = gameTabLayout;
    this.gameUnlockButton = gameUnlockButton;
    this.gameUnlockRemaining = gameUnlockRemaining;
    this.tileCounter = tileCounter;
    this.tileGrid = tileGrid;
    this.tilePanel = tilePanel;
    this.tileResetButton = tileResetButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root object on every call, which is the view a fragment would hand back as
    // its content view.
    return rootView;
  }

  @NonNull
  public static FragmentNotesFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // container and must be added somewhere by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it;
    // attaching is always refused here and done separately below, so a null parent is fine when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_notes_feed, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after any attaching, so a missing id is reported only after the root may
    // already have been added to the parent.
    return bind(root);
  }

  /**
   * Can be used on a view tree inflated elsewhere, as long as its root is a NestedScrollView and
   * every required id exists below it.
   */
  @NonNull
  public static FragmentNotesFeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error below.
    int id;
    missingId: {
      // Each step first stores the id, then looks it up, so when a lookup returns null the id
      // variable still names that view. For example, if breatheButton exists but breatheCounter
      // does not, id holds R.id.breatheCounter at the break, the error names it, and none of the
      // later 36 lookups run.
      id = R.id.breatheButton;
      MaterialButton breatheButton = ViewBindings.findChildViewById(rootView, id);
      if (breatheButton == null) {
        break missingId;
      }

      id = R.id.breatheCounter;
      TextView breatheCounter = ViewBindings.findChildViewById(rootView, id);
      if (breatheCounter == null) {
        break missingId;
      }

      id = R.id.breatheLockOverlay;
      MaterialCardView breatheLockOverlay = ViewBindings.findChildViewById(rootView, id);
      if (breatheLockOverlay == null) {
        break missingId;
      }

      id = R.id.breatheOrb;
      // The lookup is generic, so the declared local type fixes the expected class; for a View
      // local any class matches.
      View breatheOrb = ViewBindings.findChildViewById(rootView, id);
      if (breatheOrb == null) {
        break missingId;
      }

      id = R.id.breatheOrbLabel;
      TextView breatheOrbLabel = ViewBindings.findChildViewById(rootView, id);
      if (breatheOrbLabel == null) {
        break missingId;
      }

      id = R.id.breatheOrbTip;
      TextView breatheOrbTip = ViewBindings.findChildViewById(rootView, id);
      if (breatheOrbTip == null) {
        break missingId;
      }

      id = R.id.breathePanel;
      LinearLayout breathePanel = ViewBindings.findChildViewById(rootView, id);
      if (breathePanel == null) {
        break missingId;
      }

      id = R.id.breatheUnlockButton;
      MaterialButton breatheUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (breatheUnlockButton == null) {
        break missingId;
      }

      id = R.id.bubbleCounter;
      TextView bubbleCounter = ViewBindings.findChildViewById(rootView, id);
      if (bubbleCounter == null) {
        break missingId;
      }

      id = R.id.bubbleGrid;
      SwipeGameGrid bubbleGrid = ViewBindings.findChildViewById(rootView, id);
      if (bubbleGrid == null) {
        break missingId;
      }

      id = R.id.bubblePanel;
      LinearLayout bubblePanel = ViewBindings.findChildViewById(rootView, id);
      if (bubblePanel == null) {
        break missingId;
      }

      id = R.id.bubbleResetButton;
      MaterialButton bubbleResetButton = ViewBindings.findChildViewById(rootView, id);
      if (bubbleResetButton == null) {
        break missingId;
      }

      id = R.id.extraGameCounter;
      TextView extraGameCounter = ViewBindings.findChildViewById(rootView, id);
      if (extraGameCounter == null) {
        break missingId;
      }

      id = R.id.extraGamePanel;
      LinearLayout extraGamePanel = ViewBindings.findChildViewById(rootView, id);
      if (extraGamePanel == null) {
        break missingId;
      }

      id = R.id.extraGameReset;
      MaterialButton extraGameReset = ViewBindings.findChildViewById(rootView, id);
      if (extraGameReset == null) {
        break missingId;
      }

      id = R.id.extraGameTip;
      TextView extraGameTip = ViewBindings.findChildViewById(rootView, id);
      if (extraGameTip == null) {
        break missingId;
      }

      id = R.id.extraGameView;
      RelaxGameView extraGameView = ViewBindings.findChildViewById(rootView, id);
      if (extraGameView == null) {
        break missingId;
      }

      id = R.id.fishAuto;
      SwitchMaterial fishAuto = ViewBindings.findChildViewById(rootView, id);
      if (fishAuto == null) {
        break missingId;
      }

      id = R.id.fishBody;
      ImageView fishBody = ViewBindings.findChildViewById(rootView, id);
      if (fishBody == null) {
        break missingId;
      }

      id = R.id.fishCounter;
      TextView fishCounter = ViewBindings.findChildViewById(rootView, id);
      if (fishCounter == null) {
        break missingId;
      }

      id = R.id.fishEcho;
      TextView fishEcho = ViewBindings.findChildViewById(rootView, id);
      if (fishEcho == null) {
        break missingId;
      }

      id = R.id.fishHitArea;
      FrameLayout fishHitArea = ViewBindings.findChildViewById(rootView, id);
      if (fishHitArea == null) {
        break missingId;
      }

      id = R.id.fishPanel;
      LinearLayout fishPanel = ViewBindings.findChildViewById(rootView, id);
      if (fishPanel == null) {
        break missingId;
      }

      id = R.id.fishResetButton;
      MaterialButton fishResetButton = ViewBindings.findChildViewById(rootView, id);
      if (fishResetButton == null) {
        break missingId;
      }

      id = R.id.fishRipple;
      View fishRipple = ViewBindings.findChildViewById(rootView, id);
      if (fishRipple == null) {
        break missingId;
      }

      id = R.id.gameChooser;
      MaterialButton gameChooser = ViewBindings.findChildViewById(rootView, id);
      if (gameChooser == null) {
        break missingId;
      }

      id = R.id.gameHaptics;
      SwitchMaterial gameHaptics = ViewBindings.findChildViewById(rootView, id);
      if (gameHaptics == null) {
        break missingId;
      }

      id = R.id.gameLockMessage;
      TextView gameLockMessage = ViewBindings.findChildViewById(rootView, id);
      if (gameLockMessage == null) {
        break missingId;
      }

      id = R.id.gameLockOverlay;
      LinearLayout gameLockOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gameLockOverlay == null) {
        break missingId;
      }

      id = R.id.gameLockTitle;
      TextView gameLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameLockTitle == null) {
        break missingId;
      }

      id = R.id.gameSound;
      SwitchMaterial gameSound = ViewBindings.findChildViewById(rootView, id);
      if (gameSound == null) {
        break missingId;
      }

      id = R.id.gameTabLayout;
      TabLayout gameTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameTabLayout == null) {
        break missingId;
      }

      id = R.id.gameUnlockButton;
      MaterialButton gameUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (gameUnlockButton == null) {
        break missingId;
      }

      id = R.id.gameUnlockRemaining;
      TextView gameUnlockRemaining = ViewBindings.findChildViewById(rootView, id);
      if (gameUnlockRemaining == null) {
        break missingId;
      }

      id = R.id.tileCounter;
      TextView tileCounter = ViewBindings.findChildViewById(rootView, id);
      if (tileCounter == null) {
        break missingId;
      }

      id = R.id.tileGrid;
      SwipeGameGrid tileGrid = ViewBindings.findChildViewById(rootView, id);
      if (tileGrid == null) {
        break missingId;
      }

      id = R.id.tilePanel;
      LinearLayout tilePanel = ViewBindings.findChildViewById(rootView, id);
      if (tilePanel == null) {
        break missingId;
      }

      id = R.id.tileResetButton;
      MaterialButton tileResetButton = ViewBindings.findChildViewById(rootView, id);
      if (tileResetButton == null) {
        break missingId;
      }

      // Reached only when all 38 lookups succeeded; the cast throws a ClassCastException if the
      // layout root is not a NestedScrollView, even though every child was found.
      return new FragmentNotesFeedBinding((NestedScrollView) rootView, breatheButton,
          breatheCounter, breatheLockOverlay, breatheOrb, breatheOrbLabel, breatheOrbTip,
          breathePanel, breatheUnlockButton, bubbleCounter, bubbleGrid, bubblePanel,
          bubbleResetButton, extraGameCounter, extraGamePanel, extraGameReset, extraGameTip,
          extraGameView, fishAuto, fishBody, fishCounter, fishEcho, fishHitArea, fishPanel,
          fishResetButton, fishRipple, gameChooser, gameHaptics, gameLockMessage, gameLockOverlay,
          gameLockTitle, gameSound, gameTabLayout, gameUnlockButton, gameUnlockRemaining,
          tileCounter, tileGrid, tilePanel, tileResetButton);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching other exception types will not
    // intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
