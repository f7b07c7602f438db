/*
 * Inflates or wraps the view_examination_basicitem layout and resolves its question TextView, one
 * RadioGroup and five RadioButtons into final fields. Both inflate overloads end in bind, the only
 * path that constructs the class, so a layout lacking any of these ids fails at creation instead
 * of leaving a null field for later.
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
 * Instances are created only by bind through the private constructor, so every field is assigned
 * once and is never null afterwards.
 */
public final class ViewExaminationBasicitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButtonExaminationAnswer0;

  @NonNull
  public final RadioButton radioButtonExaminationAnswer1;

  @NonNull
  public final RadioButton radioButtonExaminationAnswer2;

  @NonNull
  public final RadioButton radioButtonExaminationAnswer3;

  @NonNull
  public final RadioButton radioButtonExaminationAnswer4;

  @NonNull
  public final RadioGroup radioGroupExamination;

  @NonNull
  public final TextView textViewExaminationQuestion;

  private ViewExaminationBasicitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButtonExaminationAnswer0,
      @NonNull RadioButton radioButtonExaminationAnswer1,
      @NonNull RadioButton radioButtonExaminationAnswer2,
      @NonNull RadioButton radioButtonExaminationAnswer3,
      @NonNull RadioButton radioButtonExaminationAnswer4, @NonNull RadioGroup radioGroupExamination,
      @NonNull TextView textViewExaminationQuestion) {
    this.rootView = rootView;
    this.radioButtonExaminationAnswer0 = radioButtonExaminationAnswer0;
    this.radioButtonExaminationAnswer1 = radioButtonExaminationAnswer1;
    this.radioButtonExaminationAnswer2 = radioButtonExaminationAnswer2;
    this.radioButtonExaminationAnswer3 = radioButtonExaminationAnswer3;
    this.radioButtonExaminationAnswer4 = radioButtonExaminationAnswer4;
    this.radioGroupExamination = radioGroupExamination;
    this.textViewExaminationQuestion = textViewExaminationQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExaminationBasicitemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, so the root's layout_
    // attributes from the XML are dropped and the caller must supply params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExaminationBasicitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false for attachToRoot lets the inflater build layout
    // params suited to parent and leaves the add to the explicit step below; when attachToParent
    // is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_examination_basicitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExaminationBasicitemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Every lookup assigns id first and breaks out of this block on a null result, so the code
    // after the block runs only for a missing view, with id naming it. Lookups follow field order:
    // if answer0 and the radio group were both absent, the message would name
    // radioButton_examination_answer0, the first one checked.
    missingId: {
      id = R.id.radioButton_examination_answer0;
      RadioButton radioButtonExaminationAnswer0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExaminationAnswer0 == null) {
        break missingId;
      }

      id = R.id.radioButton_examination_answer1;
      RadioButton radioButtonExaminationAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExaminationAnswer1 == null) {
        break missingId;
      }

      id = R.id.radioButton_examination_answer2;
      RadioButton radioButtonExaminationAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExaminationAnswer2 == null) {
        break missingId;
      }

      id = R.id.radioButton_examination_answer3;
      RadioButton radioButtonExaminationAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExaminationAnswer3 == null) {
        break missingId;
      }

      id = R.id.radioButton_examination_answer4;
      RadioButton radioButtonExaminationAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExaminationAnswer4 == null) {
        break missingId;
      }

      id = R.id.radioGroup_examination;
      RadioGroup radioGroupExamination = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupExamination == null) {
        break missingId;
      }

      id = R.id.textView_examination_question;
      TextView textViewExaminationQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewExaminationQuestion == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's root to be one; any other root type
      // throws ClassCastException here even after all child lookups succeeded.
      return new ViewExaminationBasicitemBinding((ConstraintLayout) rootView,
          radioButtonExaminationAnswer0, radioButtonExaminationAnswer1, radioButtonExaminationAnswer2, radioButtonExaminationAnswer3, radioButtonExaminationAnswer4, radioGroupExamination, textViewExaminationQuestion);
    }
    // getResourceName resolves the integer id to its package:type/entry name, giving a readable
    // message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
