/*
 * Holds typed references to the ten child views of the layout_measureresultlung resource under its
 * ScrollView root: playback, three MeasureResultTextBar rows, two action buttons, two text views
 * and a visualizer. inflate creates the view tree and hands it to bind, which can also wrap a tree
 * created elsewhere. bind finds each child by id in a fixed order and builds the holder only after
 * all ten are found. Otherwise it throws a NullPointerException with the first missing id's
 * resource name, so an instance never holds a null field.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.audio.visualizer.LineBarVisualizer2;
import com.fenvebex.healthmate.view.bar.MeasureResultSelectedBar;
import com.fenvebex.healthmate.view.bar.MeasureResultTextBar;
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton;

public final class LayoutMeasureresultlungBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkBoxMeasureResultLungPlay;

  @NonNull
  public final MeasureResultSelectedBar measureResultSelectedBarMeasureResultLung;

  /**
   * The breath, mode and time bars share the MeasureResultTextBar type. Only the id each is looked
   * up by in bind decides which bar it refers to.
   */
  @NonNull
  public final MeasureResultTextBar measureResultTextBarMeasureResultLungBreath;

  @NonNull
  public final MeasureResultTextBar measureResultTextBarMeasureResultLungMode;

  @NonNull
  public final MeasureResultTextBar measureResultTextBarMeasureResultLungTime;

  @NonNull
  public final RoundRectangleBlueButton roundRectangleBlueButtonMeasureResultLungAi;

  @NonNull
  public final RoundRectangleBlueButton roundRectangleBlueButtonMeasureResultLungSave;

  @NonNull
  public final TextView textViewMeasureResultLungForAccurate;

  /**
   * This is a plain TextView, separate from measureResultTextBarMeasureResultLungTime, which is a
   * MeasureResultTextBar. Each comes from its own id.
   */
  @NonNull
  public final TextView textViewMeasureResultLungTime;

  @NonNull
  public final LineBarVisualizer2 visualizer;

  /**
   * The constructor is private, so bind is its only caller. The arguments are positional, so any
   * change to the field list must change this signature and the call in bind together.
   */
  private LayoutMeasureresultlungBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkBoxMeasureResultLungPlay,
      @NonNull MeasureResultSelectedBar measureResultSelectedBarMeasureResultLung,
      @NonNull MeasureResultTextBar measureResultTextBarMeasureResultLungBreath,
      @NonNull MeasureResultTextBar measureResultTextBarMeasureResultLungMode,
      @NonNull MeasureResultTextBar measureResultTextBarMeasureResultLungTime,
      @NonNull RoundRectangleBlueButton roundRectangleBlueButtonMeasureResultLungAi,
      @NonNull RoundRectangleBlueButton roundRectangleBlueButtonMeasureResultLungSave,
      @NonNull TextView textViewMeasureResultLungForAccurate,
      @NonNull TextView textViewMeasureResultLungTime, @NonNull LineBarVisualizer2 visualizer) {
    this.rootView = rootView;
    this.checkBoxMeasureResultLungPlay = checkBoxMeasureResultLungPlay;
    this.measureResultSelectedBarMeasureResultLung = measureResultSelectedBarMeasureResultLung;
    this.measureResultTextBarMeasureResultLungBreath = measureResultTextBarMeasureResultLungBreath;
    this.measureResultTextBarMeasureResultLungMode = measureResultTextBarMeasureResultLungMode;
    this.measureResultTextBarMeasureResultLungTime = measureResultTextBarMeasureResultLungTime;
    this.roundRectangleBlueButtonMeasureResultLungAi = roundRectangleBlueButtonMeasureResultLungAi;
    this.roundRectangleBlueButtonMeasureResultLungSave = roundRectangleBlueButtonMeasureResultLungSave;
    this.textViewMeasureResultLungForAccurate = textViewMeasureResultLungForAccurate;
    this.textViewMeasureResultLungTime = textViewMeasureResultLungTime;
    this.visualizer = visualizer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so inflation produces no layout parameters from a parent.
   * The caller places the root afterwards.
   */
  @NonNull
  public static LayoutMeasureresultlungBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeasureresultlungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. Attaching happens only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_measureresultlung, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeasureresultlungBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the error path after it can read which lookup
    // broke out.
    int id;
    // For example, if the checkbox and selected bar are found but the breath bar is not, id stays
    // R.id.measureResultTextBar_measureResultLung_breath, and the message ends with that
    // resource's name.
    missingId: {
      id = R.id.checkBox_measureResultLung_play;
      CheckBox checkBoxMeasureResultLungPlay = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMeasureResultLungPlay == null) {
        break missingId;
      }

      id = R.id.measureResultSelectedBar_measureResultLung;
      MeasureResultSelectedBar measureResultSelectedBarMeasureResultLung = ViewBindings.findChildViewById(rootView, id);
      if (measureResultSelectedBarMeasureResultLung == null) {
        break missingId;
      }

      id = R.id.measureResultTextBar_measureResultLung_breath;
      MeasureResultTextBar measureResultTextBarMeasureResultLungBreath = ViewBindings.findChildViewById(rootView, id);
      if (measureResultTextBarMeasureResultLungBreath == null) {
        break missingId;
      }

      id = R.id.measureResultTextBar_measureResultLung_mode;
      MeasureResultTextBar measureResultTextBarMeasureResultLungMode = ViewBindings.findChildViewById(rootView, id);
      if (measureResultTextBarMeasureResultLungMode == null) {
        break missingId;
      }

      id = R.id.measureResultTextBar_measureResultLung_time;
      MeasureResultTextBar measureResultTextBarMeasureResultLungTime = ViewBindings.findChildViewById(rootView, id);
      if (measureResultTextBarMeasureResultLungTime == null) {
        break missingId;
      }

      id = R.id.roundRectangleBlueButton_measureResultLung_ai;
      RoundRectangleBlueButton roundRectangleBlueButtonMeasureResultLungAi = ViewBindings.findChildViewById(rootView, id);
      if (roundRectangleBlueButtonMeasureResultLungAi == null) {
        break missingId;
      }

      id = R.id.roundRectangleBlueButton_measureResultLung_save;
      RoundRectangleBlueButton roundRectangleBlueButtonMeasureResultLungSave = ViewBindings.findChildViewById(rootView, id);
      if (roundRectangleBlueButtonMeasureResultLungSave == null) {
        break missingId;
      }

      id = R.id.textView_measureResultLung_forAccurate;
      TextView textViewMeasureResultLungForAccurate = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultLungForAccurate == null) {
        break missingId;
      }

      id = R.id.textView_measureResultLung_time;
      TextView textViewMeasureResultLungTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultLungTime == null) {
        break missingId;
      }

      // The heart result layout uses the same visualizer id, so one constant finds the
      // LineBarVisualizer2 in either layout.
      id = R.id.visualizer;
      LineBarVisualizer2 visualizer = ViewBindings.findChildViewById(rootView, id);
      if (visualizer == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups succeed. The ScrollView cast throws
      // ClassCastException if rootView has any other type.
      return new LayoutMeasureresultlungBinding((ScrollView) rootView,
          checkBoxMeasureResultLungPlay, measureResultSelectedBarMeasureResultLung,
          measureResultTextBarMeasureResultLungBreath, measureResultTextBarMeasureResultLungMode,
          measureResultTextBarMeasureResultLungTime, roundRectangleBlueButtonMeasureResultLungAi,
          roundRectangleBlueButtonMeasureResultLungSave, textViewMeasureResultLungForAccurate,
          textViewMeasureResultLungTime, visualizer);
    }
    // The name reads package:type/entry, e.g. "com.fenvebex.healthmate:id/visualizer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
