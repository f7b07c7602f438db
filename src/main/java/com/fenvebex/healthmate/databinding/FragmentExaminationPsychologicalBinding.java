/*
 * Binds the fragment_examination_psychological layout, exposing its five ExaminationBasicItem rows
 * as final fields. inflate builds the tree and delegates to bind. bind resolves rows 0 to 4 one
 * after another and builds the object only when all exist; otherwise it throws with the name of
 * the first absent row.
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

public final class FragmentExaminationPsychologicalBinding implements ViewBinding {
  /**
   * The layout's top view, cast by bind; a root that is not a ScrollView fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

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
   * Private, so that bind, which has already checked every view for null, is the only way to
   * create an instance.
   */
  private FragmentExaminationPsychologicalBinding(@NonNull ScrollView rootView,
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
  public static FragmentExaminationPsychologicalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container supplies layout parameters and the returned root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExaminationPsychologicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. When attachToParent
    // is true the code adds it by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_examination_psychological, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExaminationPsychologicalBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Leaving this block through a break skips the return and lands on the error path, with id
    // naming the row whose lookup returned null.
    missingId: {
      // Rows are checked 0 through 4 in order. If only row 2 is missing, rows 0 and 1 are found,
      // the check at row 2 breaks out, and the message names examinationBasicItem_examination_2.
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

      return new FragmentExaminationPsychologicalBinding((ScrollView) rootView,
          examinationBasicItemExamination0, examinationBasicItemExamination1,
          examinationBasicItemExamination2, examinationBasicItemExamination3,
          examinationBasicItemExamination4);
    }
    // The id is turned into its resource name so the exception text says which layout row is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
