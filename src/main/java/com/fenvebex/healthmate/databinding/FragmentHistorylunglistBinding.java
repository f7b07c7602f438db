/*
 * Binds the fragment_historylunglist layout, whose single RecyclerView is also its root. bind
 * skips any id lookup and casts the root it is given, so recyclerViewAll and getRoot refer to one
 * and the same RecyclerView.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvebex.healthmate.R;

public final class FragmentHistorylunglistBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerViewAll;

  private FragmentHistorylunglistBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewAll) {
    this.rootView = rootView;
    this.recyclerViewAll = recyclerViewAll;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistorylunglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistorylunglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_historylunglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistorylunglistBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child is looked up: the field is the root, and a root that is not a RecyclerView throws
    // ClassCastException here.
    RecyclerView recyclerViewAll = (RecyclerView) rootView;

    return new FragmentHistorylunglistBinding((RecyclerView) rootView, recyclerViewAll);
  }
}
