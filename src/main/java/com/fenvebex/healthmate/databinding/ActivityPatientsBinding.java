/*
 * Connects the patients screen layout to typed fields: a DrawerLayout root with an app bar, a
 * drawer, a debug bar, a RecyclerView and a blue button. The inflate overloads create the tree
 * from the layout resource and pass it to bind. bind finds each child by ID, treats the root as
 * the drawer, and only then calls the private constructor. A caller therefore gets either a
 * binding with all six fields filled or an exception naming the first child that could not be
 * found.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.AppDrawer;
import com.fenvebex.healthmate.view.bar.AppBar;
import com.fenvebex.healthmate.view.bar.DebugBar;
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton;

public final class ActivityPatientsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final AppDrawer appDrawer;

  @NonNull
  public final DebugBar debugBar;

  /**
   * This refers to the root itself, so it and getRoot() return the same object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundRectangleBlueButton roundRectangleBlueButton;

  private ActivityPatientsBinding(@NonNull DrawerLayout rootView, @NonNull AppBar appBar,
      @NonNull AppDrawer appDrawer, @NonNull DebugBar debugBar,
      @NonNull DrawerLayout drawerLayout, @NonNull RecyclerView recyclerView,
      @NonNull RoundRectangleBlueButton roundRectangleBlueButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appDrawer = appDrawer;
    this.debugBar = debugBar;
    this.drawerLayout = drawerLayout;
    this.recyclerView = recyclerView;
    this.roundRectangleBlueButton = roundRectangleBlueButton;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout parameters available without
    // adding the view. addView below attaches it only when asked, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_patients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appDrawer;
      AppDrawer appDrawer = ViewBindings.findChildViewById(rootView, id);
      if (appDrawer == null) {
        break missingId;
      }

      id = R.id.debugBar;
      DebugBar debugBar = ViewBindings.findChildViewById(rootView, id);
      if (debugBar == null) {
        break missingId;
      }

      // The drawer is cast rather than looked up, so a root that is not a DrawerLayout ends in
      // ClassCastException, not the missing-ID exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The checks run in a fixed order. When both the RecyclerView and the blue button are
      // absent, only the RecyclerView's ID is reported.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.roundRectangleBlueButton;
      RoundRectangleBlueButton roundRectangleBlueButton = ViewBindings.findChildViewById(rootView, id);
      if (roundRectangleBlueButton == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. Both casts yield the same object, which
      // becomes both rootView and drawerLayout.
      return new ActivityPatientsBinding((DrawerLayout) rootView, appBar, appDrawer, debugBar,
          drawerLayout, recyclerView, roundRectangleBlueButton);
    }
    // id names the first absent view, for example "com.fenvebex.healthmate:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
