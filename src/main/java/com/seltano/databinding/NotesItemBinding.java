/*
 * Binds the notes_item layout, exposing a CardView and two text views under a RelativeLayout root.
 * The single-argument inflate gives a detached root, and the three-argument one can attach it to a
 * parent. Both end in bind, which finds each child by id and returns an instance only when all
 * three exist.
 */
package com.seltano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.R;

public final class NotesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView noteLayout;

  @NonNull
  public final TextView notesData;

  @NonNull
  public final TextView notesTitle;

  private NotesItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView noteLayout,
      @NonNull TextView notesData, @NonNull TextView notesTitle) {
    this.rootView = rootView;
    this.noteLayout = noteLayout;
    this.notesData = notesData;
    this.notesTitle = notesTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here gives the inflated root matching layout parameters; attaching is left
    // to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception after the labeled block can report which
    // child was missing.
    int id;
    missingId: {
      id = R.id.noteLayout;
      CardView noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.notesData;
      TextView notesData = ViewBindings.findChildViewById(rootView, id);
      if (notesData == null) {
        break missingId;
      }

      id = R.id.notesTitle;
      TextView notesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle == null) {
        break missingId;
      }

      // All three children were found; the root must be a RelativeLayout or the cast throws.
      return new NotesItemBinding((RelativeLayout) rootView, noteLayout, notesData, notesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
