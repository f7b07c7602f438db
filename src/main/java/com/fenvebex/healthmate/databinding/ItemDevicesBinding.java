/*
 * Binds one item_devices row: a ConstraintLayout root holding an AppCompatImageButton, a
 * LinearLayout and two TextViews found under the ids idTextView and nameTextView. inflate builds
 * the row and hands its root to bind. bind finds the four children by id in order, throws a
 * NullPointerException naming the first absent one, and otherwise builds the binding. The root is
 * exposed twice, through getRoot and through rootConstraintLayout.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

/**
 * Instances come only from bind, and every field is final, so each binding stays tied to the one
 * row view it was built from.
 */
public final class ItemDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonEdit;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  private ItemDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonEdit, @NonNull TextView idTextView,
      @NonNull LinearLayout linearLayout, @NonNull TextView nameTextView,
      @NonNull ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.idTextView = idTextView;
    this.linearLayout = linearLayout;
    this.nameTextView = nameTextView;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the row's own root with layout params
    // resolved from parent; attaching by hand below requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are absent the error names the
      // earliest one, here button_edit.
      id = R.id.button_edit;
      AppCompatImageButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.idTextView;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // rootConstraintLayout is not looked up by id: it is the root itself, the same object
      // getRoot returns, cast only after all four children are found.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      return new ItemDevicesBinding((ConstraintLayout) rootView, buttonEdit, idTextView,
          linearLayout, nameTextView, rootConstraintLayout);
    }
    // Reached only through a break, with id naming the missing child, for example
    // R.id.nameTextView when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
