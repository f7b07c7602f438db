/*
 * Binds the main screen layout: inflate expands R.layout.activity_main and passes its root to
 * bind. Bind looks up the debug bar and two guidelines and returns them with the root in one
 * holder whose fields are final. A missing view ends bind with a NullPointerException naming its
 * id. A root that is not a ConstraintLayout fails the cast at the return.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.bar.DebugBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DebugBar debugBarAll;

  /**
   * Guidelines are ConstraintLayout anchors that draw nothing; other views are positioned by
   * constraints against them.
   */
  @NonNull
  public final Guideline guideline01;

  @NonNull
  public final Guideline guideline02;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull DebugBar debugBarAll,
      @NonNull Guideline guideline01, @NonNull Guideline guideline02) {
    this.rootView = rootView;
    this.debugBarAll = debugBarAll;
    this.guideline01 = guideline01;
    this.guideline02 = guideline02;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching needs a non-null parent, and the inflate call above never attaches, so this is the
    // only place the root is added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.debugBar_all;
      DebugBar debugBarAll = ViewBindings.findChildViewById(rootView, id);
      if (debugBarAll == null) {
        break missingId;
      }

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

      // Unlike the drawer layouts, this root is cast only at the return, so all three lookups run
      // before a wrong root type shows up as a ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, debugBarAll, guideline01,
          guideline02);
    }
    // id holds whichever of debugBar_all, guideline_01 or guideline_02 failed first; for example,
    // a layout lacking only guideline_02 yields a message ending in id/guideline_02.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
