/*
 * Binds the layout R.layout.view_historyhearttapbar, whose root is a ConstraintLayout, and exposes
 * a Guideline, two TextViews and two plain Views as fields. inflate builds the tree and passes its
 * root to bind. bind checks the five ids one after another and builds the binding only if every
 * child exists; otherwise it throws NullPointerException naming the missing id.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

/**
 * Every field is final and non-null once constructed; getRoot returns the same ConstraintLayout
 * that bind received.
 */
@SuppressWarnings("all")
public final class ViewHistoryhearttapbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineHistoryHeart1;

  @NonNull
  public final TextView textViewHistoryHeartDashboard;

  @NonNull
  public final TextView textViewHistoryHeartList;

  /**
   * Typed as plain View, so callers get only View methods on this child and on
   * viewHistoryHeartList unless they cast.
   */
  @NonNull
  public final View viewHistoryHeartDashboard;

  @NonNull
  public final View viewHistoryHeartList;

  private ViewHistoryhearttapbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHistoryHeart1, @NonNull TextView textViewHistoryHeartDashboard,
      @NonNull TextView textViewHistoryHeartList, @NonNull View viewHistoryHeartDashboard,
      @NonNull View viewHistoryHeartList) {
    this.rootView = rootView;
    this.guidelineHistoryHeart1 = guidelineHistoryHeart1;
    this.textViewHistoryHeartDashboard = textViewHistoryHeartDashboard;
    this.textViewHistoryHeartList = textViewHistoryHeartList;
    this.viewHistoryHeartDashboard = viewHistoryHeartDashboard;
    this.viewHistoryHeartList = viewHistoryHeartList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryhearttapbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryhearttapbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply to the
    // root. Attachment, if requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_historyhearttapbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryhearttapbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The Guideline is looked up first. It is a View subclass, so findChildViewById locates it
    // like any other child. A missing guideline therefore stops the method before any text view is
    // checked.
    missingId: {
      id = R.id.guideline_historyHeart_1;
      Guideline guidelineHistoryHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHistoryHeart1 == null) {
        break missingId;
      }

      id = R.id.textView_historyHeart_dashboard;
      TextView textViewHistoryHeartDashboard = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeartDashboard == null) {
        break missingId;
      }

      id = R.id.textView_historyHeart_list;
      TextView textViewHistoryHeartList = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeartList == null) {
        break missingId;
      }

      id = R.id.view_historyHeart_dashboard;
      View viewHistoryHeartDashboard = ViewBindings.findChildViewById(rootView, id);
      if (viewHistoryHeartDashboard == null) {
        break missingId;
      }

      id = R.id.view_historyHeart_list;
      View viewHistoryHeartList = ViewBindings.findChildViewById(rootView, id);
      if (viewHistoryHeartList == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new ViewHistoryhearttapbarBinding((ConstraintLayout) rootView, guidelineHistoryHeart1,
          textViewHistoryHeartDashboard, textViewHistoryHeartList, viewHistoryHeartDashboard,
          viewHistoryHeartList);
    }
    // Example: if the two text views exist but view_historyHeart_dashboard does not, id holds that
    // id here and the message ends in id/view_historyHeart_dashboard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
