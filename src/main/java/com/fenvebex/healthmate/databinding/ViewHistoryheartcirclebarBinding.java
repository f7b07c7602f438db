/*
 * Binds the view_historyheartcirclebar layout to three HistoryHeartCircle custom views, numbered 1
 * to 3, under a ConstraintLayout root. bind resolves them in that order and builds the object only
 * when all three are found, otherwise throwing with the first missing id. Both inflate overloads
 * end in bind, so every instance carries three non-null references.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.bar.HistoryHeartCircle;

/**
 * Holds only the root and the three circle views, with no other state.
 */
public final class ViewHistoryheartcirclebarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HistoryHeartCircle historyHeartCircleHistoryHeart1;

  @NonNull
  public final HistoryHeartCircle historyHeartCircleHistoryHeart2;

  @NonNull
  public final HistoryHeartCircle historyHeartCircleHistoryHeart3;

  private ViewHistoryheartcirclebarBinding(@NonNull ConstraintLayout rootView,
      @NonNull HistoryHeartCircle historyHeartCircleHistoryHeart1,
      @NonNull HistoryHeartCircle historyHeartCircleHistoryHeart2,
      @NonNull HistoryHeartCircle historyHeartCircleHistoryHeart3) {
    this.rootView = rootView;
    this.historyHeartCircleHistoryHeart1 = historyHeartCircleHistoryHeart1;
    this.historyHeartCircleHistoryHeart2 = historyHeartCircleHistoryHeart2;
    this.historyHeartCircleHistoryHeart3 = historyHeartCircleHistoryHeart3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryheartcirclebarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryheartcirclebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so parent only shapes layout params; addView below attaches the
    // root and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.view_historyheartcirclebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryheartcirclebarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.historyHeartCircle_historyHeart_1;
      // The result is cast to HistoryHeartCircle on assignment, so a different view class under
      // this id throws ClassCastException before the null check.
      HistoryHeartCircle historyHeartCircleHistoryHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (historyHeartCircleHistoryHeart1 == null) {
        break missingId;
      }

      id = R.id.historyHeartCircle_historyHeart_2;
      HistoryHeartCircle historyHeartCircleHistoryHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (historyHeartCircleHistoryHeart2 == null) {
        break missingId;
      }

      id = R.id.historyHeartCircle_historyHeart_3;
      HistoryHeartCircle historyHeartCircleHistoryHeart3 = ViewBindings.findChildViewById(rootView, id);
      if (historyHeartCircleHistoryHeart3 == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's root
      // has another type.
      return new ViewHistoryheartcirclebarBinding((ConstraintLayout) rootView,
          historyHeartCircleHistoryHeart1, historyHeartCircleHistoryHeart2,
          historyHeartCircleHistoryHeart3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
