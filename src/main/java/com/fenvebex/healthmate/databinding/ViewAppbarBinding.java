/*
 * Binds R.layout.view_appbar, a ConstraintLayout root, to seven final fields: four ImageButton,
 * two ImageView and one TextView. inflate loads the layout and forwards the root to bind. bind
 * resolves each id in a fixed order and returns a binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first id it could not find. The binding
 * keeps the views for the caller and holds no other state.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

public final class ViewAppbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonAppbarHamburger;

  @NonNull
  public final ImageButton imageButtonAppbarHome;

  @NonNull
  public final ImageButton imageButtonAppbarRefresh;

  @NonNull
  public final ImageButton imageButtonAppbarShare;

  @NonNull
  public final ImageView imageViewAppbarBluetooth;

  @NonNull
  public final ImageView imageViewAppbarTitle;

  @NonNull
  public final TextView textViewAppbarTitle;

  /**
   * Private, so an instance is only ever created by bind after its seven null checks. The four
   * ImageButton parameters are positional and must stay in the order bind passes them.
   */
  private ViewAppbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonAppbarHamburger,
      @NonNull ImageButton imageButtonAppbarHome,
      @NonNull ImageButton imageButtonAppbarRefresh,
      @NonNull ImageButton imageButtonAppbarShare,
      @NonNull ImageView imageViewAppbarBluetooth,
      @NonNull ImageView imageViewAppbarTitle, @NonNull TextView textViewAppbarTitle) {
    this.rootView = rootView;
    this.imageButtonAppbarHamburger = imageButtonAppbarHamburger;
    this.imageButtonAppbarHome = imageButtonAppbarHome;
    this.imageButtonAppbarRefresh = imageButtonAppbarRefresh;
    this.imageButtonAppbarShare = imageButtonAppbarShare;
    this.imageViewAppbarBluetooth = imageViewAppbarBluetooth;
    this.imageViewAppbarTitle = imageViewAppbarTitle;
    this.textViewAppbarTitle = textViewAppbarTitle;
  }

  /**
   * Returns the ConstraintLayout that bind was given, held in the field since construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the caller is left to add getRoot() to a container.
   */
  @NonNull
  public static ViewAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the appbar root. Passing true would
    // return parent, and bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.view_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are tried in this order and id is overwritten before each lookup. If
      // imageButton_appbar_share and textView_appbar_title were both missing, the error would name
      // only imageButton_appbar_share, the earlier one.
      id = R.id.imageButton_appbar_hamburger;
      ImageButton imageButtonAppbarHamburger = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAppbarHamburger == null) {
        break missingId;
      }

      id = R.id.imageButton_appbar_home;
      ImageButton imageButtonAppbarHome = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAppbarHome == null) {
        break missingId;
      }

      id = R.id.imageButton_appbar_refresh;
      ImageButton imageButtonAppbarRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAppbarRefresh == null) {
        break missingId;
      }

      id = R.id.imageButton_appbar_share;
      ImageButton imageButtonAppbarShare = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAppbarShare == null) {
        break missingId;
      }

      id = R.id.imageView_appbar_bluetooth;
      ImageView imageViewAppbarBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppbarBluetooth == null) {
        break missingId;
      }

      id = R.id.imageView_appbar_title;
      ImageView imageViewAppbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppbarTitle == null) {
        break missingId;
      }

      id = R.id.textView_appbar_title;
      TextView textViewAppbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppbarTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ViewAppbarBinding((ConstraintLayout) rootView, imageButtonAppbarHamburger,
          imageButtonAppbarHome, imageButtonAppbarRefresh, imageButtonAppbarShare,
          imageViewAppbarBluetooth, imageViewAppbarTitle, textViewAppbarTitle);
    }
    // Converts the failing id to its resource name for the message. The exception always ends
    // bind, so no binding is returned on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
