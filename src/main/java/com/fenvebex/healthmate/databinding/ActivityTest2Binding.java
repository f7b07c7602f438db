/*
 * Binds the activity_test2 layout, a DrawerLayout root holding an app bar and one open button.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind finds
 * each required child and fails fast with the resource name of the first one it cannot find.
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

public final class ActivityTest2Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBar appBarAll;

  @NonNull
  public final Button buttonTest2Open;

  /**
   * Refers to the root view itself, not a child; bind casts rootView once and stores it both here
   * and as rootView.
   */
  @NonNull
  public final DrawerLayout layoutTest2Drawer;

  private ActivityTest2Binding(@NonNull DrawerLayout rootView, @NonNull AppBar appBarAll,
      @NonNull Button buttonTest2Open, @NonNull DrawerLayout layoutTest2Drawer) {
    this.rootView = rootView;
    this.appBarAll = appBarAll;
    this.buttonTest2Open = buttonTest2Open;
    this.layoutTest2Drawer = layoutTest2Drawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout parameters from it
    // without adding the view. The explicit addView below then attaches the view only when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.activity_test2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTest2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    missingId: {
      id = R.id.appBar_all;
      AppBar appBarAll = ViewBindings.findChildViewById(rootView, id);
      if (appBarAll == null) {
        break missingId;
      }

      id = R.id.button_test2_open;
      Button buttonTest2Open = ViewBindings.findChildViewById(rootView, id);
      if (buttonTest2Open == null) {
        break missingId;
      }

      DrawerLayout layoutTest2Drawer = (DrawerLayout) rootView;

      return new ActivityTest2Binding((DrawerLayout) rootView, appBarAll, buttonTest2Open,
          layoutTest2Drawer);
    }
    // Reached only after a break, with id still set to the lookup that failed. For example, if the
    // app bar was found but the button was not, id is R.id.button_test2_open, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
