/*
 * Wraps one result-bar layout whose root is a ConstraintLayout and exposes its two ImageViews and
 * one TextView as final fields. Either inflate overload builds the view tree from
 * R.layout.view_measureresultselectedbar and passes it to bind. bind looks up each child by id and
 * then calls the private constructor, so an instance never holds a null field. bind can also be
 * called on a view that is already inflated.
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

public final class ViewMeasureresultselectedbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewWhereCondition;

  @NonNull
  public final ImageView imageViewWherePoint;

  @NonNull
  public final TextView textViewWherePoint;

  private ViewMeasureresultselectedbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewWhereCondition, @NonNull ImageView imageViewWherePoint,
      @NonNull TextView textViewWherePoint) {
    this.rootView = rootView;
    this.imageViewWhereCondition = imageViewWhereCondition;
    this.imageViewWherePoint = imageViewWherePoint;
    this.textViewWherePoint = textViewWherePoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeasureresultselectedbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasureresultselectedbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; false
    // stops the inflater from attaching it, which leaves that to the step below. A caller passing
    // true must also pass a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.view_measureresultselectedbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasureresultselectedbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so when several ids are missing, the first one checked is
      // reported; with both image views absent, the message names imageView_where_condition.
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ViewMeasureresultselectedbarBinding((ConstraintLayout) rootView,
          imageViewWhereCondition, imageViewWherePoint, textViewWherePoint);
    }
    // id still holds the value set just before the failing lookup, so the name in the message
    // matches the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
