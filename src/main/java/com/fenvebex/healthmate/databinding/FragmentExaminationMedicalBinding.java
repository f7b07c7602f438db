/*
 * Gives typed access to the nine ExaminationBasicItem rows of the fragment_examination_medical
 * layout. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * every row by id in a fixed order and only then calls the private constructor; it can also be
 * called directly on a tree inflated elsewhere. All fields are final, so an instance stays tied to
 * the one tree it was built from and never changes.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.bar.ExaminationBasicItem;

public final class FragmentExaminationMedicalBinding implements ViewBinding {
  /**
   * bind casts the given view to ScrollView, so the layout's top element must be one, or binding
   * ends in a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each row N is found through the examinationBasicItem_examination_N id inside the root. bind
   * only constructs the object once all nine are present, which is what keeps these fields
   * non-null.
   */
  @NonNull
  public final ExaminationBasicItem examinationBasicItemExamination0;

  @NonNull
  public final ExaminationBasicItem examinationBasicItemExamination1;

  @NonNull
  public final ExaminationBasicItem examinationBasicItemExamination2;

  @NonNull
  public final ExaminationBasicItem examinationBasicItemExamination3;

  @NonNull
  public final ExaminationBasicItem examinationBasicItemExamination4;

  @NonNull
  public final ExaminationBasicItem examinationBasicItemExamination5;

  @NonNull
  public final ExaminationBasicItem examinationBasicItemExamination6;

  @NonNull
  public final ExaminationBasicItem examinationBasicItemExamination7;

  @NonNull
  public final ExaminationBasicItem examinationBasicItemExamination8;

  private FragmentExaminationMedicalBinding(@NonNull ScrollView rootView,
      @NonNull ExaminationBasicItem examinationBasicItemExamination0,
      @NonNull ExaminationBasicItem examinationBasicItemExamination1,
      @NonNull ExaminationBasicItem examinationBasicItemExamination2,
      @NonNull ExaminationBasicItem examinationBasicItemExamination3,
      @NonNull ExaminationBasicItem examinationBasicItemExamination4,
      @NonNull ExaminationBasicItem examinationBasicItemExamination5,
      @NonNull ExaminationBasicItem examinationBasicItemExamination6,
      @NonNull ExaminationBasicItem examinationBasicItemExamination7,
      @NonNull ExaminationBasicItem examinationBasicItemExamination8) {
    this.rootView = rootView;
    this.examinationBasicItemExamination0 = examinationBasicItemExamination0;
    this.examinationBasicItemExamination1 = examinationBasicItemExamination1;
    this.examinationBasicItemExamination2 = examinationBasicItemExamination2;
    this.examinationBasicItemExamination3 = examinationBasicItemExamination3;
    this.examinationBasicItemExamination4 = examinationBasicItemExamination4;
    this.examinationBasicItemExamination5 = examinationBasicItemExamination5;
    this.examinationBasicItemExamination6 = examinationBasicItemExamination6;
    this.examinationBasicItemExamination7 = examinationBasicItemExamination7;
    this.examinationBasicItemExamination8 = examinationBasicItemExamination8;
  }

  /**
   * Returns the ScrollView type instead of plain View, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExaminationMedicalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the caller must add
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExaminationMedicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root, which bind
    // needs; a non-null parent still lends its layout parameters.
    View root = inflater.inflate(R.layout.fragment_examination_medical, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExaminationMedicalBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id; falling
    // through to the return means every row was found.
    missingId: {
      // Lookups follow field order, so the first gap decides the message. With rows 4 and 7 both
      // absent, rows 0 to 3 succeed, the row 4 check breaks out and row 7 is never searched.
      id = R.id.examinationBasicItem_examination_0;
      ExaminationBasicItem examinationBasicItemExamination0 = ViewBindings.findChildViewById(rootView, id);
      if (examinationBasicItemExamination0 == null) {
        break missingId;
      }

      id = R.id.examinationBasicItem_examination_1;
      ExaminationBasicItem examinationBasicItemExamination1 = ViewBindings.findChildViewById(rootView, id);
      if (examinationBasicItemExamination1 == null) {
        break missingId;
      }

      id = R.id.examinationBasicItem_examination_2;
      ExaminationBasicItem examinationBasicItemExamination2 = ViewBindings.findChildViewById(rootView, id);
      if (examinationBasicItemExamination2 == null) {
        break missingId;
      }

      id = R.id.examinationBasicItem_examination_3;
      ExaminationBasicItem examinationBasicItemExamination3 = ViewBindings.findChildViewById(rootView, id);
      if (examinationBasicItemExamination3 == null) {
        break missingId;
      }

      id = R.id.examinationBasicItem_examination_4;
      ExaminationBasicItem examinationBasicItemExamination4 = ViewBindings.findChildViewById(rootView, id);
      if (examinationBasicItemExamination4 == null) {
        break missingId;
      }

      id = R.id.examinationBasicItem_examination_5;
      ExaminationBasicItem examinationBasicItemExamination5 = ViewBindings.findChildViewById(rootView, id);
      if (examinationBasicItemExamination5 == null) {
        break missingId;
      }

      id = R.id.examinationBasicItem_examination_6;
      ExaminationBasicItem examinationBasicItemExamination6 = ViewBindings.findChildViewById(rootView, id);
      if (examinationBasicItemExamination6 == null) {
        break missingId;
      }

      id = R.id.examinationBasicItem_examination_7;
      ExaminationBasicItem examinationBasicItemExamination7 = ViewBindings.findChildViewById(rootView, id);
      if (examinationBasicItemExamination7 == null) {
        break missingId;
      }

      id = R.id.examinationBasicItem_examination_8;
      ExaminationBasicItem examinationBasicItemExamination8 = ViewBindings.findChildViewById(rootView, id);
      if (examinationBasicItemExamination8 == null) {
        break missingId;
      }

      return new FragmentExaminationMedicalBinding((ScrollView) rootView,
          examinationBasicItemExamination0, examinationBasicItemExamination1,
          examinationBasicItemExamination2, examinationBasicItemExamination3,
          examinationBasicItemExamination4, examinationBasicItemExamination5,
          examinationBasicItemExamination6, examinationBasicItemExamination7,
          examinationBasicItemExamination8);
    }
    // getResourceName turns the number into its full resource name, so the message ends in
    // something like id/examinationBasicItem_examination_4 rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this, so a layout that lacks a row fails the whole bind or inflate
    // call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
