/*
 * Binds the view_examination_twolineitem layout, resolving its question TextView, two RadioGroups
 * and eight RadioButtons into final fields. Inflation and wrapping both go through bind, the sole
 * creator of instances, which checks every id before construction so that a layout mismatch fails
 * at once with the missing id named. The class keeps no state beyond these references and does not
 * itself link any button to a group.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

/**
 * Every field is final and set from a bind lookup that was checked for null, so callers can use
 * the fields without null checks.
 */
public final class ViewExaminationTwolineitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButtonExaminationAnswer00;

  @NonNull
  public final RadioButton radioButtonExaminationAnswer01;

  @NonNull
  public final RadioButton radioButtonExaminationAnswer02;

  @NonNull
  public final RadioButton radioButtonExaminationAnswer03;

  @NonNull
  public final RadioButton radioButtonExaminationAnswer10;

  @NonNull
  public final RadioButton radioButtonExaminationAnswer11;

  @NonNull
  public final RadioButton radioButtonExaminationAnswer12;

  @NonNull
  public final RadioButton radioButtonExaminationAnswer13;

  /**
   * The two groups are bound as separate fields, and no code here ties a button field to either
   * group; which buttons each group holds follows from the view hierarchy.
   */
  @NonNull
  public final RadioGroup radioGroupExamination0;

  @NonNull
  public final RadioGroup radioGroupExamination1;

  @NonNull
  public final TextView textViewExaminationQuestion;

  private ViewExaminationTwolineitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButtonExaminationAnswer00,
      @NonNull RadioButton radioButtonExaminationAnswer01,
      @NonNull RadioButton radioButtonExaminationAnswer02,
      @NonNull RadioButton radioButtonExaminationAnswer03,
      @NonNull RadioButton radioButtonExaminationAnswer10,
      @NonNull RadioButton radioButtonExaminationAnswer11,
      @NonNull RadioButton radioButtonExaminationAnswer12,
      @NonNull RadioButton radioButtonExaminationAnswer13,
      @NonNull RadioGroup radioGroupExamination0, @NonNull RadioGroup radioGroupExamination1,
      @NonNull TextView textViewExaminationQuestion) {
    this.rootView = rootView;
    this.radioButtonExaminationAnswer00 = radioButtonExaminationAnswer00;
    this.radioButtonExaminationAnswer01 = radioButtonExaminationAnswer01;
    this.radioButtonExaminationAnswer02 = radioButtonExaminationAnswer02;
    this.radioButtonExaminationAnswer03 = radioButtonExaminationAnswer03;
    this.radioButtonExaminationAnswer10 = radioButtonExaminationAnswer10;
    this.radioButtonExaminationAnswer11 = radioButtonExaminationAnswer11;
    this.radioButtonExaminationAnswer12 = radioButtonExaminationAnswer12;
    this.radioButtonExaminationAnswer13 = radioButtonExaminationAnswer13;
    this.radioGroupExamination0 = radioGroupExamination0;
    this.radioGroupExamination1 = radioGroupExamination1;
    this.textViewExaminationQuestion = textViewExaminationQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExaminationTwolineitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent to take layout params from, so the caller has to
    // provide params when adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExaminationTwolineitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching, so parent only supplies layout params
    // here; attaching happens through addView below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.view_examination_twolineitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whatever inflate produced still goes through the full id check, so inflate and bind report a
    // layout mismatch the same way.
    return bind(root);
  }

  @NonNull
  public static ViewExaminationTwolineitemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // The block can be left early only by break, since its last statement returns, so the code
    // after it handles only a missing view, with id set to the failing lookup. For example, with
    // only radioGroup_examination_1 absent, the eight button lookups and group 0 succeed, id is
    // left at radioGroup_examination_1, and that name appears in the message.
    missingId: {
      id = R.id.radioButton_examination_answer00;
      // The generic result of findChildViewById is cast to RadioButton by this assignment, so a
      // view with this id but another class throws ClassCastException rather than the missing-view
      // error.
      RadioButton radioButtonExaminationAnswer00 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExaminationAnswer00 == null) {
        break missingId;
      }

      id = R.id.radioButton_examination_answer01;
      RadioButton radioButtonExaminationAnswer01 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExaminationAnswer01 == null) {
        break missingId;
      }

      id = R.id.radioButton_examination_answer02;
      RadioButton radioButtonExaminationAnswer02 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExaminationAnswer02 == null) {
        break missingId;
      }

      id = R.id.radioButton_examination_answer03;
      RadioButton radioButtonExaminationAnswer03 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExaminationAnswer03 == null) {
        break missingId;
      }

      id = R.id.radioButton_examination_answer10;
      RadioButton radioButtonExaminationAnswer10 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExaminationAnswer10 == null) {
        break missingId;
      }

      id = R.id.radioButton_examination_answer11;
      RadioButton radioButtonExaminationAnswer11 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExaminationAnswer11 == null) {
        break missingId;
      }

      id = R.id.radioButton_examination_answer12;
      RadioButton radioButtonExaminationAnswer12 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExaminationAnswer12 == null) {
        break missingId;
      }

      id = R.id.radioButton_examination_answer13;
      RadioButton radioButtonExaminationAnswer13 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExaminationAnswer13 == null) {
        break missingId;
      }

      id = R.id.radioGroup_examination_0;
      RadioGroup radioGroupExamination0 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupExamination0 == null) {
        break missingId;
      }

      id = R.id.radioGroup_examination_1;
      RadioGroup radioGroupExamination1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupExamination1 == null) {
        break missingId;
      }

      id = R.id.textView_examination_question;
      TextView textViewExaminationQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewExaminationQuestion == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new ViewExaminationTwolineitemBinding((ConstraintLayout) rootView,
          radioButtonExaminationAnswer00, radioButtonExaminationAnswer01, radioButtonExaminationAnswer02, radioButtonExaminationAnswer03, radioButtonExaminationAnswer10, radioButtonExaminationAnswer11, radioButtonExaminationAnswer12, radioButtonExaminationAnswer13, radioGroupExamination0, radioGroupExamination1, textViewExaminationQuestion);
    }
    // Resolving the id to its resource name makes the exception name the view, as in
    // package:id/radioGroup_examination_1, instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
