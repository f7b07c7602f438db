/*
 * Binds the fragment_examination_underlyingdisease layout to typed fields: nine rows, numbered 0
 * to 8, each made of a MyCheckBox and a TextView title. The inflate overloads build the view tree
 * and pass its root to bind. bind looks up all eighteen ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find; when all are found, it hands every
 * view to the private constructor. Callers reach the widgets through the public final fields, and
 * the ScrollView at the top of the layout through getRoot.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.button.MyCheckBox;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * the views a caller reads always belong to the tree that bind was given.
 */
public final class FragmentExaminationUnderlyingdiseaseBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Check box of row 0; rows 1 to 8 repeat the same check-box-plus-title pairing, and the number
   * in a field name matches the number in its resource id, for example field
   * examinationCheckItemExamination3 holds the view found under
   * R.id.examinationCheckItem_examination_3.
   */
  @NonNull
  public final MyCheckBox examinationCheckItemExamination0;

  /**
   * Title shown with row 0; each TextView field pairs with the MyCheckBox of the same number.
   */
  @NonNull
  public final TextView examinationCheckItemExamination0Title;

  @NonNull
  public final MyCheckBox examinationCheckItemExamination1;

  @NonNull
  public final TextView examinationCheckItemExamination1Title;

  @NonNull
  public final MyCheckBox examinationCheckItemExamination2;

  @NonNull
  public final TextView examinationCheckItemExamination2Title;

  @NonNull
  public final MyCheckBox examinationCheckItemExamination3;

  @NonNull
  public final TextView examinationCheckItemExamination3Title;

  @NonNull
  public final MyCheckBox examinationCheckItemExamination4;

  @NonNull
  public final TextView examinationCheckItemExamination4Title;

  @NonNull
  public final MyCheckBox examinationCheckItemExamination5;

  @NonNull
  public final TextView examinationCheckItemExamination5Title;

  @NonNull
  public final MyCheckBox examinationCheckItemExamination6;

  @NonNull
  public final TextView examinationCheckItemExamination6Title;

  @NonNull
  public final MyCheckBox examinationCheckItemExamination7;

  @NonNull
  public final TextView examinationCheckItemExamination7Title;

  @NonNull
  public final MyCheckBox examinationCheckItemExamination8;

  @NonNull
  public final TextView examinationCheckItemExamination8Title;

  private FragmentExaminationUnderlyingdiseaseBinding(@NonNull ScrollView rootView,
      @NonNull MyCheckBox examinationCheckItemExamination0,
      @NonNull TextView examinationCheckItemExamination0Title,
      @NonNull MyCheckBox examinationCheckItemExamination1,
      @NonNull TextView examinationCheckItemExamination1Title,
      @NonNull MyCheckBox examinationCheckItemExamination2,
      @NonNull TextView examinationCheckItemExamination2Title,
      @NonNull MyCheckBox examinationCheckItemExamination3,
      @NonNull TextView examinationCheckItemExamination3Title,
      @NonNull MyCheckBox examinationCheckItemExamination4,
      @NonNull TextView examinationCheckItemExamination4Title,
      @NonNull MyCheckBox examinationCheckItemExamination5,
      @NonNull TextView examinationCheckItemExamination5Title,
      @NonNull MyCheckBox examinationCheckItemExamination6,
      @NonNull TextView examinationCheckItemExamination6Title,
      @NonNull MyCheckBox examinationCheckItemExamination7,
      @NonNull TextView examinationCheckItemExamination7Title,
      @NonNull MyCheckBox examinationCheckItemExamination8,
      @NonNull TextView examinationCheckItemExamination8Title) {
    // Plain assignments with no null checks, because bind calls this only after every lookup has
    // returned a view.
    this.rootView = rootView;
    this.examinationCheckItemExamination0 = examinationCheckItemExamination0;
    this.examinationCheckItemExamination0Title = examinationCheckItemExamination0Title;
    this.examinationCheckItemExamination1 = examinationCheckItemExamination1;
    this.examinationCheckItemExamination1Title = examinationCheckItemExamination1Title;
    this.examinationCheckItemExamination2 = examinationCheckItemExamination2;
    this.examinationCheckItemExamination2Title = examinationCheckItemExamination2Title;
    this.examinationCheckItemExamination3 = examinationCheckItemExamination3;
    this.examinationCheckItemExamination3Title = examinationCheckItemExamination3Title;
    this.examinationCheckItemExamination4 = examinationCheckItemExamination4;
    this.examinationCheckItemExamination4Title = examinationCheckItemExamination4Title;
    this.examinationCheckItemExamination5 = examinationCheckItemExamination5;
    this.examinationCheckItemExamination5Title = examinationCheckItemExamination5Title;
    this.examinationCheckItemExamination6 = examinationCheckItemExamination6;
    this.examinationCheckItemExamination6Title = examinationCheckItemExamination6Title;
    this.examinationCheckItemExamination7 = examinationCheckItemExamination7;
    this.examinationCheckItemExamination7Title = examinationCheckItemExamination7Title;
    this.examinationCheckItemExamination8 = examinationCheckItemExamination8;
    this.examinationCheckItemExamination8Title = examinationCheckItemExamination8Title;
  }

  /**
   * Returns the ScrollView that bind cast and stored, the same object on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Form for callers with no container: with a null parent the root gets no layout params derived
   * from a parent and is not attached, so the caller must add getRoot to a view group itself.
   */
  @NonNull
  public static FragmentExaminationUnderlyingdiseaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExaminationUnderlyingdiseaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs; a non-null parent still lets the root's layout params be resolved against that
    // container.
    View root = inflater.inflate(R.layout.fragment_examination_underlyingdisease, parent, false);
    // Adding the root by hand gives the same tree as attaching during inflation, but callers
    // passing true must supply a non-null parent or this call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required view is missing from the inflated layout, bind throws here and the caller
    // never receives a binding.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; rootView must be a ScrollView, or the cast before
   * the constructor call throws ClassCastException once every child has been found.
   */
  @NonNull
  public static FragmentExaminationUnderlyingdiseaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, if this lookup fails, the code after the block
      // reports exactly this id.
      id = R.id.examinationCheckItem_examination_0;
      // The lookup returns null when no view below rootView carries the id; because the result is
      // assigned to a MyCheckBox, a view of another class under this id fails with
      // ClassCastException instead.
      MyCheckBox examinationCheckItemExamination0 = ViewBindings.findChildViewById(rootView, id);
      // If row 0's box is missing, the break skips all later lookups and id still holds
      // R.id.examinationCheckItem_examination_0 for the message.
      if (examinationCheckItemExamination0 == null) {
        break missingId;
      }

      // The title is looked up after its box, so when both of row 0's views are absent the error
      // names the box.
      id = R.id.examinationCheckItem_examination_0_title;
      TextView examinationCheckItemExamination0Title = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination0Title == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_1;
      MyCheckBox examinationCheckItemExamination1 = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination1 == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_1_title;
      TextView examinationCheckItemExamination1Title = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination1Title == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_2;
      MyCheckBox examinationCheckItemExamination2 = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination2 == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_2_title;
      TextView examinationCheckItemExamination2Title = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination2Title == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_3;
      MyCheckBox examinationCheckItemExamination3 = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination3 == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_3_title;
      TextView examinationCheckItemExamination3Title = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination3Title == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_4;
      MyCheckBox examinationCheckItemExamination4 = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination4 == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_4_title;
      TextView examinationCheckItemExamination4Title = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination4Title == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_5;
      MyCheckBox examinationCheckItemExamination5 = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination5 == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_5_title;
      TextView examinationCheckItemExamination5Title = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination5Title == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_6;
      MyCheckBox examinationCheckItemExamination6 = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination6 == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_6_title;
      TextView examinationCheckItemExamination6Title = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination6Title == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_7;
      MyCheckBox examinationCheckItemExamination7 = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination7 == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_7_title;
      TextView examinationCheckItemExamination7Title = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination7Title == null) {
        break missingId;
      }

      // Row 8 comes last in the order, so a missing view here is reported only when rows 0 to 7
      // are all present.
      id = R.id.examinationCheckItem_examination_8;
      MyCheckBox examinationCheckItemExamination8 = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination8 == null) {
        break missingId;
      }

      id = R.id.examinationCheckItem_examination_8_title;
      TextView examinationCheckItemExamination8Title = ViewBindings.findChildViewById(rootView, id);
      if (examinationCheckItemExamination8Title == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed.
      return new FragmentExaminationUnderlyingdiseaseBinding((ScrollView) rootView,
          examinationCheckItemExamination0, examinationCheckItemExamination0Title,
          examinationCheckItemExamination1, examinationCheckItemExamination1Title,
          examinationCheckItemExamination2, examinationCheckItemExamination2Title,
          examinationCheckItemExamination3, examinationCheckItemExamination3Title,
          examinationCheckItemExamination4, examinationCheckItemExamination4Title,
          examinationCheckItemExamination5, examinationCheckItemExamination5Title,
          examinationCheckItemExamination6, examinationCheckItemExamination6Title,
          examinationCheckItemExamination7, examinationCheckItemExamination7Title,
          examinationCheckItemExamination8, examinationCheckItemExamination8Title);
    }
    // Turns the numeric id into its resource name, for example
    // com.fenvebex.healthmate:id/examinationCheckItem_examination_3, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result; a layout that drops or
    // renames any of the eighteen ids fails here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
