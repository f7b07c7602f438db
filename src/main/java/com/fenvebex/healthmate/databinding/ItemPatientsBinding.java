/*
 * Binds the item_patients layout's views to typed fields. Both inflate methods end in bind, which
 * finds five descendants by ID, takes the root itself as rootConstraintLayout, and throws naming
 * the first ID it cannot find. Only a complete set reaches the private constructor, so no public
 * field holds null.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

public final class ItemPatientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteImageButton;

  @NonNull
  public final ImageButton editImageButton;

  @NonNull
  public final LinearLayout mainLay;

  /**
   * The same object as rootView and getRoot's result, filled in bind by casting the root.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  private ItemPatientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteImageButton, @NonNull ImageButton editImageButton,
      @NonNull LinearLayout mainLay, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull TextView titleTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.deleteImageButton = deleteImageButton;
    this.editImageButton = editImageButton;
    this.mainLay = mainLay;
    this.rootConstraintLayout = rootConstraintLayout;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is sized for parent but added only when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static ItemPatientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_patients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and set id first, so the break leaves the absent view's ID in id.
    // With editImageButton and titleTextView both missing, only editImageButton is reported.
    missingId: {
      id = R.id.deleteImageButton;
      ImageButton deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.editImageButton;
      ImageButton editImageButton = ViewBindings.findChildViewById(rootView, id);
      if (editImageButton == null) {
        break missingId;
      }

      id = R.id.main_lay;
      LinearLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      // A cast, not a lookup, so id is not updated; a root of another type throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new ItemPatientsBinding((ConstraintLayout) rootView, deleteImageButton,
          editImageButton, mainLay, rootConstraintLayout, titleTextView, valueTextView);
    }
    // The message carries the resource name, for example
    // com.fenvebex.healthmate:id/valueTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // Runs only when a break left the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
