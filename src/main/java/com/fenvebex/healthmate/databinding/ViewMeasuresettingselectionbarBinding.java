/*
 * Binds the selection bar layout, a ConstraintLayout with two RoundRectangleWhiteCheckButton
 * views, as final fields. inflate builds the tree from R.layout.view_measuresettingselectionbar
 * and hands it to bind. bind resolves button 1 and then button 2, and builds the instance only
 * when both exist. Otherwise it throws a NullPointerException naming the id that is missing.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.button.RoundRectangleWhiteCheckButton;

public final class ViewMeasuresettingselectionbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectangleWhiteCheckButton whiteRoundRectangleCheckButtonWhere1;

  @NonNull
  public final RoundRectangleWhiteCheckButton whiteRoundRectangleCheckButtonWhere2;

  /**
   * Private, so both fields are always set from views that bind has already found.
   */
  private ViewMeasuresettingselectionbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectangleWhiteCheckButton whiteRoundRectangleCheckButtonWhere1,
      @NonNull RoundRectangleWhiteCheckButton whiteRoundRectangleCheckButtonWhere2) {
    this.rootView = rootView;
    this.whiteRoundRectangleCheckButtonWhere1 = whiteRoundRectangleCheckButtonWhere1;
    this.whiteRoundRectangleCheckButtonWhere2 = whiteRoundRectangleCheckButtonWhere2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeasuresettingselectionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasuresettingselectionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; addView below attaches the root when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_measuresettingselectionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasuresettingselectionbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.whiteRoundRectangleCheckButton_where_1;
      // The lookup returns the view with this id, cast to RoundRectangleWhiteCheckButton on
      // assignment; a different view type under the id throws ClassCastException.
      RoundRectangleWhiteCheckButton whiteRoundRectangleCheckButtonWhere1 = ViewBindings.findChildViewById(rootView, id);
      if (whiteRoundRectangleCheckButtonWhere1 == null) {
        break missingId;
      }

      id = R.id.whiteRoundRectangleCheckButton_where_2;
      // Checked second, so if both buttons are missing, only
      // whiteRoundRectangleCheckButton_where_1 is reported.
      RoundRectangleWhiteCheckButton whiteRoundRectangleCheckButtonWhere2 = ViewBindings.findChildViewById(rootView, id);
      if (whiteRoundRectangleCheckButtonWhere2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new ViewMeasuresettingselectionbarBinding((ConstraintLayout) rootView,
          whiteRoundRectangleCheckButtonWhere1, whiteRoundRectangleCheckButtonWhere2);
    }
    // id holds the lookup that returned null, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
