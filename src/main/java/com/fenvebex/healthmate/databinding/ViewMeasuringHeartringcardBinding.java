/*
 * Binds the heart ring measuring card layout. The `inflate` methods build the view tree from
 * R.layout.view_measuring_heartringcard and pass it to `bind`. `bind` looks up ten required child
 * views by id and hands them, with the root, to the private constructor. Callers can also call
 * `bind` directly on a tree inflated elsewhere. Every path ends in `bind`, so a missing child
 * always surfaces as the same exception and no partly filled binding is ever returned. Each field
 * is set once and never changes.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.fenvebex.healthmate.R;

public final class ViewMeasuringHeartringcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DonutProgress donutProgressMeasuring;

  /**
   * The three Guideline fields are required just like the visible views, so `bind` fails if any of
   * them is absent from the layout.
   */
  @NonNull
  public final Guideline guidelineWhereH1;

  @NonNull
  public final Guideline guidelineWhereH2;

  @NonNull
  public final Guideline guidelineWhereV1;

  @NonNull
  public final ImageView imageViewMeasuringAnimation;

  @NonNull
  public final TextView textViewWhereBpm;

  @NonNull
  public final TextView textViewWhereRegularity;

  @NonNull
  public final TextView textViewWhereTitleBpm;

  @NonNull
  public final TextView textViewWhereTitlePercent;

  @NonNull
  public final TextView textViewWhereTitleRegularity;

  private ViewMeasuringHeartringcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DonutProgress donutProgressMeasuring, @NonNull Guideline guidelineWhereH1,
      @NonNull Guideline guidelineWhereH2, @NonNull Guideline guidelineWhereV1,
      @NonNull ImageView imageViewMeasuringAnimation, @NonNull TextView textViewWhereBpm,
      @NonNull TextView textViewWhereRegularity, @NonNull TextView textViewWhereTitleBpm,
      @NonNull TextView textViewWhereTitlePercent, @NonNull TextView textViewWhereTitleRegularity) {
    this.rootView = rootView;
    this.donutProgressMeasuring = donutProgressMeasuring;
    this.guidelineWhereH1 = guidelineWhereH1;
    this.guidelineWhereH2 = guidelineWhereH2;
    this.guidelineWhereV1 = guidelineWhereV1;
    this.imageViewMeasuringAnimation = imageViewMeasuringAnimation;
    this.textViewWhereBpm = textViewWhereBpm;
    this.textViewWhereRegularity = textViewWhereRegularity;
    this.textViewWhereTitleBpm = textViewWhereTitleBpm;
    this.textViewWhereTitlePercent = textViewWhereTitlePercent;
    this.textViewWhereTitleRegularity = textViewWhereTitleRegularity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeasuringHeartringcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasuringHeartringcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false and done by `addView` below. Inflating with attach true
    // would return `parent` rather than the card's own root, and `bind` needs that root. Passing
    // `parent` still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.view_measuring_heartringcard, parent, false);
    // When `attachToParent` is true, `parent` must be non-null or `addView` throws
    // NullPointerException. With false, a null `parent` is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasuringHeartringcardBinding bind(@NonNull View rootView) {
    // `id` always holds the id of the lookup in progress. When a lookup returns null, the break
    // leaves the labeled block with that missing view's id still in `id` for the error message
    // below.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure. For example, if
      // guideline_where_h2 is absent, the donut and h1 lookups succeed and the h2 lookup breaks
      // out. The message then names guideline_where_h2, and the remaining seven views are never
      // searched.
      id = R.id.donutProgress_measuring;
      DonutProgress donutProgressMeasuring = ViewBindings.findChildViewById(rootView, id);
      if (donutProgressMeasuring == null) {
        break missingId;
      }

      id = R.id.guideline_where_h1;
      Guideline guidelineWhereH1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineWhereH1 == null) {
        break missingId;
      }

      id = R.id.guideline_where_h2;
      Guideline guidelineWhereH2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineWhereH2 == null) {
        break missingId;
      }

      id = R.id.guideline_where_v1;
      Guideline guidelineWhereV1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineWhereV1 == null) {
        break missingId;
      }

      id = R.id.imageView_measuring_animation;
      ImageView imageViewMeasuringAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMeasuringAnimation == null) {
        break missingId;
      }

      id = R.id.textView_where_bpm;
      TextView textViewWhereBpm = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereBpm == null) {
        break missingId;
      }

      id = R.id.textView_where_regularity;
      TextView textViewWhereRegularity = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereRegularity == null) {
        break missingId;
      }

      id = R.id.textView_where_title_bpm;
      TextView textViewWhereTitleBpm = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereTitleBpm == null) {
        break missingId;
      }

      id = R.id.textView_where_title_percent;
      TextView textViewWhereTitlePercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereTitlePercent == null) {
        break missingId;
      }

      id = R.id.textView_where_title_regularity;
      TextView textViewWhereTitleRegularity = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereTitleRegularity == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException here.
      return new ViewMeasuringHeartringcardBinding((ConstraintLayout) rootView,
          donutProgressMeasuring, guidelineWhereH1, guidelineWhereH2, guidelineWhereV1,
          imageViewMeasuringAnimation, textViewWhereBpm, textViewWhereRegularity,
          textViewWhereTitleBpm, textViewWhereTitlePercent, textViewWhereTitleRegularity);
    }
    // `getResourceName` turns the numeric id into its package:type/entry resource name, so the
    // message shows a readable id. This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
