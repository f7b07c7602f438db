/*
 * Wraps the activity_test1 layout, whose root is a DrawerLayout, and holds direct references to
 * its app bar and its two buttons. A caller gets an instance either through inflate, which builds
 * the view tree from the layout and hands its root to bind, or through bind on an existing tree.
 * bind looks up each required child once, so callers read final fields instead of searching the
 * tree again.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.bar.AppBar;

public final class ActivityTest1Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBar appBarAll;

  @NonNull
  public final Button buttonTest1Close;

  @NonNull
  public final Button buttonTest1Open;

  /**
   * Same object as rootView, not a separate child view: bind casts the root itself and stores it
   * in both fields.
   */
  @NonNull
  public final DrawerLayout layoutTest1Drawer;

  private ActivityTest1Binding(@NonNull DrawerLayout rootView, @NonNull AppBar appBarAll,
      @NonNull Button buttonTest1Close, @NonNull Button buttonTest1Open,
      @NonNull DrawerLayout layoutTest1Drawer) {
    this.rootView = rootView;
    this.appBarAll = appBarAll;
    this.buttonTest1Close = buttonTest1Close;
    this.buttonTest1Open = buttonTest1Open;
    this.layoutTest1Drawer = layoutTest1Drawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTest1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTest1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout parameters
    // here. Attaching is done by addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_test1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTest1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    // Lookups run in a fixed order, so if several views are absent the exception names the first
    // one: appBar_all, then the close button, then the open button.
    missingId: {
      id = R.id.appBar_all;
      AppBar appBarAll = ViewBindings.findChildViewById(rootView, id);
      if (appBarAll == null) {
        break missingId;
      }

      id = R.id.button_test1_close;
      Button buttonTest1Close = ViewBindings.findChildViewById(rootView, id);
      if (buttonTest1Close == null) {
        break missingId;
      }

      id = R.id.button_test1_open;
      Button buttonTest1Open = ViewBindings.findChildViewById(rootView, id);
      if (buttonTest1Open == null) {
        break missingId;
      }

      DrawerLayout layoutTest1Drawer = (DrawerLayout) rootView;

      return new ActivityTest1Binding((DrawerLayout) rootView, appBarAll, buttonTest1Close,
          buttonTest1Open, layoutTest1Drawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
