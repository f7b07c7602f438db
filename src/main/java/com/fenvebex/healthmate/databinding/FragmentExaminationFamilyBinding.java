/*
 * Binds the fragment_examination_family layout, a ScrollView root that holds one
 * ExaminationTwoLineItem. inflate creates the view tree and passes its root to bind. bind finds
 * that item by ID and either returns a binding or throws an exception naming the missing ID.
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
import com.fenvebex.healthmate.view.bar.ExaminationTwoLineItem;

public final class FragmentExaminationFamilyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only child the binding checks; any other views in the layout are not looked up and can
   * only be reached through getRoot.
   */
  @NonNull
  public final ExaminationTwoLineItem examinationTwoLineItemExamination0;

  private FragmentExaminationFamilyBinding(@NonNull ScrollView rootView,
      @NonNull ExaminationTwoLineItem examinationTwoLineItemExamination0) {
    this.rootView = rootView;
    this.examinationTwoLineItemExamination0 = examinationTwoLineItemExamination0;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExaminationFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExaminationFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView, so the same tree is returned whether or
    // not it was attached. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_examination_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExaminationFamilyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    missingId: {
      id = R.id.examinationTwoLineItem_examination_0;
      ExaminationTwoLineItem examinationTwoLineItemExamination0 = ViewBindings.findChildViewById(rootView, id);
      if (examinationTwoLineItemExamination0 == null) {
        break missingId;
      }

      // Casts the root to ScrollView; a different root type throws ClassCastException here.
      return new FragmentExaminationFamilyBinding((ScrollView) rootView,
          examinationTwoLineItemExamination0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
