/*
 * Binds the activity_test3 layout, a DrawerLayout root that holds an AppBar, an AppDrawer and a
 * DebugBar. inflate creates the tree from the layout and delegates to bind. bind resolves the
 * three children by ID, casts the root to DrawerLayout and builds the binding through the private
 * constructor, so every field is non-null once an instance exists.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.AppDrawer;
import com.fenvebex.healthmate.view.bar.AppBar;
import com.fenvebex.healthmate.view.bar.DebugBar;

public final class ActivityTest3Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBar appBarAll;

  @NonNull
  public final AppDrawer appDrawerAll;

  @NonNull
  public final DebugBar debugBarAll;

  /**
   * Same instance as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final DrawerLayout drawerLayoutAll;

  private ActivityTest3Binding(@NonNull DrawerLayout rootView, @NonNull AppBar appBarAll,
      @NonNull AppDrawer appDrawerAll, @NonNull DebugBar debugBarAll,
      @NonNull DrawerLayout drawerLayoutAll) {
    this.rootView = rootView;
    this.appBarAll = appBarAll;
    this.appDrawerAll = appDrawerAll;
    this.debugBarAll = debugBarAll;
    this.drawerLayoutAll = drawerLayoutAll;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTest3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTest3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTest3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    // Each lookup sets id before searching, so on a null result the break leaves that exact view's
    // ID for the error message. A view that is present but of the wrong class is not caught by the
    // null check; it fails with ClassCastException on the assignment instead.
    missingId: {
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

      id = R.id.debugBar_all;
      DebugBar debugBarAll = ViewBindings.findChildViewById(rootView, id);
      if (debugBarAll == null) {
        break missingId;
      }

      // If the inflated root is not a DrawerLayout, this cast throws ClassCastException rather
      // than the missing-view exception below.
      DrawerLayout drawerLayoutAll = (DrawerLayout) rootView;

      return new ActivityTest3Binding((DrawerLayout) rootView, appBarAll, appDrawerAll,
          debugBarAll, drawerLayoutAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
