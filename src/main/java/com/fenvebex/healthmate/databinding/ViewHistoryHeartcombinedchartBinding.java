/*
 * Binds the view_history_heartcombinedchart layout, whose ConstraintLayout root must contain a
 * CombinedChart from the charting library under id combinedChart_where. bind exposes that chart as
 * a field or throws naming the id, and both inflate overloads route through bind.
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

import com.github.mikephil.charting.charts.CombinedChart;
import com.fenvebex.healthmate.R;

public final class ViewHistoryHeartcombinedchartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CombinedChart combinedChartWhere;

  private ViewHistoryHeartcombinedchartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CombinedChart combinedChartWhere) {
    this.rootView = rootView;
    this.combinedChartWhere = combinedChartWhere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryHeartcombinedchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryHeartcombinedchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call; attaching happens below through addView, so a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.view_history_heartcombinedchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryHeartcombinedchartBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // With a single lookup, a failure can only leave id at combinedChart_where, so that is always
    // the name in the message.
    missingId: {
      id = R.id.combinedChart_where;
      CombinedChart combinedChartWhere = ViewBindings.findChildViewById(rootView, id);
      if (combinedChartWhere == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new ViewHistoryHeartcombinedchartBinding((ConstraintLayout) rootView,
          combinedChartWhere);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
