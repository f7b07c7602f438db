/*
 * Binds the intro layout, whose root is a ConstraintLayout and not a drawer, to typed final fields
 * for its start button and debug bar. inflate loads the layout and then calls bind. bind finds the
 * two children by ID and throws, naming the first one absent, so a returned binding always has
 * both.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.bar.DebugBar;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonIntroStart;

  @NonNull
  public final DebugBar debugBarAll;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonIntroStart, @NonNull DebugBar debugBarAll) {
    this.rootView = rootView;
    this.buttonIntroStart = buttonIntroStart;
    this.debugBarAll = debugBarAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below is the only place the view is
    // attached.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The button is looked up first, so if both views are missing the error names
    // button_intro_start.
    missingId: {
      id = R.id.button_intro_start;
      Button buttonIntroStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonIntroStart == null) {
        break missingId;
      }

      id = R.id.debugBar_all;
      DebugBar debugBarAll = ViewBindings.findChildViewById(rootView, id);
      if (debugBarAll == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityIntroBinding((ConstraintLayout) rootView, buttonIntroStart, debugBarAll);
    }
    // id still holds the ID that failed, turned here into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
