/*
 * Wraps the view_appdrawerhead2bar layout, a ConstraintLayout with an icon image and a title text,
 * in a typed holder. inflate creates the view and hands it to bind, and bind may also be called on
 * a view inflated elsewhere. bind fails with an exception naming the first child it cannot find.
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

public final class ViewAppdrawerhead2barBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewAppDrawerHead2BarIcon;

  /**
   * The same object as rootView, since bind stores the cast root in both places.
   */
  @NonNull
  public final ConstraintLayout layoutAppDrawerHead2BarRoot;

  @NonNull
  public final TextView textViewAppDrawerHead2BarTitle;

  private ViewAppdrawerhead2barBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewAppDrawerHead2BarIcon,
      @NonNull ConstraintLayout layoutAppDrawerHead2BarRoot,
      @NonNull TextView textViewAppDrawerHead2BarTitle) {
    this.rootView = rootView;
    this.imageViewAppDrawerHead2BarIcon = imageViewAppDrawerHead2BarIcon;
    this.layoutAppDrawerHead2BarRoot = layoutAppDrawerHead2BarRoot;
    this.textViewAppDrawerHead2BarTitle = textViewAppDrawerHead2BarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppdrawerhead2barBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is left detached and its layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppdrawerhead2barBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done by addView, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_appdrawerhead2bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppdrawerhead2barBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the id being searched. A null result breaks out with that
    // id still set, and the lookups after it never run.
    missingId: {
      id = R.id.imageView_appDrawerHead2Bar_icon;
      ImageView imageViewAppDrawerHead2BarIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppDrawerHead2BarIcon == null) {
        break missingId;
      }

      // Cast before the title lookup, so a root of another type throws ClassCastException at this
      // point, after the icon has been found.
      ConstraintLayout layoutAppDrawerHead2BarRoot = (ConstraintLayout) rootView;

      id = R.id.textView_appDrawerHead2Bar_title;
      TextView textViewAppDrawerHead2BarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppDrawerHead2BarTitle == null) {
        break missingId;
      }

      return new ViewAppdrawerhead2barBinding((ConstraintLayout) rootView,
          imageViewAppDrawerHead2BarIcon, layoutAppDrawerHead2BarRoot,
          textViewAppDrawerHead2BarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name turns the raw int into a readable package:type/entry name for the
    // exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
