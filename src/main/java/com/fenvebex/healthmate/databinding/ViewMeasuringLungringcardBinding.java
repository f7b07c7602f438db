/*
 * Binds the lung ring measuring card layout. `inflate` builds R.layout.view_measuring_lungringcard
 * and hands the tree to `bind`, which looks up five required child views and stores them with the
 * root through the private constructor. `bind` may also be called directly on a tree inflated
 * elsewhere. A missing child stops the lookups and throws with that child's resource name, so no
 * partly filled binding is returned.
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

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.fenvebex.healthmate.R;

public final class ViewMeasuringLungringcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DonutProgress donutProgressMeasuring;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewMeasuringAnimation;

  @NonNull
  public final TextView textViewMeasuringAction;

  @NonNull
  public final TextView textViewMeasuringBreath;

  private ViewMeasuringLungringcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DonutProgress donutProgressMeasuring, @NonNull ImageView imageView,
      @NonNull ImageView imageViewMeasuringAnimation, @NonNull TextView textViewMeasuringAction,
      @NonNull TextView textViewMeasuringBreath) {
    this.rootView = rootView;
    this.donutProgressMeasuring = donutProgressMeasuring;
    this.imageView = imageView;
    this.imageViewMeasuringAnimation = imageViewMeasuringAnimation;
    this.textViewMeasuringAction = textViewMeasuringAction;
    this.textViewMeasuringBreath = textViewMeasuringBreath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeasuringLungringcardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasuringLungringcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and done separately by `addView`, because inflating with attach true would
    // return `parent` instead of this card's root. `parent` still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.view_measuring_lungringcard, parent, false);
    // A true flag with a null `parent` throws NullPointerException in `addView`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasuringLungringcardBinding bind(@NonNull View rootView) {
    int id;
    // `id` is set before each lookup, so any break leaves it naming the view that was not found.
    missingId: {
      id = R.id.donutProgress_measuring;
      DonutProgress donutProgressMeasuring = ViewBindings.findChildViewById(rootView, id);
      if (donutProgressMeasuring == null) {
        break missingId;
      }

      // Order matters only for the message: the first absent view in this sequence is the one
      // reported. For example, if both imageView and textView_measuring_breath are missing, only
      // imageView is named.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView_measuring_animation;
      ImageView imageViewMeasuringAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMeasuringAnimation == null) {
        break missingId;
      }

      id = R.id.textView_measuring_action;
      TextView textViewMeasuringAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasuringAction == null) {
        break missingId;
      }

      id = R.id.textView_measuring_breath;
      TextView textViewMeasuringBreath = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasuringBreath == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only after all five lookups succeed. So
      // with a wrong root type and a missing child, the missing child is what gets reported.
      return new ViewMeasuringLungringcardBinding((ConstraintLayout) rootView,
          donutProgressMeasuring, imageView, imageViewMeasuringAnimation, textViewMeasuringAction,
          textViewMeasuringBreath);
    }
    // The id is converted to its resource name so the exception text is readable rather than a raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
