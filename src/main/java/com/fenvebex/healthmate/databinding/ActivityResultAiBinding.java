/*
 * Binds the views of the activity_result_ai layout, whose root is a DrawerLayout, to typed final
 * fields so callers reach them without their own lookups. Callers either use inflate, which
 * inflates the layout, optionally adds it to a parent and passes the root to bind, or call bind
 * directly on a root that is already inflated. bind looks up each required child id in a fixed
 * order. It then either builds the instance through the private constructor or throws, naming the
 * first id it could not find. Once built, the object holds nothing but these references, and each
 * field keeps pointing at the same view for the object's lifetime.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.AppDrawer;
import com.fenvebex.healthmate.view.bar.AppBar;
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButtonAI;
import com.fenvebex.healthmate.view.card.AiSubResultCard;

/**
 * Instances come only from bind, since the constructor is private, so every field of an instance
 * refers to a view that was actually found and is never null.
 */
public final class ActivityResultAiBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; it is the same object as drawerLayoutAll, because bind
   * fills both from the one root view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RoundRectangleBlueButtonAI aiExitButton;

  @NonNull
  public final ConstraintLayout aiResultCenterArea;

  /**
   * aiResultFirst, aiResultSecond and aiResultThird share the AiSubResultCard type and differ only
   * by the id that bind resolves for each.
   */
  @NonNull
  public final AiSubResultCard aiResultFirst;

  @NonNull
  public final AiSubResultCard aiResultSecond;

  @NonNull
  public final ConstraintLayout aiResultSubArea;

  @NonNull
  public final ConstraintLayout aiResultTextArea;

  @NonNull
  public final AppCompatTextView aiResultTextview;

  @NonNull
  public final AiSubResultCard aiResultThird;

  @NonNull
  public final AppBar appBarAll;

  @NonNull
  public final AppDrawer appDrawerAll;

  @NonNull
  public final AppCompatTextView bpmAvgText;

  @NonNull
  public final ConstraintLayout chartLegend;

  @NonNull
  public final CombinedChart combinedChart;

  @NonNull
  public final AppCompatTextView combinedChartTitle;

  @NonNull
  public final ConstraintLayout contents;

  /**
   * Not looked up as a child: bind casts the root itself, so this field and rootView are always
   * the same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayoutAll;

  /**
   * Guideline is a ConstraintLayout helper that is not drawn, yet it is bound like any other view,
   * and a missing guideline makes bind throw just as a missing visible view would.
   */
  @NonNull
  public final Guideline guideline01;

  @NonNull
  public final Guideline guideline02;

  @NonNull
  public final AppCompatImageView informationButton;

  /**
   * Each of the four legend fields is resolved by its own id, so a layout change that drops any
   * one of them makes bind throw.
   */
  @NonNull
  public final LinearLayoutCompat legendAbnormal;

  @NonNull
  public final LinearLayoutCompat legendBpm;

  @NonNull
  public final LinearLayoutCompat legendCaution;

  @NonNull
  public final LinearLayoutCompat legendNormal;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final AppCompatImageView quoteMark1;

  @NonNull
  public final AppCompatImageView quoteMark2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView textAiResultMainLabel;

  @NonNull
  public final AppCompatTextView textAiResultMainPercent;

  /**
   * Only stores the references bind has already checked and does no lookup or validation of its
   * own; several arguments share a type, so a swapped argument order would still compile and bind
   * the wrong view.
   */
  private ActivityResultAiBinding(@NonNull DrawerLayout rootView,
      @NonNull RoundRectangleBlueButtonAI aiExitButton,
      @NonNull ConstraintLayout aiResultCenterArea, @NonNull AiSubResultCard aiResultFirst,
      @NonNull AiSubResultCard aiResultSecond, @NonNull ConstraintLayout aiResultSubArea,
      @NonNull ConstraintLayout aiResultTextArea, @NonNull AppCompatTextView aiResultTextview,
      @NonNull AiSubResultCard aiResultThird, @NonNull AppBar appBarAll,
      @NonNull AppDrawer appDrawerAll, @NonNull AppCompatTextView bpmAvgText,
      @NonNull ConstraintLayout chartLegend, @NonNull CombinedChart combinedChart,
      @NonNull AppCompatTextView combinedChartTitle, @NonNull ConstraintLayout contents,
      @NonNull DrawerLayout drawerLayoutAll, @NonNull Guideline guideline01,
      @NonNull Guideline guideline02, @NonNull AppCompatImageView informationButton,
      @NonNull LinearLayoutCompat legendAbnormal, @NonNull LinearLayoutCompat legendBpm,
      @NonNull LinearLayoutCompat legendCaution, @NonNull LinearLayoutCompat legendNormal,
      @NonNull AppCompatTextView noticeText, @NonNull PieChart pieChart,
      @NonNull AppCompatImageView quoteMark1, @NonNull AppCompatImageView quoteMark2,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView textAiResultMainLabel,
      @NonNull AppCompatTextView textAiResultMainPercent) {
    this.rootView = rootView;
    this.aiExitButton = aiExitButton;
    this.aiResultCenterArea = aiResultCenterArea;
    this.aiResultFirst = aiResultFirst;
    this.aiResultSecond = aiResultSecond;
    this.aiResultSubArea = aiResultSubArea;
    this.aiResultTextArea = aiResultTextArea;
    this.aiResultTextview = aiResultTextview;
    this.aiResultThird = aiResultThird;
    this.appBarAll = appBarAll;
    this.appDrawerAll = appDrawerAll;
    this.bpmAvgText = bpmAvgText;
    this.chartLegend = chartLegend;
    this.combinedChart = combinedChart;
    this.combinedChartTitle = combinedChartTitle;
    this.contents = contents;
    this.drawerLayoutAll = drawerLayoutAll;
    this.guideline01 = guideline01;
    this.guideline02 = guideline02;
    this.informationButton = informationButton;
    this.legendAbnormal = legendAbnormal;
    this.legendBpm = legendBpm;
    this.legendCaution = legendCaution;
    this.legendNormal = legendNormal;
    this.noticeText = noticeText;
    this.pieChart = pieChart;
    this.quoteMark1 = quoteMark1;
    this.quoteMark2 = quoteMark2;
    this.scrollView = scrollView;
    this.textAiResultMainLabel = textAiResultMainLabel;
    this.textAiResultMainPercent = textAiResultMainPercent;
  }

  /**
   * Returns the root narrowed from the View type that ViewBinding declares, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's XML layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityResultAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityResultAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // for that parent type without adding it. The inflater then returns the layout's own root;
    // with true it would return the parent, and the DrawerLayout cast in bind would fail.
    View root = inflater.inflate(R.layout.activity_result_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added before bind runs, so if bind throws, parent already holds the new view.
    return bind(root);
  }

  /**
   * The root must be a DrawerLayout. If any of the fifteen lookups before the cast fails, the
   * missing-view NullPointerException comes first; otherwise a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityResultAiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step writes id before its lookup, so that on a break id still holds the one that was
      // not found. For example, if ai_result_center_area is absent, id stays
      // R.id.ai_result_center_area and the message names it, even though aiExitButton was found.
      id = R.id.aiExitButton;
      // findChildViewById searches the root's descendants, not the root itself, so an id placed on
      // the DrawerLayout would not be found by these lookups.
      RoundRectangleBlueButtonAI aiExitButton = ViewBindings.findChildViewById(rootView, id);
      if (aiExitButton == null) {
        break missingId;
      }

      id = R.id.ai_result_center_area;
      ConstraintLayout aiResultCenterArea = ViewBindings.findChildViewById(rootView, id);
      if (aiResultCenterArea == null) {
        break missingId;
      }

      id = R.id.ai_result_first;
      AiSubResultCard aiResultFirst = ViewBindings.findChildViewById(rootView, id);
      if (aiResultFirst == null) {
        break missingId;
      }

      id = R.id.ai_result_second;
      AiSubResultCard aiResultSecond = ViewBindings.findChildViewById(rootView, id);
      if (aiResultSecond == null) {
        break missingId;
      }

      id = R.id.ai_result_sub_area;
      ConstraintLayout aiResultSubArea = ViewBindings.findChildViewById(rootView, id);
      if (aiResultSubArea == null) {
        break missingId;
      }

      id = R.id.ai_result_text_area;
      ConstraintLayout aiResultTextArea = ViewBindings.findChildViewById(rootView, id);
      if (aiResultTextArea == null) {
        break missingId;
      }

      id = R.id.ai_result_textview;
      AppCompatTextView aiResultTextview = ViewBindings.findChildViewById(rootView, id);
      if (aiResultTextview == null) {
        break missingId;
      }

      id = R.id.ai_result_third;
      AiSubResultCard aiResultThird = ViewBindings.findChildViewById(rootView, id);
      if (aiResultThird == null) {
        break missingId;
      }

      id = R.id.appBar_all;
      AppBar appBarAll = ViewBindings.findChildViewById(rootView, id);
      if (appBarAll == null) {
        break missingId;
      }

      id = R.id.appDrawer_all;
      AppDrawer appDrawerAll = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerAll == null) {
        break missingId;
      }

      id = R.id.bpm_avg_text;
      AppCompatTextView bpmAvgText = ViewBindings.findChildViewById(rootView, id);
      if (bpmAvgText == null) {
        break missingId;
      }

      id = R.id.chart_legend;
      ConstraintLayout chartLegend = ViewBindings.findChildViewById(rootView, id);
      if (chartLegend == null) {
        break missingId;
      }

      id = R.id.combined_chart;
      CombinedChart combinedChart = ViewBindings.findChildViewById(rootView, id);
      if (combinedChart == null) {
        break missingId;
      }

      id = R.id.combined_chart_title;
      AppCompatTextView combinedChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (combinedChartTitle == null) {
        break missingId;
      }

      id = R.id.contents;
      ConstraintLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      // The root is the drawer layout itself, so it is cast rather than searched for; a root of
      // any other type throws ClassCastException here, after the fifteen earlier lookups have
      // succeeded.
      DrawerLayout drawerLayoutAll = (DrawerLayout) rootView;

      id = R.id.guideline_01;
      Guideline guideline01 = ViewBindings.findChildViewById(rootView, id);
      if (guideline01 == null) {
        break missingId;
      }

      id = R.id.guideline_02;
      Guideline guideline02 = ViewBindings.findChildViewById(rootView, id);
      if (guideline02 == null) {
        break missingId;
      }

      id = R.id.information_button;
      AppCompatImageView informationButton = ViewBindings.findChildViewById(rootView, id);
      if (informationButton == null) {
        break missingId;
      }

      id = R.id.legend_abnormal;
      LinearLayoutCompat legendAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (legendAbnormal == null) {
        break missingId;
      }

      id = R.id.legend_bpm;
      LinearLayoutCompat legendBpm = ViewBindings.findChildViewById(rootView, id);
      if (legendBpm == null) {
        break missingId;
      }

      id = R.id.legend_caution;
      LinearLayoutCompat legendCaution = ViewBindings.findChildViewById(rootView, id);
      if (legendCaution == null) {
        break missingId;
      }

      id = R.id.legend_normal;
      LinearLayoutCompat legendNormal = ViewBindings.findChildViewById(rootView, id);
      if (legendNormal == null) {
        break missingId;
      }

      id = R.id.notice_text;
      AppCompatTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.quote_mark_1;
      AppCompatImageView quoteMark1 = ViewBindings.findChildViewById(rootView, id);
      if (quoteMark1 == null) {
        break missingId;
      }

      id = R.id.quote_mark_2;
      AppCompatImageView quoteMark2 = ViewBindings.findChildViewById(rootView, id);
      if (quoteMark2 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_ai_result_main_label;
      AppCompatTextView textAiResultMainLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAiResultMainLabel == null) {
        break missingId;
      }

      id = R.id.text_ai_result_main_percent;
      AppCompatTextView textAiResultMainPercent = ViewBindings.findChildViewById(rootView, id);
      if (textAiResultMainPercent == null) {
        break missingId;
      }

      // The cast is repeated because the parameter is typed as View; it cannot fail here, since
      // the same cast already succeeded above.
      return new ActivityResultAiBinding((DrawerLayout) rootView, aiExitButton, aiResultCenterArea,
          aiResultFirst, aiResultSecond, aiResultSubArea, aiResultTextArea, aiResultTextview,
          aiResultThird, appBarAll, appDrawerAll, bpmAvgText, chartLegend, combinedChart,
          combinedChartTitle, contents, drawerLayoutAll, guideline01, guideline02,
          informationButton, legendAbnormal, legendBpm, legendCaution, legendNormal, noticeText,
          pieChart, quoteMark1, quoteMark2, scrollView, textAiResultMainLabel,
          textAiResultMainPercent);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing pie chart is reported with a name ending in
    // id/pieChart.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name goes into the exception message, so the failure points at the layout entry
    // that is missing instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
