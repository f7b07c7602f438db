/*
 * Binds the fragment_examination_pulmonarydisease layout, which must hold nine
 * ExaminationBasicItem rows and one ExaminationTwoLineItem under a ScrollView root. Both inflate
 * overloads create the tree and defer to bind. bind looks up the basic rows 0 to 8 and then the
 * two-line item, building the binding only when all ten are found. On the first failed lookup it
 * throws a NullPointerException naming that view, and the finished object holds final references
 * to one tree only.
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
import com.fenvebex.healthmate.view.bar.ExaminationTwoLineItem;

public final class FragmentExaminationPulmonarydiseaseBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts it without a check, so the layout root must be a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * bind fills rows 0 to 8 from ids examinationBasicItem_examination_0 to _8 and rejects a layout
   * missing any, so these are never null.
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

  /**
   * The only view of this type in the binding. It shares the trailing 0 with the first basic row
   * but comes from a different id, examinationTwoLineItem_examination_0.
   */
  @NonNull
  public final ExaminationTwoLineItem examinationTwoLineItemExamination0;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private FragmentExaminationPulmonarydiseaseBinding(@NonNull ScrollView rootView,
      @NonNull ExaminationBasicItem examinationBasicItemExamination0,
      @NonNull ExaminationBasicItem examinationBasicItemExamination1,
      @NonNull ExaminationBasicItem examinationBasicItemExamination2,
      @NonNull ExaminationBasicItem examinationBasicItemExamination3,
      @NonNull ExaminationBasicItem examinationBasicItemExamination4,
      @NonNull ExaminationBasicItem examinationBasicItemExamination5,
      @NonNull ExaminationBasicItem examinationBasicItemExamination6,
      @NonNull ExaminationBasicItem examinationBasicItemExamination7,
      @NonNull ExaminationBasicItem examinationBasicItemExamination8,
      @NonNull ExaminationTwoLineItem examinationTwoLineItemExamination0) {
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
    this.examinationTwoLineItemExamination0 = examinationTwoLineItemExamination0;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExaminationPulmonarydiseaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExaminationPulmonarydiseaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so bind gets the layout's top view rather than parent.
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_examination_pulmonarydisease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExaminationPulmonarydiseaseBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Breaking out of this block skips the return and falls through to the error path, with id set
    // to the failed lookup.
    missingId: {
      id = R.id.examinationBasicItem_examination_0;
      // findChildViewById is generic, so the assignment casts whatever view carries the id. A view
      // of another type under that id ends in a ClassCastException rather than the missing-view
      // message.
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

      // The two-line item is checked last, so a missing basic row is always reported before it.
      // With all nine basic rows present but this view absent, the message names
      // examinationTwoLineItem_examination_0.
      id = R.id.examinationTwoLineItem_examination_0;
      ExaminationTwoLineItem examinationTwoLineItemExamination0 = ViewBindings.findChildViewById(rootView, id);
      if (examinationTwoLineItemExamination0 == null) {
        break missingId;
      }

      return new FragmentExaminationPulmonarydiseaseBinding((ScrollView) rootView,
          examinationBasicItemExamination0, examinationBasicItemExamination1,
          examinationBasicItemExamination2, examinationBasicItemExamination3,
          examinationBasicItemExamination4, examinationBasicItemExamination5,
          examinationBasicItemExamination6, examinationBasicItemExamination7,
          examinationBasicItemExamination8, examinationTwoLineItemExamination0);
    }
    // getResourceName gives the full resource name of the id, so the message identifies which of
    // the ten views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // No handling happens here; the exception propagates out of bind and, through it, out of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
