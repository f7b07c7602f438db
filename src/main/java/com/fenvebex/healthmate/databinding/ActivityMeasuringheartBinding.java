/*
 * Wraps the heart-measuring screen's layout in one object. The layout is a drawer root holding an
 * app bar, a drawer, a debug bar and a white button, and the object's fields are fixed at
 * creation. Both inflate overloads end in bind, and bind can also be called on a view tree that
 * already exists. bind finds every required child before it builds anything, so a returned binding
 * never has a null field. If any child is absent, the whole call fails with an exception naming
 * that child's resource.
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
import com.fenvebex.healthmate.view.button.RoundRectangleWhiteButton;

public final class ActivityMeasuringheartBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBar appBarAll;

  @NonNull
  public final AppDrawer appDrawerAll;

  @NonNull
  public final DebugBar debugBarAll;

  /**
   * This is the same object as rootView, because bind passes the one cast root for both, so
   * getRoot and this field are interchangeable.
   */
  @NonNull
  public final DrawerLayout drawerLayoutAll;

  @NonNull
  public final RoundRectangleWhiteButton whiteRoundRectangleButtonWhere;

  private ActivityMeasuringheartBinding(@NonNull DrawerLayout rootView, @NonNull AppBar appBarAll,
      @NonNull AppDrawer appDrawerAll, @NonNull DebugBar debugBarAll,
      @NonNull DrawerLayout drawerLayoutAll,
      @NonNull RoundRectangleWhiteButton whiteRoundRectangleButtonWhere) {
    this.rootView = rootView;
    this.appBarAll = appBarAll;
    this.appDrawerAll = appDrawerAll;
    this.debugBarAll = debugBarAll;
    this.drawerLayoutAll = drawerLayoutAll;
    this.whiteRoundRectangleButtonWhere = whiteRoundRectangleButtonWhere;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasuringheartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from any container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasuringheartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent only supplies layout
    // parameters, and the addView below does the attaching. Passing attachToParent as true with a
    // null parent therefore fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_measuringheart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasuringheartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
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

      // The root is taken as the drawer without any lookup. A root that is not a DrawerLayout
      // throws ClassCastException here instead of the missing-ID error.
      DrawerLayout drawerLayoutAll = (DrawerLayout) rootView;

      id = R.id.whiteRoundRectangleButton_where;
      RoundRectangleWhiteButton whiteRoundRectangleButtonWhere = ViewBindings.findChildViewById(rootView, id);
      if (whiteRoundRectangleButtonWhere == null) {
        break missingId;
      }

      return new ActivityMeasuringheartBinding((DrawerLayout) rootView, appBarAll, appDrawerAll,
          debugBarAll, drawerLayoutAll, whiteRoundRectangleButtonWhere);
    }
    // id still holds the last ID tried, giving for example
    // "com.fenvebex.healthmate:id/appBar_all".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
