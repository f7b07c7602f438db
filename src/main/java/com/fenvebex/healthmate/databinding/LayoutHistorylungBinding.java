/*
 * Wraps the layout_historylung resource in a holder for its ConstraintLayout root and a single
 * FrameLayout for fragments, built either by inflate or by bind on an existing view. It uses the
 * same frameLayout_all_fragmentContainer id as the heart history layout, so one id constant finds
 * the container in either layout.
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

public final class LayoutHistorylungBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutAllFragmentContainer;

  private LayoutHistorylungBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutAllFragmentContainer) {
    this.rootView = rootView;
    this.frameLayoutAllFragmentContainer = frameLayoutAllFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistorylungBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistorylungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent but no attach, parent shapes the root's layout parameters. addView below runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_historylung, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistorylungBinding bind(@NonNull View rootView) {
    int id;
    // With one required child the block has a single break. If the container is absent, id still
    // holds its value and the exception names it.
    missingId: {
      id = R.id.frameLayout_all_fragmentContainer;
      FrameLayout frameLayoutAllFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAllFragmentContainer == null) {
        break missingId;
      }

      return new LayoutHistorylungBinding((ConstraintLayout) rootView,
          frameLayoutAllFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
