/*
 * Binds the measuring selection bar layout from R.layout.view_measuringselectedbar. `inflate`
 * creates the tree and passes it to `bind`, which finds five required child views, one of them a
 * nested ConstraintLayout. `bind` hands them with the root to the private constructor. Every
 * inflate path ends in `bind`, so callers get either a fully populated binding or a
 * NullPointerException naming the first missing view.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

public final class ViewMeasuringselectedbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found among the root's children by id, so it is never the root
   * object itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutWhereStop;

  @NonNull
  public final ImageView imageViewWhereCondition;

  @NonNull
  public final ImageView imageViewWherePoint;

  @NonNull
  public final TextView textViewWherePoint;

  @NonNull
  public final TextView textViewWhereStop;

  private ViewMeasuringselectedbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutWhereStop,
      @NonNull ImageView imageViewWhereCondition, @NonNull ImageView imageViewWherePoint,
      @NonNull TextView textViewWherePoint, @NonNull TextView textViewWhereStop) {
    this.rootView = rootView;
    this.constraintLayoutWhereStop = constraintLayoutWhereStop;
    this.imageViewWhereCondition = imageViewWhereCondition;
    this.imageViewWherePoint = imageViewWherePoint;
    this.textViewWherePoint = textViewWherePoint;
    this.textViewWhereStop = textViewWhereStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeasuringselectedbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasuringselectedbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false with a separate `addView` keeps the bar's own root as the value handed to
    // `bind` (inflate with attach true would return `parent`). `parent` still supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_measuringselectedbar, parent, false);
    // Requires a non-null `parent` when true, or `addView` throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasuringselectedbarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit. Any failed lookup breaks to the error code below,
    // with `id` naming that view.
    missingId: {
      // The nested ConstraintLayout is searched first, so if it is absent no other view is looked
      // up.
      id = R.id.constraintLayout_where_stop;
      ConstraintLayout constraintLayoutWhereStop = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWhereStop == null) {
        break missingId;
      }

      id = R.id.imageView_where_condition;
      ImageView imageViewWhereCondition = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWhereCondition == null) {
        break missingId;
      }

      id = R.id.imageView_where_point;
      ImageView imageViewWherePoint = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWherePoint == null) {
        break missingId;
      }

      id = R.id.textView_where_point;
      TextView textViewWherePoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewWherePoint == null) {
        break missingId;
      }

      id = R.id.textView_where_stop;
      TextView textViewWhereStop = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereStop == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException here.
      return new ViewMeasuringselectedbarBinding((ConstraintLayout) rootView,
          constraintLayoutWhereStop, imageViewWhereCondition, imageViewWherePoint,
          textViewWherePoint, textViewWhereStop);
    }
    // The resource name, not the raw int id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
