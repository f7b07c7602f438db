/*
 * Inflates or wraps the activity_edit_patient layout, rooted at a ConstraintLayout, and exposes
 * its bars, button, four EditText fields and a Spinner as final references. inflate creates the
 * tree and passes it to bind, which resolves each id in turn and either builds the binding or
 * throws, naming the first view it could not find.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.bar.AppBar;
import com.fenvebex.healthmate.view.bar.DebugBar;
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton;

public final class ActivityEditPatientBinding implements ViewBinding {
  /**
   * The only route to the root, through getRoot; bind requires the root to be a ConstraintLayout
   * and casts it without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final EditText birthEditText;

  @NonNull
  public final RoundRectangleBlueButton button;

  @NonNull
  public final DebugBar debugBar;

  @NonNull
  public final Spinner genderSpinner;

  @NonNull
  public final EditText infoEditText;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText numberEditText;

  /**
   * Only bind calls this, after each lookup has produced a non-null view.
   */
  private ActivityEditPatientBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull EditText birthEditText, @NonNull RoundRectangleBlueButton button,
      @NonNull DebugBar debugBar, @NonNull Spinner genderSpinner, @NonNull EditText infoEditText,
      @NonNull EditText nameEditText, @NonNull EditText numberEditText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.birthEditText = birthEditText;
    this.button = button;
    this.debugBar = debugBar;
    this.genderSpinner = genderSpinner;
    this.infoEditText = infoEditText;
    this.nameEditText = nameEditText;
    this.numberEditText = numberEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout parameters during inflation; when attachToParent is true, addView
   * attaches the root afterwards, which then requires parent to be non-null.
   */
  @NonNull
  public static ActivityEditPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPatientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored in id before its lookup, so a break leaves id naming the view that could
    // not be found.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.birthEditText;
      EditText birthEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthEditText == null) {
        break missingId;
      }

      id = R.id.button;
      RoundRectangleBlueButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.debugBar;
      DebugBar debugBar = ViewBindings.findChildViewById(rootView, id);
      if (debugBar == null) {
        break missingId;
      }

      // The generic return type of findChildViewById lets the assignment pick the type, so an id
      // bound to a view that is not a Spinner fails here with ClassCastException rather than with
      // the missing-view message.
      id = R.id.genderSpinner;
      Spinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.infoEditText;
      EditText infoEditText = ViewBindings.findChildViewById(rootView, id);
      if (infoEditText == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      // Last lookup; if numberEditText is the only absent view, all earlier checks pass and the
      // message names numberEditText.
      id = R.id.numberEditText;
      EditText numberEditText = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText == null) {
        break missingId;
      }

      return new ActivityEditPatientBinding((ConstraintLayout) rootView, appBar, birthEditText,
          button, debugBar, genderSpinner, infoEditText, nameEditText, numberEditText);
    }
    // Converts the failing id to its resource name, in package:type/entry form, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
