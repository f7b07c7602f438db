/*
 * Binds R.layout.view_roundrectanglebluebuttonai, a ConstraintLayout root with one required
 * TextView. Both `inflate` overloads build the tree and end in `bind`. `bind` casts the root to
 * fill the layout field, then finds the TextView by id. If the TextView is absent, `bind` throws a
 * NullPointerException naming it instead of returning a binding.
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

public final class ViewRoundrectanglebluebuttonaiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as `rootView`, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout layoutRoundrectanglebluebuttonaiRoot;

  @NonNull
  public final TextView textViewRoundrectanglebluebuttonai;

  private ViewRoundrectanglebluebuttonaiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoundrectanglebluebuttonaiRoot,
      @NonNull TextView textViewRoundrectanglebluebuttonai) {
    this.rootView = rootView;
    this.layoutRoundrectanglebluebuttonaiRoot = layoutRoundrectanglebluebuttonaiRoot;
    this.textViewRoundrectanglebluebuttonai = textViewRoundrectanglebluebuttonai;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoundrectanglebluebuttonaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoundrectanglebluebuttonaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false with `addView` below, so `bind` receives this layout's root rather than the
    // `parent` that an attach-true inflate would return.
    View root = inflater.inflate(R.layout.view_roundrectanglebluebuttonai, parent, false);
    // Requires a non-null `parent`, otherwise `addView` throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoundrectanglebluebuttonaiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting because the root is the layout itself and child lookups never return it.
      // A non-ConstraintLayout root throws ClassCastException here, before the TextView lookup.
      ConstraintLayout layoutRoundrectanglebluebuttonaiRoot = (ConstraintLayout) rootView;

      // Sole lookup; on failure `id` still holds this value for the message below.
      id = R.id.textView_roundrectanglebluebuttonai;
      TextView textViewRoundrectanglebluebuttonai = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoundrectanglebluebuttonai == null) {
        break missingId;
      }

      return new ViewRoundrectanglebluebuttonaiBinding((ConstraintLayout) rootView,
          layoutRoundrectanglebluebuttonaiRoot, textViewRoundrectanglebluebuttonai);
    }
    // The readable resource name replaces the int id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
