/*
 * Binds the fragment_historyheartdashboard layout to typed fields: a ConstraintLayout root that
 * holds an inner ConstraintLayout, four custom heart-history views (circle bar, combined chart,
 * condition bar and table) and a date TextView. inflate builds the tree and passes its root to
 * bind. bind looks up the six ids one after another and either throws a NullPointerException
 * naming the first missing id or hands every view to the private constructor. Callers then use the
 * public final fields and getRoot.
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
import com.fenvebex.healthmate.view.HistoryHeartCombinedChart;
import com.fenvebex.healthmate.view.bar.HistoryHeartCircleBar;
import com.fenvebex.healthmate.view.bar.HistoryHeartConditionBar;
import com.fenvebex.healthmate.view.bar.HistoryHeartTable;

/**
 * Built only by bind through the private constructor, so no instance exists with a missing view.
 */
public final class FragmentHistoryheartdashboardBinding implements ViewBinding {
  /**
   * The layout's top view; it is a separate object from constraintLayoutHistoryHeart1, which bind
   * finds by id below the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutHistoryHeart1;

  @NonNull
  public final HistoryHeartCircleBar historyHeartCircleBarHistoryHeart;

  @NonNull
  public final HistoryHeartCombinedChart historyHeartCombinedChartWhere;

  @NonNull
  public final HistoryHeartConditionBar historyHeartConditionBarHistoryHeart;

  @NonNull
  public final HistoryHeartTable historyHeartTableHistoryHeart;

  @NonNull
  public final TextView textViewHistoryHeartDate;

  private FragmentHistoryheartdashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutHistoryHeart1,
      @NonNull HistoryHeartCircleBar historyHeartCircleBarHistoryHeart,
      @NonNull HistoryHeartCombinedChart historyHeartCombinedChartWhere,
      @NonNull HistoryHeartConditionBar historyHeartConditionBarHistoryHeart,
      @NonNull HistoryHeartTable historyHeartTableHistoryHeart,
      @NonNull TextView textViewHistoryHeartDate) {
    // Plain assignments; bind has already confirmed that each argument is non-null.
    this.rootView = rootView;
    this.constraintLayoutHistoryHeart1 = constraintLayoutHistoryHeart1;
    this.historyHeartCircleBarHistoryHeart = historyHeartCircleBarHistoryHeart;
    this.historyHeartCombinedChartWhere = historyHeartCombinedChartWhere;
    this.historyHeartConditionBarHistoryHeart = historyHeartConditionBarHistoryHeart;
    this.historyHeartTableHistoryHeart = historyHeartTableHistoryHeart;
    this.textViewHistoryHeartDate = textViewHistoryHeartDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryheartdashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryheartdashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching makes inflate return the layout's root rather than parent, while a non-null
    // parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.fragment_historyheartdashboard, parent, false);
    // With attachToParent true, parent must be non-null, since this call is made on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; otherwise the cast at the end throws ClassCastException,
   * but only after all six children are found.
   */
  @NonNull
  public static FragmentHistoryheartdashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so the code after the block can name the view that was
      // not found; this order decides which id is reported when several are absent.
      id = R.id.constraintLayout_historyHeart_1;
      // The lookup returns null when no view below rootView has this id.
      ConstraintLayout constraintLayoutHistoryHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHistoryHeart1 == null) {
        break missingId;
      }

      id = R.id.historyHeartCircleBar_historyHeart;
      HistoryHeartCircleBar historyHeartCircleBarHistoryHeart = ViewBindings.findChildViewById(rootView, id);
      if (historyHeartCircleBarHistoryHeart == null) {
        break missingId;
      }

      id = R.id.historyHeartCombinedChart_where;
      HistoryHeartCombinedChart historyHeartCombinedChartWhere = ViewBindings.findChildViewById(rootView, id);
      if (historyHeartCombinedChartWhere == null) {
        break missingId;
      }

      id = R.id.historyHeartConditionBar_historyHeart;
      HistoryHeartConditionBar historyHeartConditionBarHistoryHeart = ViewBindings.findChildViewById(rootView, id);
      if (historyHeartConditionBarHistoryHeart == null) {
        break missingId;
      }

      id = R.id.historyHeartTable_historyHeart;
      HistoryHeartTable historyHeartTableHistoryHeart = ViewBindings.findChildViewById(rootView, id);
      if (historyHeartTableHistoryHeart == null) {
        break missingId;
      }

      id = R.id.textView_historyHeart_date;
      TextView textViewHistoryHeartDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeartDate == null) {
        break missingId;
      }

      return new FragmentHistoryheartdashboardBinding((ConstraintLayout) rootView,
          constraintLayoutHistoryHeart1, historyHeartCircleBarHistoryHeart,
          historyHeartCombinedChartWhere, historyHeartConditionBarHistoryHeart,
          historyHeartTableHistoryHeart, textViewHistoryHeartDate);
    }
    // The resource name, for example com.fenvebex.healthmate:id/historyHeartTable_historyHeart,
    // makes the message point at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result; a dashboard layout lacking any of the six ids fails
    // here when it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
