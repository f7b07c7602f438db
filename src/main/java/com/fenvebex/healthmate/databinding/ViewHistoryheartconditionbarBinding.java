/*
 * Binds the layout R.layout.view_historyheartconditionbar, whose root is a ConstraintLayout, and
 * exposes its five ImageViews as typed final fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind resolves every child by id and only then calls the private
 * constructor, so a tree lacking any of the five ids never yields an instance. bind can also wrap
 * a tree that was inflated elsewhere.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

/**
 * Holds the root and one reference per child image. All six are assigned once in the constructor
 * and are non-null because bind checks each before constructing.
 */
@SuppressWarnings("all")
public final class ViewHistoryheartconditionbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHistoryHeartConditionBarDrug;

  @NonNull
  public final ImageView imageViewHistoryHeartConditionBarFood;

  @NonNull
  public final ImageView imageViewHistoryHeartConditionBarNormal;

  @NonNull
  public final ImageView imageViewHistoryHeartConditionBarRun;

  @NonNull
  public final ImageView imageViewHistoryHeartConditionBarWork;

  private ViewHistoryheartconditionbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHistoryHeartConditionBarDrug,
      @NonNull ImageView imageViewHistoryHeartConditionBarFood,
      @NonNull ImageView imageViewHistoryHeartConditionBarNormal,
      @NonNull ImageView imageViewHistoryHeartConditionBarRun,
      @NonNull ImageView imageViewHistoryHeartConditionBarWork) {
    this.rootView = rootView;
    this.imageViewHistoryHeartConditionBarDrug = imageViewHistoryHeartConditionBarDrug;
    this.imageViewHistoryHeartConditionBarFood = imageViewHistoryHeartConditionBarFood;
    this.imageViewHistoryHeartConditionBarNormal = imageViewHistoryHeartConditionBarNormal;
    this.imageViewHistoryHeartConditionBarRun = imageViewHistoryHeartConditionBarRun;
    this.imageViewHistoryHeartConditionBarWork = imageViewHistoryHeartConditionBarWork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryheartconditionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryheartconditionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the call returns the layout's own root rather
    // than the parent. The parent, when given, still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.view_historyheartconditionbar, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryheartconditionbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Lookups run in the order drug, food, normal, run, work, and id is set before each one so
    // that a break carries the id that was being sought.
    missingId: {
      id = R.id.imageView_historyHeartConditionBar_drug;
      ImageView imageViewHistoryHeartConditionBarDrug = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHistoryHeartConditionBarDrug == null) {
        break missingId;
      }

      id = R.id.imageView_historyHeartConditionBar_food;
      ImageView imageViewHistoryHeartConditionBarFood = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHistoryHeartConditionBarFood == null) {
        break missingId;
      }

      id = R.id.imageView_historyHeartConditionBar_normal;
      ImageView imageViewHistoryHeartConditionBarNormal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHistoryHeartConditionBarNormal == null) {
        break missingId;
      }

      id = R.id.imageView_historyHeartConditionBar_run;
      ImageView imageViewHistoryHeartConditionBarRun = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHistoryHeartConditionBarRun == null) {
        break missingId;
      }

      id = R.id.imageView_historyHeartConditionBar_work;
      ImageView imageViewHistoryHeartConditionBarWork = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHistoryHeartConditionBarWork == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all five children were found.
      return new ViewHistoryheartconditionbarBinding((ConstraintLayout) rootView,
          imageViewHistoryHeartConditionBarDrug, imageViewHistoryHeartConditionBarFood,
          imageViewHistoryHeartConditionBarNormal, imageViewHistoryHeartConditionBarRun,
          imageViewHistoryHeartConditionBarWork);
    }
    // Example: if drug and food are found but normal is not, id still holds
    // R.id.imageView_historyHeartConditionBar_normal. getResourceName turns that into a
    // package:type/entry name, so the message ends in
    // id/imageView_historyHeartConditionBar_normal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
