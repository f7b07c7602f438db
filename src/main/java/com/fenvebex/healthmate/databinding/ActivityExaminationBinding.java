/*
 * Inflates or wraps the activity_examination layout, whose root is a DrawerLayout, and holds
 * references to three views inside it plus the root itself. bind looks up the three children by id
 * and then casts the root, throwing on the first child it cannot find.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.AppDrawer;
import com.fenvebex.healthmate.view.bar.AppBar;
import com.fenvebex.healthmate.view.bar.DebugBar;

public final class ActivityExaminationBinding implements ViewBinding {
  /**
   * Same object as drawerLayoutAll; both come from one cast of the view passed to bind.
   */
  @NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  @NonNull
  public final AppBar appBarAll;

  @NonNull
  public final AppDrawer appDrawerAll;

  @NonNull
  public final DebugBar debugBarAll;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayoutAll;

  private ActivityExaminationBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
      @NonNull AppBar appBarAll, @NonNull AppDrawer appDrawerAll, @NonNull DebugBar debugBarAll,
      @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayoutAll) {
    this.rootView = rootView;
    this.appBarAll = appBarAll;
    this.appDrawerAll = appDrawerAll;
    this.debugBarAll = debugBarAll;
    this.drawerLayoutAll = drawerLayoutAll;
  }

  @Override
  @NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root; addView does that afterwards, so attachToParent true needs
   * a non-null parent.
   */
  @NonNull
  public static ActivityExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_examination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExaminationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup, the break skips the return and id still holds the failing id, for
    // example R.id.debugBar_all if only that view is absent.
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

      // Not looked up, because findChildViewById only searches children; the root is obtained by a
      // cast, which throws ClassCastException if it is not a DrawerLayout.
      androidx.drawerlayout.widget.DrawerLayout drawerLayoutAll = (androidx.drawerlayout.widget.DrawerLayout) rootView;

      return new ActivityExaminationBinding((androidx.drawerlayout.widget.DrawerLayout) rootView,
          appBarAll, appDrawerAll, debugBarAll, drawerLayoutAll);
    }
    // Reached only by a break; builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
