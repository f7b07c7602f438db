/*
 * Binds the layout R.layout.view_homecardbutton and exposes its image, its text and its
 * ConstraintLayout root as fields. inflate builds the tree and calls bind. bind looks up the image
 * and text children by id and reuses the root itself for the layout field.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

@SuppressWarnings("all")
public final class ViewHomecardbuttonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHomeCardButton;

  /**
   * Always the same object as rootView, because bind takes it from the root rather than looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout layoutHomeCardButtonRoot;

  @NonNull
  public final TextView textViewHomeCardButton;

  private ViewHomecardbuttonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHomeCardButton,
      @NonNull ConstraintLayout layoutHomeCardButtonRoot,
      @NonNull TextView textViewHomeCardButton) {
    this.rootView = rootView;
    this.imageViewHomeCardButton = imageViewHomeCardButton;
    this.layoutHomeCardButtonRoot = layoutHomeCardButtonRoot;
    this.textViewHomeCardButton = textViewHomeCardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomecardbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomecardbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is returned. The addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_homecardbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomecardbuttonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Only two lookups can fail here, the image and then the text view, so id at a break is one of
    // those two.
    missingId: {
      id = R.id.imageView_homeCardButton;
      ImageView imageViewHomeCardButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHomeCardButton == null) {
        break missingId;
      }

      // Not found by id: the root is cast and reused, so no missing-view check covers it. A root
      // that is not a ConstraintLayout throws ClassCastException here, before the text view lookup
      // runs.
      ConstraintLayout layoutHomeCardButtonRoot = (ConstraintLayout) rootView;

      id = R.id.textView_homeCardButton;
      TextView textViewHomeCardButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewHomeCardButton == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding's root and once as layoutHomeCardButtonRoot.
      return new ViewHomecardbuttonBinding((ConstraintLayout) rootView, imageViewHomeCardButton,
          layoutHomeCardButtonRoot, textViewHomeCardButton);
    }
    // Example: with the image present but the text view absent, id holds
    // R.id.textView_homeCardButton and the message ends in id/textView_homeCardButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
