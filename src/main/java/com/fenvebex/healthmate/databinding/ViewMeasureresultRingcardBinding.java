/*
 * Binds the layout R.layout.view_measureresult_ringcard, whose root is a ConstraintLayout, and
 * exposes its six children as fields. The children are two DonutProgress rings from the
 * circleprogress library, one MeasureResultRingCardSector and three TextViews. inflate builds the
 * tree and passes its root to bind. bind looks up each id in turn and constructs the binding only
 * if all six are present.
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

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.card.MeasureResultRingCardSector;

@SuppressWarnings("all")
public final class ViewMeasureresultRingcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A DonutProgress from the com.github.lzyzsd.circleprogress library. The child with this id must
   * be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DonutProgress donutProgressWhereAverage;

  @NonNull
  public final DonutProgress donutProgressWhereCurrent;

  /**
   * Typed as the app's MeasureResultRingCardSector card view. Like the rings, it must have that
   * exact class or a subclass for bind to succeed.
   */
  @NonNull
  public final MeasureResultRingCardSector measureResultRingCardSectorWhereRecommend;

  @NonNull
  public final TextView textViewWhereCurrent;

  @NonNull
  public final TextView textViewWherePercent;

  @NonNull
  public final TextView textViewWhereTitle;

  private ViewMeasureresultRingcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DonutProgress donutProgressWhereAverage,
      @NonNull DonutProgress donutProgressWhereCurrent,
      @NonNull MeasureResultRingCardSector measureResultRingCardSectorWhereRecommend,
      @NonNull TextView textViewWhereCurrent, @NonNull TextView textViewWherePercent,
      @NonNull TextView textViewWhereTitle) {
    this.rootView = rootView;
    this.donutProgressWhereAverage = donutProgressWhereAverage;
    this.donutProgressWhereCurrent = donutProgressWhereCurrent;
    this.measureResultRingCardSectorWhereRecommend = measureResultRingCardSectorWhereRecommend;
    this.textViewWhereCurrent = textViewWhereCurrent;
    this.textViewWherePercent = textViewWherePercent;
    this.textViewWhereTitle = textViewWhereTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is the view to place on screen when
    // inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static ViewMeasureresultRingcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasureresultRingcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent shape the root's layout
    // params while keeping the root as the return value.
    View root = inflater.inflate(R.layout.view_measureresult_ringcard, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasureresultRingcardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Checks run average ring, current ring, recommend sector, then the current, percent and title
    // text views. id is reassigned before each lookup, so a break always carries the id that just
    // failed.
    missingId: {
      id = R.id.donutProgress_where_average;
      DonutProgress donutProgressWhereAverage = ViewBindings.findChildViewById(rootView, id);
      if (donutProgressWhereAverage == null) {
        break missingId;
      }

      id = R.id.donutProgress_where_current;
      DonutProgress donutProgressWhereCurrent = ViewBindings.findChildViewById(rootView, id);
      if (donutProgressWhereCurrent == null) {
        break missingId;
      }

      id = R.id.measureResultRingCardSector_where_recommend;
      MeasureResultRingCardSector measureResultRingCardSectorWhereRecommend = ViewBindings.findChildViewById(rootView, id);
      if (measureResultRingCardSectorWhereRecommend == null) {
        break missingId;
      }

      id = R.id.textView_where_current;
      TextView textViewWhereCurrent = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereCurrent == null) {
        break missingId;
      }

      id = R.id.textView_where_percent;
      TextView textViewWherePercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewWherePercent == null) {
        break missingId;
      }

      id = R.id.textView_where_title;
      TextView textViewWhereTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, or a ClassCastException is
      // thrown after all six lookups pass.
      return new ViewMeasureresultRingcardBinding((ConstraintLayout) rootView,
          donutProgressWhereAverage, donutProgressWhereCurrent,
          measureResultRingCardSectorWhereRecommend, textViewWhereCurrent, textViewWherePercent,
          textViewWhereTitle);
    }
    // Example: if both rings are found but measureResultRingCardSector_where_recommend is missing,
    // the message ends in id/measureResultRingCardSector_where_recommend. No later text view is
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
