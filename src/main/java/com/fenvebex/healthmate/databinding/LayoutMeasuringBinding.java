/*
 * Binds R.layout.layout_measuring, rooted at a ConstraintLayout, to sixteen final fields: layout
 * groups, two ring cards, a selected bar, six text views and a LineBarVisualizer2. Callers go
 * through inflate, which loads the layout and calls bind, or call bind directly on a view tree
 * they already hold. bind resolves each child by id in declaration order and builds the binding
 * only once all sixteen are found. Otherwise it throws a NullPointerException naming the first
 * missing id. Once built, the binding holds no state beyond these fixed references.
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
import com.fenvebex.healthmate.view.audio.visualizer.LineBarVisualizer2;
import com.fenvebex.healthmate.view.bar.MeasuringSelectedBar;
import com.fenvebex.healthmate.view.card.MeasuringHeartRingCard;
import com.fenvebex.healthmate.view.card.MeasuringLungRingCard;

public final class LayoutMeasuringBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to ConstraintLayout, so a root
   * of any other type makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutMeasuring1;

  @NonNull
  public final ConstraintLayout constraintLayoutMeasuring2;

  @NonNull
  public final ConstraintLayout constraintLayoutMeasuring3;

  @NonNull
  public final ConstraintLayout constraintLayoutMeasuring4;

  @NonNull
  public final ConstraintLayout constraintLayoutMeasuringHeartInfo;

  @NonNull
  public final ConstraintLayout constraintLayoutMeasuringLungInfo;

  @NonNull
  public final MeasuringHeartRingCard measuringHeartRingCardWhere;

  @NonNull
  public final MeasuringLungRingCard measuringLungRingCardWhere;

  @NonNull
  public final MeasuringSelectedBar selectedMeasuringBarMeasuring;

  @NonNull
  public final TextView textViewMeasuringBreatheMsg;

  @NonNull
  public final TextView textViewMeasuringDecibel;

  @NonNull
  public final TextView textViewMeasuringDecibelTitle;

  @NonNull
  public final TextView textViewMeasuringHeartRate;

  @NonNull
  public final TextView textViewMeasuringHeartRateTitle;

  @NonNull
  public final TextView textViewMeasuringTime;

  /**
   * Checked last in bind, so a missing visualizer is only reported when all fifteen earlier
   * lookups have already succeeded.
   */
  @NonNull
  public final LineBarVisualizer2 visualizer;

  /**
   * Parameters are positional and many share a type, such as the six TextView arguments, so the
   * order here must match the call in bind exactly. Swapping textViewMeasuringDecibel with
   * textViewMeasuringDecibelTitle would still compile and would silently put each reference in the
   * other's field.
   */
  private LayoutMeasuringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutMeasuring1,
      @NonNull ConstraintLayout constraintLayoutMeasuring2,
      @NonNull ConstraintLayout constraintLayoutMeasuring3,
      @NonNull ConstraintLayout constraintLayoutMeasuring4,
      @NonNull ConstraintLayout constraintLayoutMeasuringHeartInfo,
      @NonNull ConstraintLayout constraintLayoutMeasuringLungInfo,
      @NonNull MeasuringHeartRingCard measuringHeartRingCardWhere,
      @NonNull MeasuringLungRingCard measuringLungRingCardWhere,
      @NonNull MeasuringSelectedBar selectedMeasuringBarMeasuring,
      @NonNull TextView textViewMeasuringBreatheMsg, @NonNull TextView textViewMeasuringDecibel,
      @NonNull TextView textViewMeasuringDecibelTitle,
      @NonNull TextView textViewMeasuringHeartRate,
      @NonNull TextView textViewMeasuringHeartRateTitle,
      @NonNull TextView textViewMeasuringTime, @NonNull LineBarVisualizer2 visualizer) {
    this.rootView = rootView;
    this.constraintLayoutMeasuring1 = constraintLayoutMeasuring1;
    this.constraintLayoutMeasuring2 = constraintLayoutMeasuring2;
    this.constraintLayoutMeasuring3 = constraintLayoutMeasuring3;
    this.constraintLayoutMeasuring4 = constraintLayoutMeasuring4;
    this.constraintLayoutMeasuringHeartInfo = constraintLayoutMeasuringHeartInfo;
    this.constraintLayoutMeasuringLungInfo = constraintLayoutMeasuringLungInfo;
    this.measuringHeartRingCardWhere = measuringHeartRingCardWhere;
    this.measuringLungRingCardWhere = measuringLungRingCardWhere;
    this.selectedMeasuringBarMeasuring = selectedMeasuringBarMeasuring;
    this.textViewMeasuringBreatheMsg = textViewMeasuringBreatheMsg;
    this.textViewMeasuringDecibel = textViewMeasuringDecibel;
    this.textViewMeasuringDecibelTitle = textViewMeasuringDecibelTitle;
    this.textViewMeasuringHeartRate = textViewMeasuringHeartRate;
    this.textViewMeasuringHeartRateTitle = textViewMeasuringHeartRateTitle;
    this.textViewMeasuringTime = textViewMeasuringTime;
    this.visualizer = visualizer;
  }

  /**
   * Narrows the return type to ConstraintLayout, letting callers apply constraint-specific calls
   * to the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is created without
   * LayoutParams and the caller adds it to a container itself.
   */
  @NonNull
  public static LayoutMeasuringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeasuringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout root that bind expects.
    // The parent, when given, only determines the LayoutParams built from the root's layout_
    // attributes.
    View root = inflater.inflate(R.layout.layout_measuring, parent, false);
    // The caller must supply a non-null parent whenever attachToParent is true, because addView is
    // called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeasuringBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step first stores the id in id, then looks it up, so at any break id names exactly
      // the view that was missing. For example, if only textView_measuring_time is absent, the
      // fourteen lookups before it succeed and id ends as R.id.textView_measuring_time.
      id = R.id.constraintLayout_measuring_1;
      ConstraintLayout constraintLayoutMeasuring1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMeasuring1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_measuring_2;
      ConstraintLayout constraintLayoutMeasuring2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMeasuring2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_measuring_3;
      ConstraintLayout constraintLayoutMeasuring3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMeasuring3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_measuring_4;
      ConstraintLayout constraintLayoutMeasuring4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMeasuring4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_measuring_heart_info;
      ConstraintLayout constraintLayoutMeasuringHeartInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMeasuringHeartInfo == null) {
        break missingId;
      }

      id = R.id.constraintLayout_measuring_lung_info;
      ConstraintLayout constraintLayoutMeasuringLungInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMeasuringLungInfo == null) {
        break missingId;
      }

      id = R.id.measuringHeartRingCard_where;
      MeasuringHeartRingCard measuringHeartRingCardWhere = ViewBindings.findChildViewById(rootView, id);
      if (measuringHeartRingCardWhere == null) {
        break missingId;
      }

      id = R.id.measuringLungRingCard_where;
      MeasuringLungRingCard measuringLungRingCardWhere = ViewBindings.findChildViewById(rootView, id);
      if (measuringLungRingCardWhere == null) {
        break missingId;
      }

      id = R.id.selectedMeasuringBar_measuring;
      MeasuringSelectedBar selectedMeasuringBarMeasuring = ViewBindings.findChildViewById(rootView, id);
      if (selectedMeasuringBarMeasuring == null) {
        break missingId;
      }

      id = R.id.textView_measuring_breathe_msg;
      TextView textViewMeasuringBreatheMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasuringBreatheMsg == null) {
        break missingId;
      }

      id = R.id.textView_measuring_decibel;
      TextView textViewMeasuringDecibel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasuringDecibel == null) {
        break missingId;
      }

      id = R.id.textView_measuring_decibel_title;
      TextView textViewMeasuringDecibelTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasuringDecibelTitle == null) {
        break missingId;
      }

      id = R.id.textView_measuring_heartRate;
      TextView textViewMeasuringHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasuringHeartRate == null) {
        break missingId;
      }

      id = R.id.textView_measuring_heartRate_title;
      TextView textViewMeasuringHeartRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasuringHeartRateTitle == null) {
        break missingId;
      }

      id = R.id.textView_measuring_time;
      TextView textViewMeasuringTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasuringTime == null) {
        break missingId;
      }

      id = R.id.visualizer;
      LineBarVisualizer2 visualizer = ViewBindings.findChildViewById(rootView, id);
      if (visualizer == null) {
        break missingId;
      }

      // Only reached when every lookup above produced a non-null view. The arguments follow the
      // constructor's parameter order one for one.
      return new LayoutMeasuringBinding((ConstraintLayout) rootView, constraintLayoutMeasuring1,
          constraintLayoutMeasuring2, constraintLayoutMeasuring3, constraintLayoutMeasuring4,
          constraintLayoutMeasuringHeartInfo, constraintLayoutMeasuringLungInfo,
          measuringHeartRingCardWhere, measuringLungRingCardWhere, selectedMeasuringBarMeasuring,
          textViewMeasuringBreatheMsg, textViewMeasuringDecibel, textViewMeasuringDecibelTitle,
          textViewMeasuringHeartRate, textViewMeasuringHeartRateTitle, textViewMeasuringTime,
          visualizer);
    }
    // getResourceName gives the readable package:type/entry form of id, so the message ends in
    // something like id/textView_measuring_time instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException stops the caller at the point of binding, so code using the fields
    // later can rely on none of them being null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
