/*
 * Binds R.layout.view_ai_sub_result_card, a ConstraintLayout root with three AppCompatTextView
 * children, to final fields. inflate loads the layout and hands its root to bind. bind finds
 * percent_label, percent_value and status in that order, then either builds the binding or throws
 * a NullPointerException naming the first missing id.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

public final class ViewAiSubResultCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView percentLabel;

  @NonNull
  public final AppCompatTextView percentValue;

  @NonNull
  public final AppCompatTextView status;

  private ViewAiSubResultCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView percentLabel, @NonNull AppCompatTextView percentValue,
      @NonNull AppCompatTextView status) {
    this.rootView = rootView;
    this.percentLabel = percentLabel;
    this.percentValue = percentValue;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiSubResultCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiSubResultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so inflate returns the card root itself. When attachToParent is
    // true, the non-null parent receives that root through addView afterwards.
    View root = inflater.inflate(R.layout.view_ai_sub_result_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiSubResultCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // All three children are AppCompatTextView. If a view with this id exists but has another
      // type, the assignment fails with ClassCastException rather than a missing-view error.
      id = R.id.percent_label;
      AppCompatTextView percentLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentLabel == null) {
        break missingId;
      }

      id = R.id.percent_value;
      AppCompatTextView percentValue = ViewBindings.findChildViewById(rootView, id);
      if (percentValue == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new ViewAiSubResultCardBinding((ConstraintLayout) rootView, percentLabel,
          percentValue, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
