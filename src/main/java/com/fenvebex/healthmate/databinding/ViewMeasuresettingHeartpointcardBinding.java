/*
 * Binds the heart point card layout, a ConstraintLayout holding four check boxes, one ImageView
 * and one TextView, and keeps each as a public final field. inflate builds the tree from
 * R.layout.view_measuresetting_heartpointcard and always ends in bind. bind resolves all six
 * children in declaration order before the private constructor runs. Binding is all or nothing:
 * the first absent id ends the labelled block and becomes a NullPointerException naming that
 * resource.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

public final class ViewMeasuresettingHeartpointcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four check box fields map to ids checkBox_where_1 through checkBox_where_4; the lung card
   * binding reuses ids 1, 3 and 4 but binds 6 instead of 2.
   */
  @NonNull
  public final CheckBox checkBoxWhere1;

  @NonNull
  public final CheckBox checkBoxWhere2;

  @NonNull
  public final CheckBox checkBoxWhere3;

  @NonNull
  public final CheckBox checkBoxWhere4;

  @NonNull
  public final ImageView imageViewWhere;

  @NonNull
  public final TextView textViewWherePoint;

  /**
   * Private, so an instance exists only after bind has found all six children.
   */
  private ViewMeasuresettingHeartpointcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxWhere1, @NonNull CheckBox checkBoxWhere2,
      @NonNull CheckBox checkBoxWhere3, @NonNull CheckBox checkBoxWhere4,
      @NonNull ImageView imageViewWhere, @NonNull TextView textViewWherePoint) {
    this.rootView = rootView;
    this.checkBoxWhere1 = checkBoxWhere1;
    this.checkBoxWhere2 = checkBoxWhere2;
    this.checkBoxWhere3 = checkBoxWhere3;
    this.checkBoxWhere4 = checkBoxWhere4;
    this.imageViewWhere = imageViewWhere;
    this.textViewWherePoint = textViewWherePoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeasuresettingHeartpointcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means attachToParent must be false, which this overload guarantees.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasuresettingHeartpointcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root even when it is not attached; false
    // defers attachment to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_measuresetting_heartpointcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasuresettingHeartpointcardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Each lookup searches the views under rootView for the id and returns null when none
      // matches, which is what triggers the break.
      id = R.id.checkBox_where_1;
      CheckBox checkBoxWhere1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWhere1 == null) {
        break missingId;
      }

      id = R.id.checkBox_where_2;
      CheckBox checkBoxWhere2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWhere2 == null) {
        break missingId;
      }

      id = R.id.checkBox_where_3;
      CheckBox checkBoxWhere3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWhere3 == null) {
        break missingId;
      }

      id = R.id.checkBox_where_4;
      CheckBox checkBoxWhere4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWhere4 == null) {
        break missingId;
      }

      // imageView_where is checked only after all four check boxes resolve, so with
      // checkBox_where_3 and imageView_where both missing, the error names checkBox_where_3.
      id = R.id.imageView_where;
      ImageView imageViewWhere = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWhere == null) {
        break missingId;
      }

      id = R.id.textView_where_point;
      TextView textViewWherePoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewWherePoint == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException rather
      // than the missing-view message.
      return new ViewMeasuresettingHeartpointcardBinding((ConstraintLayout) rootView,
          checkBoxWhere1, checkBoxWhere2, checkBoxWhere3, checkBoxWhere4, imageViewWhere,
          textViewWherePoint);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
