/*
 * Binds the two TextViews of the text-bar layout, whose root is a ConstraintLayout, so callers
 * reach them as fields instead of searching by id. inflate builds the tree from
 * R.layout.view_measureresulttextbar and hands it to bind. bind resolves the title and then the
 * value, and throws a NullPointerException naming the first id it cannot find.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

public final class ViewMeasureresulttextbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewWhereTitle;

  @NonNull
  public final TextView textViewWhereValue;

  private ViewMeasureresulttextbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewWhereTitle, @NonNull TextView textViewWhereValue) {
    this.rootView = rootView;
    this.textViewWhereTitle = textViewWhereTitle;
    this.textViewWhereValue = textViewWhereValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ViewMeasureresulttextbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached; it has to be added to a container before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasureresulttextbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_measureresulttextbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasureresulttextbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.textView_where_title;
      // The lookup is by id only; a child with this id that is not a TextView fails at this
      // assignment with a ClassCastException.
      TextView textViewWhereTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereTitle == null) {
        break missingId;
      }

      id = R.id.textView_where_value;
      TextView textViewWhereValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereValue == null) {
        break missingId;
      }

      return new ViewMeasureresulttextbarBinding((ConstraintLayout) rootView, textViewWhereTitle,
          textViewWhereValue);
    }
    // If the title is found but the value is not, id holds R.id.textView_where_value when control
    // reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
