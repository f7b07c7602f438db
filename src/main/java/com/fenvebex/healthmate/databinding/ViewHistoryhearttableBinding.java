/*
 * Binds the layout R.layout.view_historyhearttable, whose root is a GridLayout, and exposes its
 * nine TextViews as final fields. inflate builds the tree and hands the root to bind. bind looks
 * up the nine ids in a fixed order and constructs the binding only when every one is present;
 * otherwise it throws with the name of the first absent id.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

/**
 * The root is typed as GridLayout, so getRoot returns that type and callers need no cast to use it
 * as a grid.
 */
@SuppressWarnings("all")
public final class ViewHistoryhearttableBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final TextView textViewHistoryHeart00;

  @NonNull
  public final TextView textViewHistoryHeart01;

  @NonNull
  public final TextView textViewHistoryHeart02;

  @NonNull
  public final TextView textViewHistoryHeart10;

  @NonNull
  public final TextView textViewHistoryHeart11;

  @NonNull
  public final TextView textViewHistoryHeart12;

  @NonNull
  public final TextView textViewHistoryHeart20;

  @NonNull
  public final TextView textViewHistoryHeart21;

  @NonNull
  public final TextView textViewHistoryHeart22;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * all nine arguments are non-null.
   */
  private ViewHistoryhearttableBinding(@NonNull GridLayout rootView,
      @NonNull TextView textViewHistoryHeart00, @NonNull TextView textViewHistoryHeart01,
      @NonNull TextView textViewHistoryHeart02, @NonNull TextView textViewHistoryHeart10,
      @NonNull TextView textViewHistoryHeart11, @NonNull TextView textViewHistoryHeart12,
      @NonNull TextView textViewHistoryHeart20, @NonNull TextView textViewHistoryHeart21,
      @NonNull TextView textViewHistoryHeart22) {
    this.rootView = rootView;
    this.textViewHistoryHeart00 = textViewHistoryHeart00;
    this.textViewHistoryHeart01 = textViewHistoryHeart01;
    this.textViewHistoryHeart02 = textViewHistoryHeart02;
    this.textViewHistoryHeart10 = textViewHistoryHeart10;
    this.textViewHistoryHeart11 = textViewHistoryHeart11;
    this.textViewHistoryHeart12 = textViewHistoryHeart12;
    this.textViewHistoryHeart20 = textViewHistoryHeart20;
    this.textViewHistoryHeart21 = textViewHistoryHeart21;
    this.textViewHistoryHeart22 = textViewHistoryHeart22;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryhearttableBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root comes back detached and without
    // parent-derived layout params, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryhearttableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is false, so the inflater can use the parent to build
    // the root's layout params while the add step is left to the check below.
    View root = inflater.inflate(R.layout.view_historyhearttable, parent, false);
    // When attachToParent is true, parent must not be null. addView with a single argument appends
    // the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryhearttableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The nine lookups run 00, 01, 02, 10, 11, 12, 20, 21, 22, and only the first failure is
    // reported. For example, a layout missing both 11 and 21 breaks with id set to
    // R.id.textView_historyHeart_11.
    missingId: {
      id = R.id.textView_historyHeart_00;
      TextView textViewHistoryHeart00 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeart00 == null) {
        break missingId;
      }

      id = R.id.textView_historyHeart_01;
      TextView textViewHistoryHeart01 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeart01 == null) {
        break missingId;
      }

      id = R.id.textView_historyHeart_02;
      TextView textViewHistoryHeart02 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeart02 == null) {
        break missingId;
      }

      id = R.id.textView_historyHeart_10;
      TextView textViewHistoryHeart10 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeart10 == null) {
        break missingId;
      }

      id = R.id.textView_historyHeart_11;
      TextView textViewHistoryHeart11 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeart11 == null) {
        break missingId;
      }

      id = R.id.textView_historyHeart_12;
      TextView textViewHistoryHeart12 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeart12 == null) {
        break missingId;
      }

      id = R.id.textView_historyHeart_20;
      TextView textViewHistoryHeart20 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeart20 == null) {
        break missingId;
      }

      id = R.id.textView_historyHeart_21;
      TextView textViewHistoryHeart21 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeart21 == null) {
        break missingId;
      }

      id = R.id.textView_historyHeart_22;
      TextView textViewHistoryHeart22 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryHeart22 == null) {
        break missingId;
      }

      // Requires the bound root to be a GridLayout. A root of another type throws
      // ClassCastException even though all nine children were found.
      return new ViewHistoryhearttableBinding((GridLayout) rootView, textViewHistoryHeart00,
          textViewHistoryHeart01, textViewHistoryHeart02, textViewHistoryHeart10,
          textViewHistoryHeart11, textViewHistoryHeart12, textViewHistoryHeart20,
          textViewHistoryHeart21, textViewHistoryHeart22);
    }
    // The exception message carries the full resource name of the id held at the break, so it
    // names the exact child that the bound tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
