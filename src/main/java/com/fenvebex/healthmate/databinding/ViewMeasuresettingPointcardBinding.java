/*
 * Binds a layout whose root is a LinearLayout holding one MeasureSettingHeartPointCard and one
 * MeasureSettingLungPointCard. Inflating R.layout.view_measuresetting_pointcard constructs both
 * card views before bind runs its lookups. bind finds the heart card and then the lung card, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.card.MeasureSettingHeartPointCard;
import com.fenvebex.healthmate.view.card.MeasureSettingLungPointCard;

public final class ViewMeasuresettingPointcardBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot and the cast in bind use that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeasureSettingHeartPointCard measureSettingHeartPointCardWhere;

  @NonNull
  public final MeasureSettingLungPointCard measureSettingLungPointCardWhere;

  private ViewMeasuresettingPointcardBinding(@NonNull LinearLayout rootView,
      @NonNull MeasureSettingHeartPointCard measureSettingHeartPointCardWhere,
      @NonNull MeasureSettingLungPointCard measureSettingLungPointCardWhere) {
    this.rootView = rootView;
    this.measureSettingHeartPointCardWhere = measureSettingHeartPointCardWhere;
    this.measureSettingLungPointCardWhere = measureSettingLungPointCardWhere;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeasuresettingPointcardBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; its root has no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasuresettingPointcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; addView below does the attaching
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_measuresetting_pointcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasuresettingPointcardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.measureSettingHeartPointCard_where;
      // The lookup is generic and returns whatever view carries this id; the assignment casts it
      // to MeasureSettingHeartPointCard, so a different view type under this id throws
      // ClassCastException.
      MeasureSettingHeartPointCard measureSettingHeartPointCardWhere = ViewBindings.findChildViewById(rootView, id);
      if (measureSettingHeartPointCardWhere == null) {
        break missingId;
      }

      id = R.id.measureSettingLungPointCard_where;
      // Checked after the heart card, so if both cards are missing, only the heart card id is
      // reported.
      MeasureSettingLungPointCard measureSettingLungPointCardWhere = ViewBindings.findChildViewById(rootView, id);
      if (measureSettingLungPointCardWhere == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new ViewMeasuresettingPointcardBinding((LinearLayout) rootView,
          measureSettingHeartPointCardWhere, measureSettingLungPointCardWhere);
    }
    // id is the lookup that returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
