/*
 * Turns the layout_historyheart resource into a holder for its ConstraintLayout root, a
 * FrameLayout used as a fragment container, and a HistoryHeartTapBar. inflate builds the view tree
 * and passes it to bind, and bind can also wrap a tree built elsewhere. bind looks up each child
 * by id and creates the holder only when all of them are found, so its public fields are never
 * null.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.bar.HistoryHeartTapBar;

public final class LayoutHistoryheartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutAllFragmentContainer;

  @NonNull
  public final HistoryHeartTapBar historyHeartTapBarHistoryheart;

  private LayoutHistoryheartBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutAllFragmentContainer,
      @NonNull HistoryHeartTapBar historyHeartTapBarHistoryheart) {
    this.rootView = rootView;
    this.frameLayoutAllFragmentContainer = frameLayoutAllFragmentContainer;
    this.historyHeartTapBarHistoryheart = historyHeartTapBarHistoryheart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryheartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so parent only supplies layout parameters. The root is added to
   * parent afterwards only when attachToParent is true, and a non-null parent is needed in that
   * case.
   */
  @NonNull
  public static LayoutHistoryheartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_historyheart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryheartBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A break therefore leaves id on the first view that was
    // not found, the message names that view, and no later id is checked.
    missingId: {
      id = R.id.frameLayout_all_fragmentContainer;
      FrameLayout frameLayoutAllFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAllFragmentContainer == null) {
        break missingId;
      }

      id = R.id.historyHeartTapBar_historyheart;
      HistoryHeartTapBar historyHeartTapBarHistoryheart = ViewBindings.findChildViewById(rootView, id);
      if (historyHeartTapBarHistoryheart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is handed the root of another layout.
      return new LayoutHistoryheartBinding((ConstraintLayout) rootView,
          frameLayoutAllFragmentContainer, historyHeartTapBarHistoryheart);
    }
    // The name reads package:type/entry, e.g.
    // "com.fenvebex.healthmate:id/historyHeartTapBar_historyheart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
