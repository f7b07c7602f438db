/*
 * Inflates or wraps the activity_device layout, rooted at a DrawerLayout, and holds typed
 * references to its views. inflate creates the view tree and hands it to bind, and bind can also
 * be called on a tree that already exists. bind looks up each required view by id and either
 * builds the holder or throws, naming the first view it could not find. Fields are final and set
 * once in the constructor, and getRoot returns the same DrawerLayout that drawerLayoutAll points
 * to.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.AppDrawer;
import com.fenvebex.healthmate.view.bar.AppBar;
import com.fenvebex.healthmate.view.bar.DebugBar;

public final class ActivityDeviceBinding implements ViewBinding {
  /**
   * Root of the tree; bind only accepts a root that is a DrawerLayout, otherwise its casts throw
   * ClassCastException.
   */
  @NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  @NonNull
  public final AppBar appBarAll;

  @NonNull
  public final AppDrawer appDrawerAll;

  @NonNull
  public final DebugBar debugBarAll;

  /**
   * Same object as rootView, exposed publicly because getRoot is the only other way to reach it.
   */
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayoutAll;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView recentIdTextView;

  @NonNull
  public final TextView recentNameTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityDeviceBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
      @NonNull AppBar appBarAll, @NonNull AppDrawer appDrawerAll, @NonNull DebugBar debugBarAll,
      @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayoutAll,
      @NonNull LinearLayout linearLayout, @NonNull TextView recentIdTextView,
      @NonNull TextView recentNameTextView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarAll = appBarAll;
    this.appDrawerAll = appDrawerAll;
    this.debugBarAll = debugBarAll;
    this.drawerLayoutAll = drawerLayoutAll;
    this.linearLayout = linearLayout;
    this.recentIdTextView = recentIdTextView;
    this.recentNameTextView = recentNameTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with false for attaching, so parent only supplies layout
   * parameters; addView attaches the root afterwards, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of an activity_device tree for every lookup to succeed.
   */
  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so when a break leaves the block, id still
    // names the view that failed and the throw below can report it.
    missingId: {
      id = R.id.appBar_all;
      // ViewBindings.findChildViewById searches only the children of rootView, so the root itself
      // can never be found this way.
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

      // The root has no lookup; it is taken by casting rootView, which throws ClassCastException
      // if the layout's top view is not a DrawerLayout.
      androidx.drawerlayout.widget.DrawerLayout drawerLayoutAll = (androidx.drawerlayout.widget.DrawerLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recentIdTextView;
      TextView recentIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (recentIdTextView == null) {
        break missingId;
      }

      id = R.id.recentNameTextView;
      TextView recentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (recentNameTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityDeviceBinding((androidx.drawerlayout.widget.DrawerLayout) rootView,
          appBarAll, appDrawerAll, debugBarAll, drawerLayoutAll, linearLayout, recentIdTextView,
          recentNameTextView, recyclerView);
    }
    // Reached only through a break; turns the stored id into its resource name in
    // package:type/entry form, for example ending in id/recyclerView when that view was the one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
