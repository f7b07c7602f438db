/*
 * Binds the fragment_examination_heartdisease layout, a ScrollView root containing seven
 * ExaminationBasicItem rows with IDs suffixed 0 through 6. inflate builds the tree from the layout
 * and delegates to bind. bind resolves the seven items in index order and builds the binding only
 * when all exist; otherwise it throws a NullPointerException naming the first absent ID.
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

public final class FragmentExaminationHeartdiseaseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields follow the IDs' numeric suffix: examinationBasicItemExamination0 is the view with ID
   * examinationBasicItem_examination_0, and so on up to 6. There is no array, so code that goes
   * over all the rows must name each field.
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

  /**
   * All seven items share one type, so the compiler cannot catch a reordered argument list; bind
   * passes them in suffix order from 0 to 6.
   */
  private FragmentExaminationHeartdiseaseBinding(@NonNull ScrollView rootView,
      @NonNull ExaminationBasicItem examinationBasicItemExamination0,
      @NonNull ExaminationBasicItem examinationBasicItemExamination1,
      @NonNull ExaminationBasicItem examinationBasicItemExamination2,
      @NonNull ExaminationBasicItem examinationBasicItemExamination3,
      @NonNull ExaminationBasicItem examinationBasicItemExamination4,
      @NonNull ExaminationBasicItem examinationBasicItemExamination5,
      @NonNull ExaminationBasicItem examinationBasicItemExamination6) {
    this.rootView = rootView;
    this.examinationBasicItemExamination0 = examinationBasicItemExamination0;
    this.examinationBasicItemExamination1 = examinationBasicItemExamination1;
    this.examinationBasicItemExamination2 = examinationBasicItemExamination2;
    this.examinationBasicItemExamination3 = examinationBasicItemExamination3;
    this.examinationBasicItemExamination4 = examinationBasicItemExamination4;
    this.examinationBasicItemExamination5 = examinationBasicItemExamination5;
    this.examinationBasicItemExamination6 = examinationBasicItemExamination6;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExaminationHeartdiseaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root ScrollView's layout
    // attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExaminationHeartdiseaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attach is always false here,
    // and attaching happens through addView when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_examination_heartdisease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExaminationHeartdiseaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    // Lookups run from suffix 0 upward. If rows 4 and 6 are both absent, the break happens at row
    // 4, so the message names examinationBasicItem_examination_4 and never reports row 6.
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

      // Reached only when all seven items were found. The root is cast to ScrollView here, so a
      // layout with another root type fails with ClassCastException.
      return new FragmentExaminationHeartdiseaseBinding((ScrollView) rootView,
          examinationBasicItemExamination0, examinationBasicItemExamination1,
          examinationBasicItemExamination2, examinationBasicItemExamination3,
          examinationBasicItemExamination4, examinationBasicItemExamination5,
          examinationBasicItemExamination6);
    }
    // The message carries the resource name rather than the raw integer, for example a name ending
    // in examinationBasicItem_examination_3 when row 3 is missing. getResourceName throws
    // Resources.NotFoundException if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
