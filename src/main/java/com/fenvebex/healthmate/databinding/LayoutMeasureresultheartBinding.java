/*
 * Holds typed references to the views of the layout_measureresultheart resource under its
 * ScrollView root, so callers reach the play checkbox, the image and text pairs, ring cards,
 * buttons and visualizer without their own id lookups. inflate builds the view tree and hands it
 * to bind, and bind can also wrap a tree built elsewhere. bind looks up fourteen children in a
 * fixed order and constructs the holder only if all of them are present, so every public field is
 * non-null once an instance exists. The first absent child stops binding with a
 * NullPointerException that names its resource.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.audio.visualizer.LineBarVisualizer2;
import com.fenvebex.healthmate.view.bar.MeasureResultSelectedBar;
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton;
import com.fenvebex.healthmate.view.card.MeasureResultRingCard;

public final class LayoutMeasureresultheartBinding implements ViewBinding {
  /**
   * Declared as ScrollView, so getRoot hands callers the scroll container directly without a cast.
   * The field itself is reached only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkBoxMeasureResultHeartPlay;

  /**
   * ivAverage, ivCurrent and ivRecommend pair by name with tvAverage, tvCurrent and tvRecommend.
   * The holder only keeps references and sets no image or text on any of them.
   */
  @NonNull
  public final ImageView ivAverage;

  @NonNull
  public final ImageView ivCurrent;

  @NonNull
  public final ImageView ivRecommend;

  /**
   * Both ring cards share the MeasureResultRingCard type and differ only by resource id, heartRate
   * versus Regularity. Swapping those ids in bind would swap which card each field points to, and
   * the compiler would not object.
   */
  @NonNull
  public final MeasureResultRingCard measureResultRingCardWhereHeartRate;

  @NonNull
  public final MeasureResultRingCard measureResultRingCardWhereRegularity;

  @NonNull
  public final MeasureResultSelectedBar measureResultSelectedBarMeasureResultHeart;

  /**
   * Like the ring cards, the two buttons share one type. Only the ids used in bind keep the ai and
   * save fields from trading places.
   */
  @NonNull
  public final RoundRectangleBlueButton roundRectangleBlueButtonMeasureResultHeartAi;

  @NonNull
  public final RoundRectangleBlueButton roundRectangleBlueButtonMeasureResultHeartSave;

  @NonNull
  public final TextView textViewMeasureResultHeartTime;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final LineBarVisualizer2 visualizer;

  /**
   * The constructor is private, so bind is the only way to get an instance and its all-present
   * check cannot be skipped. The arguments are positional and must stay in the order bind passes
   * them.
   */
  private LayoutMeasureresultheartBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkBoxMeasureResultHeartPlay, @NonNull ImageView ivAverage,
      @NonNull ImageView ivCurrent, @NonNull ImageView ivRecommend,
      @NonNull MeasureResultRingCard measureResultRingCardWhereHeartRate,
      @NonNull MeasureResultRingCard measureResultRingCardWhereRegularity,
      @NonNull MeasureResultSelectedBar measureResultSelectedBarMeasureResultHeart,
      @NonNull RoundRectangleBlueButton roundRectangleBlueButtonMeasureResultHeartAi,
      @NonNull RoundRectangleBlueButton roundRectangleBlueButtonMeasureResultHeartSave,
      @NonNull TextView textViewMeasureResultHeartTime, @NonNull TextView tvAverage,
      @NonNull TextView tvCurrent, @NonNull TextView tvRecommend,
      @NonNull LineBarVisualizer2 visualizer) {
    this.rootView = rootView;
    this.checkBoxMeasureResultHeartPlay = checkBoxMeasureResultHeartPlay;
    this.ivAverage = ivAverage;
    this.ivCurrent = ivCurrent;
    this.ivRecommend = ivRecommend;
    this.measureResultRingCardWhereHeartRate = measureResultRingCardWhereHeartRate;
    this.measureResultRingCardWhereRegularity = measureResultRingCardWhereRegularity;
    this.measureResultSelectedBarMeasureResultHeart = measureResultSelectedBarMeasureResultHeart;
    this.roundRectangleBlueButtonMeasureResultHeartAi = roundRectangleBlueButtonMeasureResultHeartAi;
    this.roundRectangleBlueButtonMeasureResultHeartSave = roundRectangleBlueButtonMeasureResultHeartSave;
    this.textViewMeasureResultHeartTime = textViewMeasureResultHeartTime;
    this.tvAverage = tvAverage;
    this.tvCurrent = tvCurrent;
    this.tvRecommend = tvRecommend;
    this.visualizer = visualizer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeasureresultheartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root goes into parent through addView after inflation, and
   * bind then runs on that same root. A non-null parent is required in that case.
   */
  @NonNull
  public static LayoutMeasureresultheartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root itself, so the addView below is the only
    // step that attaches it.
    View root = inflater.inflate(R.layout.layout_measureresultheart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeasureresultheartBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can still read which lookup
    // failed.
    int id;
    // For example, if ivCurrent exists but ivRecommend does not, the break after the ivRecommend
    // lookup leaves id equal to R.id.ivRecommend, and none of the ten later lookups run.
    missingId: {
      id = R.id.checkBox_measureResultHeart_play;
      CheckBox checkBoxMeasureResultHeartPlay = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMeasureResultHeartPlay == null) {
        break missingId;
      }

      id = R.id.ivAverage;
      ImageView ivAverage = ViewBindings.findChildViewById(rootView, id);
      if (ivAverage == null) {
        break missingId;
      }

      id = R.id.ivCurrent;
      ImageView ivCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent == null) {
        break missingId;
      }

      id = R.id.ivRecommend;
      ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.measureResultRingCard_where_heartRate;
      MeasureResultRingCard measureResultRingCardWhereHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (measureResultRingCardWhereHeartRate == null) {
        break missingId;
      }

      id = R.id.measureResultRingCard_where_Regularity;
      MeasureResultRingCard measureResultRingCardWhereRegularity = ViewBindings.findChildViewById(rootView, id);
      if (measureResultRingCardWhereRegularity == null) {
        break missingId;
      }

      id = R.id.measureResultSelectedBar_measureResultHeart;
      MeasureResultSelectedBar measureResultSelectedBarMeasureResultHeart = ViewBindings.findChildViewById(rootView, id);
      if (measureResultSelectedBarMeasureResultHeart == null) {
        break missingId;
      }

      id = R.id.roundRectangleBlueButton_measureResultHeart_ai;
      RoundRectangleBlueButton roundRectangleBlueButtonMeasureResultHeartAi = ViewBindings.findChildViewById(rootView, id);
      if (roundRectangleBlueButtonMeasureResultHeartAi == null) {
        break missingId;
      }

      id = R.id.roundRectangleBlueButton_measureResultHeart_save;
      RoundRectangleBlueButton roundRectangleBlueButtonMeasureResultHeartSave = ViewBindings.findChildViewById(rootView, id);
      if (roundRectangleBlueButtonMeasureResultHeartSave == null) {
        break missingId;
      }

      id = R.id.textView_measureResultHeart_time;
      TextView textViewMeasureResultHeartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultHeartTime == null) {
        break missingId;
      }

      id = R.id.tvAverage;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The lung result layout uses the same visualizer id. Lookup is by id alone, so one constant
      // finds the LineBarVisualizer2 in either layout.
      id = R.id.visualizer;
      LineBarVisualizer2 visualizer = ViewBindings.findChildViewById(rootView, id);
      if (visualizer == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups returned non-null. Casting rootView to
      // ScrollView throws ClassCastException if the root is of any other type.
      return new LayoutMeasureresultheartBinding((ScrollView) rootView,
          checkBoxMeasureResultHeartPlay, ivAverage, ivCurrent, ivRecommend,
          measureResultRingCardWhereHeartRate, measureResultRingCardWhereRegularity,
          measureResultSelectedBarMeasureResultHeart, roundRectangleBlueButtonMeasureResultHeartAi,
          roundRectangleBlueButtonMeasureResultHeartSave, textViewMeasureResultHeartTime, tvAverage,
          tvCurrent, tvRecommend, visualizer);
    }
    // Example message: "Missing required view with ID: com.fenvebex.healthmate:id/tvCurrent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
