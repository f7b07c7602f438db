/*
 * Binds the view_hearthomecard layout, pulling out a BpmBar, two Guidelines, a HomeCardButton, an
 * ImageView and three TextViews for average, bpm and regularity. bind checks each id in turn and
 * either builds the object with all eight references or throws naming the first absent one; both
 * inflate overloads feed their root into bind. Besides the root, the object holds only these fixed
 * references.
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

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.bar.BpmBar;
import com.fenvebex.healthmate.view.button.HomeCardButton;

/**
 * Only bind calls the private constructor, so an instance exists only when all eight views were
 * found.
 */
public final class ViewHearthomecardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BpmBar bpmBarHeartHomeCard;

  /**
   * Guidelines are bound like any other view, so they also need ids in the layout, and a missing
   * one fails bind the same way a missing text view does.
   */
  @NonNull
  public final Guideline guidelineHeartHomeCard1;

  @NonNull
  public final Guideline guidelineHeartHomeCard2;

  @NonNull
  public final HomeCardButton homeCardButtonHeartHomeCard;

  @NonNull
  public final ImageView imageViewHeartHomeCard;

  @NonNull
  public final TextView textViewHeartHomeCardAverage;

  @NonNull
  public final TextView textViewHeartHomeCardBpm;

  @NonNull
  public final TextView textViewHeartHomeCardRegularity;

  private ViewHearthomecardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BpmBar bpmBarHeartHomeCard, @NonNull Guideline guidelineHeartHomeCard1,
      @NonNull Guideline guidelineHeartHomeCard2,
      @NonNull HomeCardButton homeCardButtonHeartHomeCard,
      @NonNull ImageView imageViewHeartHomeCard, @NonNull TextView textViewHeartHomeCardAverage,
      @NonNull TextView textViewHeartHomeCardBpm,
      @NonNull TextView textViewHeartHomeCardRegularity) {
    this.rootView = rootView;
    this.bpmBarHeartHomeCard = bpmBarHeartHomeCard;
    this.guidelineHeartHomeCard1 = guidelineHeartHomeCard1;
    this.guidelineHeartHomeCard2 = guidelineHeartHomeCard2;
    this.homeCardButtonHeartHomeCard = homeCardButtonHeartHomeCard;
    this.imageViewHeartHomeCard = imageViewHeartHomeCard;
    this.textViewHeartHomeCardAverage = textViewHeartHomeCardAverage;
    this.textViewHeartHomeCardBpm = textViewHeartHomeCardBpm;
    this.textViewHeartHomeCardRegularity = textViewHeartHomeCardRegularity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHearthomecardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and lacks parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHearthomecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout param creation here because attach is always false; the optional
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_hearthomecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHearthomecardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Checks run in field order, from bpmBar_heartHomeCard to textView_heartHomeCard_regularity,
    // and stop at the first null. If imageView_heartHomeCard and textView_heartHomeCard_bpm were
    // both absent, id is left at imageView_heartHomeCard and only that one is reported.
    missingId: {
      id = R.id.bpmBar_heartHomeCard;
      // The assignment casts the lookup result to BpmBar, so a view under this id of a different
      // class throws ClassCastException instead of the missing-view error.
      BpmBar bpmBarHeartHomeCard = ViewBindings.findChildViewById(rootView, id);
      if (bpmBarHeartHomeCard == null) {
        break missingId;
      }

      id = R.id.guideline_heartHomeCard_1;
      Guideline guidelineHeartHomeCard1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHeartHomeCard1 == null) {
        break missingId;
      }

      id = R.id.guideline_heartHomeCard_2;
      Guideline guidelineHeartHomeCard2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHeartHomeCard2 == null) {
        break missingId;
      }

      id = R.id.homeCardButton_heartHomeCard;
      HomeCardButton homeCardButtonHeartHomeCard = ViewBindings.findChildViewById(rootView, id);
      if (homeCardButtonHeartHomeCard == null) {
        break missingId;
      }

      id = R.id.imageView_heartHomeCard;
      ImageView imageViewHeartHomeCard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeartHomeCard == null) {
        break missingId;
      }

      id = R.id.textView_heartHomeCard_average;
      TextView textViewHeartHomeCardAverage = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeartHomeCardAverage == null) {
        break missingId;
      }

      id = R.id.textView_heartHomeCard_bpm;
      TextView textViewHeartHomeCardBpm = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeartHomeCardBpm == null) {
        break missingId;
      }

      id = R.id.textView_heartHomeCard_regularity;
      TextView textViewHeartHomeCardRegularity = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeartHomeCardRegularity == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws if the inflated layout has another root
      // type.
      return new ViewHearthomecardBinding((ConstraintLayout) rootView, bpmBarHeartHomeCard,
          guidelineHeartHomeCard1, guidelineHeartHomeCard2, homeCardButtonHeartHomeCard,
          imageViewHeartHomeCard, textViewHeartHomeCardAverage, textViewHeartHomeCardBpm,
          textViewHeartHomeCardRegularity);
    }
    // The numeric id is turned back into its resource name so the thrown message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
