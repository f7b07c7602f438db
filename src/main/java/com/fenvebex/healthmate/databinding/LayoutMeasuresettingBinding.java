/*
 * Binds R.layout.layout_measuresetting, whose root is a ScrollView, to thirteen typed child-view
 * fields so callers reach those views without their own id lookups. Both inflate overloads load
 * the layout and pass its root to bind. bind looks up every required child by id in a fixed order
 * and calls the private constructor only after all of them are found. A binding therefore never
 * exists with a null field: the first missing id ends bind with a NullPointerException that names
 * it. All fields are final and set once, so every holder of a binding shares the same view
 * objects.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.bar.MeasureSettingConditionBar;
import com.fenvebex.healthmate.view.bar.MeasureSettingSelectionBar;
import com.fenvebex.healthmate.view.button.RoundRectangleWhiteButton;
import com.fenvebex.healthmate.view.card.MeasureSettingPointCard;

public final class LayoutMeasuresettingBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the view it was given to
   * ScrollView, so binding a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MeasureSettingConditionBar conditionBarWhere;

  @NonNull
  public final ConstraintLayout constraintLayoutWhere1;

  @NonNull
  public final ConstraintLayout constraintLayoutWhere2;

  @NonNull
  public final ConstraintLayout constraintLayoutWhere3;

  @NonNull
  public final ConstraintLayout constraintLayoutWhere4;

  @NonNull
  public final MeasureSettingSelectionBar measureSelectionBarWhere1;

  @NonNull
  public final MeasureSettingSelectionBar measureSelectionBarWhere2;

  @NonNull
  public final MeasureSettingPointCard measureSettingPointCardWhere;

  @NonNull
  public final TextView textViewWhereCondition;

  @NonNull
  public final TextView textViewWhereLocation;

  @NonNull
  public final TextView textViewWhereMode;

  @NonNull
  public final TextView tvMeasurePointKor;

  @NonNull
  public final RoundRectangleWhiteButton whiteRoundRectangleButtonWhere;

  /**
   * Private so that bind is the only way to build an instance, which guarantees each argument was
   * checked against null first. It stores the references and performs no lookups of its own.
   */
  private LayoutMeasuresettingBinding(@NonNull ScrollView rootView,
      @NonNull MeasureSettingConditionBar conditionBarWhere,
      @NonNull ConstraintLayout constraintLayoutWhere1,
      @NonNull ConstraintLayout constraintLayoutWhere2,
      @NonNull ConstraintLayout constraintLayoutWhere3,
      @NonNull ConstraintLayout constraintLayoutWhere4,
      @NonNull MeasureSettingSelectionBar measureSelectionBarWhere1,
      @NonNull MeasureSettingSelectionBar measureSelectionBarWhere2,
      @NonNull MeasureSettingPointCard measureSettingPointCardWhere,
      @NonNull TextView textViewWhereCondition, @NonNull TextView textViewWhereLocation,
      @NonNull TextView textViewWhereMode, @NonNull TextView tvMeasurePointKor,
      @NonNull RoundRectangleWhiteButton whiteRoundRectangleButtonWhere) {
    this.rootView = rootView;
    this.conditionBarWhere = conditionBarWhere;
    this.constraintLayoutWhere1 = constraintLayoutWhere1;
    this.constraintLayoutWhere2 = constraintLayoutWhere2;
    this.constraintLayoutWhere3 = constraintLayoutWhere3;
    this.constraintLayoutWhere4 = constraintLayoutWhere4;
    this.measureSelectionBarWhere1 = measureSelectionBarWhere1;
    this.measureSelectionBarWhere2 = measureSelectionBarWhere2;
    this.measureSettingPointCardWhere = measureSettingPointCardWhere;
    this.textViewWhereCondition = textViewWhereCondition;
    this.textViewWhereLocation = textViewWhereLocation;
    this.textViewWhereMode = textViewWhereMode;
    this.tvMeasurePointKor = tvMeasurePointKor;
    this.whiteRoundRectangleButtonWhere = whiteRoundRectangleButtonWhere;
  }

  /**
   * Declares ScrollView instead of View as its return type, so callers can scroll without a cast.
   * The object is the same root that bind received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from its layout_
   * attributes. Use the three-argument overload with a parent when those attributes must take
   * effect.
   */
  @NonNull
  public static LayoutMeasuresettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeasuresettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create fitting LayoutParams for the root, while
    // attaching is always false here. With true, inflate would return the parent instead of the
    // layout root, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.layout_measuresetting, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeasuresettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this fixed order, so when several views are missing only the earliest is
      // reported. With both constraintLayout_where_1 and textView_where_mode absent, id still
      // holds R.id.constraintLayout_where_1 when the block is left.
      id = R.id.conditionBar_where;
      MeasureSettingConditionBar conditionBarWhere = ViewBindings.findChildViewById(rootView, id);
      if (conditionBarWhere == null) {
        break missingId;
      }

      id = R.id.constraintLayout_where_1;
      ConstraintLayout constraintLayoutWhere1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWhere1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_where_2;
      ConstraintLayout constraintLayoutWhere2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWhere2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_where_3;
      ConstraintLayout constraintLayoutWhere3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWhere3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_where_4;
      ConstraintLayout constraintLayoutWhere4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWhere4 == null) {
        break missingId;
      }

      id = R.id.measureSelectionBar_where_1;
      MeasureSettingSelectionBar measureSelectionBarWhere1 = ViewBindings.findChildViewById(rootView, id);
      if (measureSelectionBarWhere1 == null) {
        break missingId;
      }

      id = R.id.measureSelectionBar_where_2;
      MeasureSettingSelectionBar measureSelectionBarWhere2 = ViewBindings.findChildViewById(rootView, id);
      if (measureSelectionBarWhere2 == null) {
        break missingId;
      }

      id = R.id.measureSettingPointCard_where;
      MeasureSettingPointCard measureSettingPointCardWhere = ViewBindings.findChildViewById(rootView, id);
      if (measureSettingPointCardWhere == null) {
        break missingId;
      }

      id = R.id.textView_where_condition;
      TextView textViewWhereCondition = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereCondition == null) {
        break missingId;
      }

      id = R.id.textView_where_location;
      TextView textViewWhereLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereLocation == null) {
        break missingId;
      }

      id = R.id.textView_where_mode;
      TextView textViewWhereMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereMode == null) {
        break missingId;
      }

      id = R.id.tvMeasurePointKor;
      TextView tvMeasurePointKor = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurePointKor == null) {
        break missingId;
      }

      id = R.id.whiteRoundRectangleButton_where;
      RoundRectangleWhiteButton whiteRoundRectangleButtonWhere = ViewBindings.findChildViewById(rootView, id);
      if (whiteRoundRectangleButtonWhere == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new LayoutMeasuresettingBinding((ScrollView) rootView, conditionBarWhere,
          constraintLayoutWhere1, constraintLayoutWhere2, constraintLayoutWhere3,
          constraintLayoutWhere4, measureSelectionBarWhere1, measureSelectionBarWhere2,
          measureSettingPointCardWhere, textViewWhereCondition, textViewWhereLocation,
          textViewWhereMode, tvMeasurePointKor, whiteRoundRectangleButtonWhere);
    }
    // Turns the numeric id into its full package:type/entry resource name, so a failure reads as
    // ...:id/whiteRoundRectangleButton_where rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind or inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
