/*
 * Binds the home layout to typed final fields: a DrawerLayout root holding an app bar, an app
 * drawer, a debug bar and two home cards for heart and lung. inflate loads the layout and passes
 * its root to bind. bind looks up the five children in turn and builds the binding only when all
 * exist; otherwise it throws with the name of the first one missing. drawerLayoutAll is the root
 * itself.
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
import com.fenvebex.healthmate.view.card.HeartHomeCard;
import com.fenvebex.healthmate.view.card.LungHomeCard;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBar appBarAll;

  @NonNull
  public final AppDrawer appDrawerAll;

  @NonNull
  public final DebugBar debugBarAll;

  @NonNull
  public final DrawerLayout drawerLayoutAll;

  /**
   * The two home cards are only bound here; any click handling or content on them is set up by the
   * code holding this binding.
   */
  @NonNull
  public final HeartHomeCard heartHomeCardHome;

  @NonNull
  public final LungHomeCard lungHomeCardHome;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull AppBar appBarAll,
      @NonNull AppDrawer appDrawerAll, @NonNull DebugBar debugBarAll,
      @NonNull DrawerLayout drawerLayoutAll, @NonNull HeartHomeCard heartHomeCardHome,
      @NonNull LungHomeCard lungHomeCardHome) {
    this.rootView = rootView;
    this.appBarAll = appBarAll;
    this.appDrawerAll = appDrawerAll;
    this.debugBarAll = debugBarAll;
    this.drawerLayoutAll = drawerLayoutAll;
    this.heartHomeCardHome = heartHomeCardHome;
    this.lungHomeCardHome = lungHomeCardHome;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching is a separate step, so bind always
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Order of lookups decides which ID the error reports. If, say, the bars and drawer are
    // present but heartHomeCard_home is absent, id is R.id.heartHomeCard_home when the block is
    // left.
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

      // Cast from the root, not found by ID, and it sits between lookups without changing id. A
      // root that is not a DrawerLayout throws ClassCastException here.
      DrawerLayout drawerLayoutAll = (DrawerLayout) rootView;

      id = R.id.heartHomeCard_home;
      HeartHomeCard heartHomeCardHome = ViewBindings.findChildViewById(rootView, id);
      if (heartHomeCardHome == null) {
        break missingId;
      }

      id = R.id.lungHomeCard_home;
      LungHomeCard lungHomeCardHome = ViewBindings.findChildViewById(rootView, id);
      if (lungHomeCardHome == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; rootView and drawerLayoutAll passed here are the
      // same view.
      return new ActivityHomeBinding((DrawerLayout) rootView, appBarAll, appDrawerAll, debugBarAll,
          drawerLayoutAll, heartHomeCardHome, lungHomeCardHome);
    }
    // Resolves the last-tried ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
