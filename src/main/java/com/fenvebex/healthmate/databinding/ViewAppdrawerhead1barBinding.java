/*
 * Wraps the view_appdrawerhead1bar layout, a ConstraintLayout holding an icon image and a title
 * text, in a holder. It is built through inflate or bind, and both inflate overloads end in bind.
 * bind either returns all three views or throws on the first one that is missing.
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

public final class ViewAppdrawerhead1barBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewAppDrawerHead1BarIcon;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout layoutAppDrawerHead1BarRoot;

  @NonNull
  public final TextView textViewAppDrawerHead1BarTitle;

  private ViewAppdrawerhead1barBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewAppDrawerHead1BarIcon,
      @NonNull ConstraintLayout layoutAppDrawerHead1BarRoot,
      @NonNull TextView textViewAppDrawerHead1BarTitle) {
    this.rootView = rootView;
    this.imageViewAppDrawerHead1BarIcon = imageViewAppDrawerHead1BarIcon;
    this.layoutAppDrawerHead1BarRoot = layoutAppDrawerHead1BarRoot;
    this.textViewAppDrawerHead1BarTitle = textViewAppDrawerHead1BarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppdrawerhead1barBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppdrawerhead1barBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches later through addView, so the returned root is
    // the layout's own view. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_appdrawerhead1bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppdrawerhead1barBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so at a break it holds the id of the first missing view, which
    // the message below names.
    missingId: {
      id = R.id.imageView_appDrawerHead1Bar_icon;
      ImageView imageViewAppDrawerHead1BarIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppDrawerHead1BarIcon == null) {
        break missingId;
      }

      // The root is cast between the two lookups. A root that is not a ConstraintLayout throws
      // ClassCastException before the title is searched, but a missing icon is still reported
      // first.
      ConstraintLayout layoutAppDrawerHead1BarRoot = (ConstraintLayout) rootView;

      id = R.id.textView_appDrawerHead1Bar_title;
      TextView textViewAppDrawerHead1BarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppDrawerHead1BarTitle == null) {
        break missingId;
      }

      return new ViewAppdrawerhead1barBinding((ConstraintLayout) rootView,
          imageViewAppDrawerHead1BarIcon, layoutAppDrawerHead1BarRoot,
          textViewAppDrawerHead1BarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a returned holder never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
