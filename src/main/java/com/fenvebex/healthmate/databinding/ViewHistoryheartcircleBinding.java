/*
 * Binds the view_historyheartcircle layout to three TextViews for percent, title and value under a
 * ConstraintLayout root. Both inflate overloads pass the root to bind, which finds each view by id
 * and either constructs the object or throws naming the first missing id. The object then only
 * holds those references for callers to set text on.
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

/**
 * Fields are final and filled once by bind after null checks, so they stay non-null.
 */
public final class ViewHistoryheartcircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewHistoryHeartPercent;

  @NonNull
  public final TextView textViewHistoryHeartTitle;

  @NonNull
  public final TextView textViewHistoryHeartValue;

  private ViewHistoryheartcircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewHistoryHeartPercent,
      @NonNull TextView textViewHistoryHeartTitle, @NonNull TextView textViewHistoryHeartValue) {
    this.rootView = rootView;
    this.textViewHistoryHeartPercent = textViewHistoryHeartPercent;
    this.textViewHistoryHeartTitle = textViewHistoryHeartTitle;
    this.textViewHistoryHeartValue = textViewHistoryHeartValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryheartcircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryheartcircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent without attaching gives the root parent-appropriate layout params; the addView
    // below then attaches it and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_historyheartcircle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryheartcircleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Lookups go percent, title, value; if title and value were both missing, the break after
    // title leaves id there, so only textView_historyHeart_title is reported.
    missingId: {
      id = R.id.textView_historyHeart_percent;
      TextView textViewHistoryHeartPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeartPercent == null) {
        break missingId;
      }

      id = R.id.textView_historyHeart_title;
      TextView textViewHistoryHeartTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeartTitle == null) {
        break missingId;
      }

      id = R.id.textView_historyHeart_value;
      TextView textViewHistoryHeartValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeartValue == null) {
        break missingId;
      }

      return new ViewHistoryheartcircleBinding((ConstraintLayout) rootView,
          textViewHistoryHeartPercent, textViewHistoryHeartTitle, textViewHistoryHeartValue);
    }
    // getResourceName gives the entry's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
