/*
 * Wraps the switch layout R.layout.view_myswitch, whose root is a CheckableConstraintLayout and
 * which binds no child views. Both `inflate` overloads end in `bind`. `bind` rejects a null root,
 * casts it, and stores it in both fields; it performs no id lookups.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.CheckableConstraintLayout;

public final class ViewMyswitchBinding implements ViewBinding {
  @NonNull
  private final CheckableConstraintLayout rootView;

  /**
   * Refers to the same object as `rootView`, exposed under a public name.
   */
  @NonNull
  public final CheckableConstraintLayout layoutMySwitchRoot;

  private ViewMyswitchBinding(@NonNull CheckableConstraintLayout rootView,
      @NonNull CheckableConstraintLayout layoutMySwitchRoot) {
    this.rootView = rootView;
    this.layoutMySwitchRoot = layoutMySwitchRoot;
  }

  @Override
  @NonNull
  public CheckableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyswitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyswitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_myswitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyswitchBinding bind(@NonNull View rootView) {
    // A cast of null would succeed silently, so this check stops a binding with null fields from
    // being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    CheckableConstraintLayout layoutMySwitchRoot = (CheckableConstraintLayout) rootView;

    return new ViewMyswitchBinding((CheckableConstraintLayout) rootView, layoutMySwitchRoot);
  }
}
