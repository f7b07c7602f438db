/*
 * Binds the fragment_examination_pulmonarydisease_2 layout to five ExaminationBasicItem fields
 * under a ScrollView root. inflate produces the tree and passes it to bind. bind looks up rows 0
 * to 4 in order and constructs the binding only after all succeed; otherwise it throws a
 * NullPointerException naming the first row it did not find. Instances hold only final fields and
 * refer to exactly one inflated tree.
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

public final class FragmentExaminationPulmonarydisease2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Rows examination_0 to examination_4 follow their ids; each is non-null because bind rejects a
   * layout missing any of them.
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

  /**
   * Callers cannot build this directly; bind supplies the already checked views.
   */
  private FragmentExaminationPulmonarydisease2Binding(@NonNull ScrollView rootView,
      @NonNull ExaminationBasicItem examinationBasicItemExamination0,
      @NonNull ExaminationBasicItem examinationBasicItemExamination1,
      @NonNull ExaminationBasicItem examinationBasicItemExamination2,
      @NonNull ExaminationBasicItem examinationBasicItemExamination3,
      @NonNull ExaminationBasicItem examinationBasicItemExamination4) {
    this.rootView = rootView;
    this.examinationBasicItemExamination0 = examinationBasicItemExamination0;
    this.examinationBasicItemExamination1 = examinationBasicItemExamination1;
    this.examinationBasicItemExamination2 = examinationBasicItemExamination2;
    this.examinationBasicItemExamination3 = examinationBasicItemExamination3;
    this.examinationBasicItemExamination4 = examinationBasicItemExamination4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExaminationPulmonarydisease2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout parameters and attaching is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExaminationPulmonarydisease2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_examination_pulmonarydisease_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExaminationPulmonarydisease2Binding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Every lookup that returns null breaks here, skipping the return; id still holds the failed
    // id when the block ends.
    missingId: {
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

      // As the last lookup, row 4 is reached only after rows 0 to 3 are found, so a message naming
      // it means only that row is absent.
      id = R.id.examinationBasicItem_examination_4;
      ExaminationBasicItem examinationBasicItemExamination4 = ViewBindings.findChildViewById(rootView, id);
      if (examinationBasicItemExamination4 == null) {
        break missingId;
      }

      return new FragmentExaminationPulmonarydisease2Binding((ScrollView) rootView,
          examinationBasicItemExamination0, examinationBasicItemExamination1,
          examinationBasicItemExamination2, examinationBasicItemExamination3,
          examinationBasicItemExamination4);
    }
    // Converts the id to its resource name for a readable message; the NullPointerException then
    // propagates out of bind and inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
