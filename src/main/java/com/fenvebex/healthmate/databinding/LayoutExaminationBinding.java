/*
 * Binds the layout_examination views to typed fields: two AppCompat buttons, a page-title text
 * view, an inner ConstraintLayout and a FrameLayout. Both inflate methods end in bind, which finds
 * the five views by ID in order and throws, naming the first one that is absent. Otherwise bind
 * builds the binding through the private constructor. The root has no public field of its own and
 * is reached only through getRoot.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

public final class LayoutExaminationBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to that type when it builds the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton appCompatButtonExaminationNext;

  @NonNull
  public final AppCompatButton appCompatButtonExaminationPrev;

  @NonNull
  public final AppCompatTextView appCompatTextViewExaminationPageTitle;

  /**
   * Found among the root's descendants by ID, so it is a view inside the root, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutExamination1;

  @NonNull
  public final FrameLayout frameLayoutAllFragmentContainer;

  private LayoutExaminationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton appCompatButtonExaminationNext,
      @NonNull AppCompatButton appCompatButtonExaminationPrev,
      @NonNull AppCompatTextView appCompatTextViewExaminationPageTitle,
      @NonNull ConstraintLayout constraintLayoutExamination1,
      @NonNull FrameLayout frameLayoutAllFragmentContainer) {
    this.rootView = rootView;
    this.appCompatButtonExaminationNext = appCompatButtonExaminationNext;
    this.appCompatButtonExaminationPrev = appCompatButtonExaminationPrev;
    this.appCompatTextViewExaminationPageTitle = appCompatTextViewExaminationPageTitle;
    this.constraintLayoutExamination1 = constraintLayoutExamination1;
    this.frameLayoutAllFragmentContainer = frameLayoutAllFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container shapes the root's layout parameters and the view is
   * not attached.
   */
  @NonNull
  public static LayoutExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false, and the view is added only when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static LayoutExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_examination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExaminationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the absent view. With
    // both buttons missing, only appCompatButton_examination_next is reported, because it is
    // checked first.
    missingId: {
      id = R.id.appCompatButton_examination_next;
      // A view of a different type under this ID raises ClassCastException at this assignment, not
      // the missing-view exception.
      AppCompatButton appCompatButtonExaminationNext = ViewBindings.findChildViewById(rootView, id);
      if (appCompatButtonExaminationNext == null) {
        break missingId;
      }

      id = R.id.appCompatButton_examination_prev;
      AppCompatButton appCompatButtonExaminationPrev = ViewBindings.findChildViewById(rootView, id);
      if (appCompatButtonExaminationPrev == null) {
        break missingId;
      }

      id = R.id.appCompatTextView_examination_pageTitle;
      AppCompatTextView appCompatTextViewExaminationPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextViewExaminationPageTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayout_examination_1;
      ConstraintLayout constraintLayoutExamination1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutExamination1 == null) {
        break missingId;
      }

      id = R.id.frameLayout_all_fragmentContainer;
      FrameLayout frameLayoutAllFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAllFragmentContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeeded; a root that is not a
      // ConstraintLayout fails at this point.
      return new LayoutExaminationBinding((ConstraintLayout) rootView,
          appCompatButtonExaminationNext, appCompatButtonExaminationPrev,
          appCompatTextViewExaminationPageTitle, constraintLayoutExamination1,
          frameLayoutAllFragmentContainer);
    }
    // Converts the ID into a readable name, for example
    // com.fenvebex.healthmate:id/frameLayout_all_fragmentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since the block returns whenever every view was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
