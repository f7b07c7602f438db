/*
 * Binds the lung point card layout, a ConstraintLayout with four check boxes, one ImageView and
 * one TextView, as public final fields. inflate builds the tree from
 * R.layout.view_measuresetting_lungpointcard and then calls bind. bind resolves the six children
 * in field order and builds the instance only if all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class ViewMeasuresettingLungpointcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The check box fields follow the ids bound below, checkBox_where_1, 3, 4 and 6; this binding
   * has no field for ids 2 or 5.
   */
  @NonNull
  public final CheckBox checkBoxWhere1;

  @NonNull
  public final CheckBox checkBoxWhere3;

  @NonNull
  public final CheckBox checkBoxWhere4;

  @NonNull
  public final CheckBox checkBoxWhere6;

  @NonNull
  public final ImageView imageViewWhere;

  @NonNull
  public final TextView textViewWherePoint;

  /**
   * Private: bind is the only path that creates an instance, and it runs only after every lookup
   * has succeeded.
   */
  private ViewMeasuresettingLungpointcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxWhere1, @NonNull CheckBox checkBoxWhere3,
      @NonNull CheckBox checkBoxWhere4, @NonNull CheckBox checkBoxWhere6,
      @NonNull ImageView imageViewWhere, @NonNull TextView textViewWherePoint) {
    this.rootView = rootView;
    this.checkBoxWhere1 = checkBoxWhere1;
    this.checkBoxWhere3 = checkBoxWhere3;
    this.checkBoxWhere4 = checkBoxWhere4;
    this.checkBoxWhere6 = checkBoxWhere6;
    this.imageViewWhere = imageViewWhere;
    this.textViewWherePoint = textViewWherePoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeasuresettingLungpointcardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent and no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasuresettingLungpointcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching happens below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.view_measuresetting_lungpointcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasuresettingLungpointcardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The first check box is looked up first, so it is the one reported if this layout lacks
      // several of the ids.
      id = R.id.checkBox_where_1;
      CheckBox checkBoxWhere1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWhere1 == null) {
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

      // checkBox_where_6 is looked up after 1, 3 and 4, so if 4 and 6 are both absent, the message
      // names checkBox_where_4.
      id = R.id.checkBox_where_6;
      CheckBox checkBoxWhere6 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWhere6 == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException at
      // this point.
      return new ViewMeasuresettingLungpointcardBinding((ConstraintLayout) rootView, checkBoxWhere1,
          checkBoxWhere3, checkBoxWhere4, checkBoxWhere6, imageViewWhere, textViewWherePoint);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
