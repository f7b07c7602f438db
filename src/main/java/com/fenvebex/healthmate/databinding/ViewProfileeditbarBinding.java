/*
 * Binds R.layout.view_profileeditbar, a ConstraintLayout holding two TextViews and a plain View.
 * `inflate` creates the tree and `bind` finds the three children by id in a fixed order. The
 * private constructor then stores them with the root. Every inflate route ends in `bind`, so a
 * missing child always shows up as a NullPointerException naming it.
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

public final class ViewProfileeditbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewProfileEditBarKey;

  @NonNull
  public final TextView textViewProfileEditBarValue;

  /**
   * Typed only as View, so any view type with this id satisfies `bind`. Callers need a cast to use
   * widget-specific methods.
   */
  @NonNull
  public final View viewProfileEditBar;

  private ViewProfileeditbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewProfileEditBarKey, @NonNull TextView textViewProfileEditBarValue,
      @NonNull View viewProfileEditBar) {
    this.rootView = rootView;
    this.textViewProfileEditBarKey = textViewProfileEditBarKey;
    this.textViewProfileEditBarValue = textViewProfileEditBarValue;
    this.viewProfileEditBar = viewProfileEditBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileeditbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileeditbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and done by `addView`, so the root of this layout, not `parent`,
    // is what reaches `bind`.
    View root = inflater.inflate(R.layout.view_profileeditbar, parent, false);
    // A null `parent` here throws NullPointerException when `attachToParent` is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileeditbarBinding bind(@NonNull View rootView) {
    int id;
    // `id` tracks the current lookup. On the first null result the break exits with that id, and
    // the later views are not searched.
    missingId: {
      id = R.id.textView_profileEditBar_key;
      TextView textViewProfileEditBarKey = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileEditBarKey == null) {
        break missingId;
      }

      id = R.id.textView_profileEditBar_value;
      TextView textViewProfileEditBarValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileEditBarValue == null) {
        break missingId;
      }

      id = R.id.view_profileEditBar;
      View viewProfileEditBar = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileEditBar == null) {
        break missingId;
      }

      // Runs only with all three children found. The root cast to ConstraintLayout comes last.
      return new ViewProfileeditbarBinding((ConstraintLayout) rootView, textViewProfileEditBarKey,
          textViewProfileEditBarValue, viewProfileEditBar);
    }
    // The missing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
