/*
 * Binds the condition bar layout, a ConstraintLayout holding five ConditionCheckButton views, and
 * exposes them as final fields numbered 1 to 5. inflate builds the tree from
 * R.layout.view_measuresettingconditionbar and always passes it to bind. bind finds the buttons in
 * numeric order and constructs the instance only when all five are present. The first absent
 * button stops binding with a NullPointerException that names its resource id.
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
import com.fenvebex.healthmate.view.button.ConditionCheckButton;

public final class ViewMeasuresettingconditionbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field numbers match the ids conditionCheckButton_measureConditionBar_1 to _5. Every field
   * is non-null after construction, because bind rejects a layout that lacks any of them.
   */
  @NonNull
  public final ConditionCheckButton conditionCheckButtonMeasureConditionBar1;

  @NonNull
  public final ConditionCheckButton conditionCheckButtonMeasureConditionBar2;

  @NonNull
  public final ConditionCheckButton conditionCheckButtonMeasureConditionBar3;

  @NonNull
  public final ConditionCheckButton conditionCheckButtonMeasureConditionBar4;

  @NonNull
  public final ConditionCheckButton conditionCheckButtonMeasureConditionBar5;

  /**
   * Private, so the only way to get an instance is through bind after all five lookups have
   * succeeded.
   */
  private ViewMeasuresettingconditionbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConditionCheckButton conditionCheckButtonMeasureConditionBar1,
      @NonNull ConditionCheckButton conditionCheckButtonMeasureConditionBar2,
      @NonNull ConditionCheckButton conditionCheckButtonMeasureConditionBar3,
      @NonNull ConditionCheckButton conditionCheckButtonMeasureConditionBar4,
      @NonNull ConditionCheckButton conditionCheckButtonMeasureConditionBar5) {
    this.rootView = rootView;
    this.conditionCheckButtonMeasureConditionBar1 = conditionCheckButtonMeasureConditionBar1;
    this.conditionCheckButtonMeasureConditionBar2 = conditionCheckButtonMeasureConditionBar2;
    this.conditionCheckButtonMeasureConditionBar3 = conditionCheckButtonMeasureConditionBar3;
    this.conditionCheckButtonMeasureConditionBar4 = conditionCheckButtonMeasureConditionBar4;
    this.conditionCheckButtonMeasureConditionBar5 = conditionCheckButtonMeasureConditionBar5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received and cast; it is the view to add to a
    // container or to pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ViewMeasuresettingconditionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasuresettingconditionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that suit it, while false stops the
    // inflater from attaching it; when attachToParent is true, the root is added below, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.view_measuresettingconditionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasuresettingconditionbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups go from button 1 to button 5. If only button 4 is absent, buttons 1 to 3 are found
      // and then discarded, and the message names conditionCheckButton_measureConditionBar_4.
      id = R.id.conditionCheckButton_measureConditionBar_1;
      // The view found under this id is cast to ConditionCheckButton on assignment, so a different
      // view type here throws ClassCastException.
      ConditionCheckButton conditionCheckButtonMeasureConditionBar1 = ViewBindings.findChildViewById(rootView, id);
      if (conditionCheckButtonMeasureConditionBar1 == null) {
        break missingId;
      }

      id = R.id.conditionCheckButton_measureConditionBar_2;
      ConditionCheckButton conditionCheckButtonMeasureConditionBar2 = ViewBindings.findChildViewById(rootView, id);
      if (conditionCheckButtonMeasureConditionBar2 == null) {
        break missingId;
      }

      id = R.id.conditionCheckButton_measureConditionBar_3;
      ConditionCheckButton conditionCheckButtonMeasureConditionBar3 = ViewBindings.findChildViewById(rootView, id);
      if (conditionCheckButtonMeasureConditionBar3 == null) {
        break missingId;
      }

      id = R.id.conditionCheckButton_measureConditionBar_4;
      ConditionCheckButton conditionCheckButtonMeasureConditionBar4 = ViewBindings.findChildViewById(rootView, id);
      if (conditionCheckButtonMeasureConditionBar4 == null) {
        break missingId;
      }

      id = R.id.conditionCheckButton_measureConditionBar_5;
      ConditionCheckButton conditionCheckButtonMeasureConditionBar5 = ViewBindings.findChildViewById(rootView, id);
      if (conditionCheckButtonMeasureConditionBar5 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewMeasuresettingconditionbarBinding((ConstraintLayout) rootView,
          conditionCheckButtonMeasureConditionBar1, conditionCheckButtonMeasureConditionBar2,
          conditionCheckButtonMeasureConditionBar3, conditionCheckButtonMeasureConditionBar4,
          conditionCheckButtonMeasureConditionBar5);
    }
    // Reached only through a break, since the block's normal exit is the return above. The numeric
    // id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
