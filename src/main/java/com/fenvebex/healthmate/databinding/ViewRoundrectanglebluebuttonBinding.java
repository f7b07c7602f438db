/*
 * Binds the rounded blue button layout R.layout.view_roundrectanglebluebutton, whose
 * ConstraintLayout root holds one required TextView. `inflate` creates the tree and calls `bind`.
 * `bind` casts the root, looks up the TextView, and passes both to the private constructor, or
 * throws naming the TextView's id if it is absent.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

public final class ViewRoundrectanglebluebuttonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as `rootView`, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout layoutRoundrectanglebluebuttonRoot;

  @NonNull
  public final TextView textViewRoundrectanglebluebutton;

  private ViewRoundrectanglebluebuttonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoundrectanglebluebuttonRoot,
      @NonNull TextView textViewRoundrectanglebluebutton) {
    this.rootView = rootView;
    this.layoutRoundrectanglebluebuttonRoot = layoutRoundrectanglebluebuttonRoot;
    this.textViewRoundrectanglebluebutton = textViewRoundrectanglebluebutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoundrectanglebluebuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoundrectanglebluebuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and done by `addView`, because inflating with attach true would return
    // `parent` instead of the button's root.
    View root = inflater.inflate(R.layout.view_roundrectanglebluebutton, parent, false);
    // `parent` must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoundrectanglebluebuttonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the layout itself, so it is cast rather than searched, since
      // `findChildViewById` looks only below the root. The cast comes before the lookup, so a
      // wrong root type throws ClassCastException before the TextView is checked.
      ConstraintLayout layoutRoundrectanglebluebuttonRoot = (ConstraintLayout) rootView;

      // The only lookup. If it fails, `id` holds this TextView's id for the message.
      id = R.id.textView_roundrectanglebluebutton;
      TextView textViewRoundrectanglebluebutton = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoundrectanglebluebutton == null) {
        break missingId;
      }

      return new ViewRoundrectanglebluebuttonBinding((ConstraintLayout) rootView,
          layoutRoundrectanglebluebuttonRoot, textViewRoundrectanglebluebutton);
    }
    // Converts the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
