/*
 * Gives typed, non-null references to the twenty-one views of the fragment_music layout, whose
 * root must be a ConstraintLayout. Both inflate overloads produce a root view and hand it to bind.
 * bind can also be called directly on a view that is already inflated. bind searches for every
 * child by ID in a fixed order and builds the binding only if none is missing. Otherwise it throws
 * a NullPointerException naming the first absent ID. Because the fields are final and set only in
 * the private constructor, a binding always points at the views of one tree.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMusicBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final TextView clockDate;

  @NonNull
  public final TextView clockTime;

  @NonNull
  public final LinearLayout controlsArea;

  /**
   * Declared as MaterialButton, unlike the plain Button fields. The lookup in bind is assigned to
   * this type, so a view of another class under this ID causes a ClassCastException there.
   */
  @NonNull
  public final MaterialButton focus;

  @NonNull
  public final Button forest;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final ImageButton musicButton;

  @NonNull
  public final Button musicSpa;

  @NonNull
  public final Button musicStart;

  @NonNull
  public final Button noiseBirds;

  @NonNull
  public final Button noiseFire;

  @NonNull
  public final Button noiseStream;

  @NonNull
  public final Button noiseWind;

  @NonNull
  public final TextView quotes;

  @NonNull
  public final Button rain;

  @NonNull
  public final Button sea;

  /**
   * The only SeekBar in the binding; it is found by ID like any other child and is not treated
   * differently.
   */
  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final GridLayout whiteNoise;

  @NonNull
  public final MaterialButton zenTimeEntry;

  /**
   * Private, so instances come only from bind, which passes the root and the twenty-one views in
   * declaration order after null-checking each one.
   */
  private FragmentMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull LinearLayout bottomPanel,
      @NonNull TextView clockDate, @NonNull TextView clockTime,
      @NonNull LinearLayout controlsArea, @NonNull MaterialButton focus,
      @NonNull Button forest, @NonNull LinearLayout headerRow,
      @NonNull ImageButton musicButton, @NonNull Button musicSpa, @NonNull Button musicStart,
      @NonNull Button noiseBirds, @NonNull Button noiseFire, @NonNull Button noiseStream,
      @NonNull Button noiseWind, @NonNull TextView quotes, @NonNull Button rain,
      @NonNull Button sea, @NonNull SeekBar seekBar2, @NonNull GridLayout whiteNoise,
      @NonNull MaterialButton zenTimeEntry) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.bottomPanel = bottomPanel;
    this.clockDate = clockDate;
    this.clockTime = clockTime;
    this.controlsArea = controlsArea;
    this.focus = focus;
    this.forest = forest;
    this.headerRow = headerRow;
    this.musicButton = musicButton;
    this.musicSpa = musicSpa;
    this.musicStart = musicStart;
    this.noiseBirds = noiseBirds;
    this.noiseFire = noiseFire;
    this.noiseStream = noiseStream;
    this.noiseWind = noiseWind;
    this.quotes = quotes;
    this.rain = rain;
    this.sea = sea;
    this.seekBar2 = seekBar2;
    this.whiteNoise = whiteNoise;
    this.zenTimeEntry = zenTimeEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the ConstraintLayout root rather
    // than parent. parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_music, parent, false);
    // This branch dereferences parent, so a caller asking to attach must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched; it is overwritten before every lookup so the throw below can
    // name the right view.
    int id;
    // Any null result breaks out of this block. The return at its end runs only when all
    // twenty-one lookups have succeeded.
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.clockDate;
      TextView clockDate = ViewBindings.findChildViewById(rootView, id);
      if (clockDate == null) {
        break missingId;
      }

      id = R.id.clockTime;
      TextView clockTime = ViewBindings.findChildViewById(rootView, id);
      if (clockTime == null) {
        break missingId;
      }

      id = R.id.controlsArea;
      LinearLayout controlsArea = ViewBindings.findChildViewById(rootView, id);
      if (controlsArea == null) {
        break missingId;
      }

      id = R.id.focus;
      MaterialButton focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.forest;
      Button forest = ViewBindings.findChildViewById(rootView, id);
      if (forest == null) {
        break missingId;
      }

      id = R.id.headerRow;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      // Resource IDs with underscores, such as music_button, are stored in camel-case fields such
      // as musicButton. Renaming the ID in the layout breaks the R.id reference here.
      id = R.id.music_button;
      ImageButton musicButton = ViewBindings.findChildViewById(rootView, id);
      if (musicButton == null) {
        break missingId;
      }

      id = R.id.music_spa;
      Button musicSpa = ViewBindings.findChildViewById(rootView, id);
      if (musicSpa == null) {
        break missingId;
      }

      id = R.id.music_start;
      Button musicStart = ViewBindings.findChildViewById(rootView, id);
      if (musicStart == null) {
        break missingId;
      }

      id = R.id.noise_birds;
      Button noiseBirds = ViewBindings.findChildViewById(rootView, id);
      if (noiseBirds == null) {
        break missingId;
      }

      id = R.id.noise_fire;
      Button noiseFire = ViewBindings.findChildViewById(rootView, id);
      if (noiseFire == null) {
        break missingId;
      }

      id = R.id.noise_stream;
      Button noiseStream = ViewBindings.findChildViewById(rootView, id);
      if (noiseStream == null) {
        break missingId;
      }

      id = R.id.noise_wind;
      Button noiseWind = ViewBindings.findChildViewById(rootView, id);
      if (noiseWind == null) {
        break missingId;
      }

      id = R.id.quotes;
      TextView quotes = ViewBindings.findChildViewById(rootView, id);
      if (quotes == null) {
        break missingId;
      }

      id = R.id.rain;
      Button rain = ViewBindings.findChildViewById(rootView, id);
      if (rain == null) {
        break missingId;
      }

      id = R.id.sea;
      Button sea = ViewBindings.findChildViewById(rootView, id);
      if (sea == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = R.id.whiteNoise;
      GridLayout whiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (whiteNoise == null) {
        break missingId;
      }

      // Last lookup. If it fails, id holds R.id.zenTimeEntry when the throw runs, even though
      // every earlier view was found.
      id = R.id.zenTimeEntry;
      MaterialButton zenTimeEntry = ViewBindings.findChildViewById(rootView, id);
      if (zenTimeEntry == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException before a binding exists.
      return new FragmentMusicBinding((ConstraintLayout) rootView, backgroundImageView, bottomPanel,
          clockDate, clockTime, controlsArea, focus, forest, headerRow, musicButton, musicSpa,
          musicStart, noiseBirds, noiseFire, noiseStream, noiseWind, quotes, rain, sea, seekBar2,
          whiteNoise, zenTimeEntry);
    }
    // Example: if noise_fire is absent, the break happens with id set to R.id.noise_fire.
    // getResourceName then supplies its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
