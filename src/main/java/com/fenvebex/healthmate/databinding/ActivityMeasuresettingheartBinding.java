/*
 * Binds the heart measurement settings screen: inflate expands
 * R.layout.activity_measuresettingheart, then bind collects the app bar, drawer and debug bar by
 * id. Bind also takes the root itself, cast to DrawerLayout, as the drawer layout. If any lookup
 * returns null, bind throws a NullPointerException naming that view's resource instead of
 * returning a partly filled binding.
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

public final class ActivityMeasuresettingheartBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBar appBarAll;

  @NonNull
  public final AppDrawer appDrawerAll;

  @NonNull
  public final DebugBar debugBarAll;

  /**
   * This is identical to the private rootView field; it is exposed publicly under its layout name.
   */
  @NonNull
  public final DrawerLayout drawerLayoutAll;

  /**
   * The constructor is private, so instances come only from bind, which has checked each argument
   * for null.
   */
  private ActivityMeasuresettingheartBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBar appBarAll, @NonNull AppDrawer appDrawerAll,
      @NonNull DebugBar debugBarAll, @NonNull DrawerLayout drawerLayoutAll) {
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
  public static ActivityMeasuresettingheartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasuresettingheartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params, but attachment is
    // deferred so that the same bind path serves both modes.
    View root = inflater.inflate(R.layout.activity_measuresettingheart, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasuresettingheartBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // A successful pass returns inside this labeled block; falling out of it by break leads to the
    // exception below.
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

      // findChildViewById looks only at descendants of the root, so the drawer layout, being the
      // root, is obtained by casting it; a root of another type throws ClassCastException here.
      DrawerLayout drawerLayoutAll = (DrawerLayout) rootView;

      return new ActivityMeasuresettingheartBinding((DrawerLayout) rootView, appBarAll,
          appDrawerAll, debugBarAll, drawerLayoutAll);
    }
    // For example, with appBar_all missing, the very first lookup breaks with id set to
    // R.id.appBar_all, and the message ends in id/appBar_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
