/*
 * Wraps the view_debugbar layout, a LinearLayout holding eight buttons, in a holder whose fields
 * give typed access to each button and to the root. inflate creates the view and passes it to
 * bind, and bind may also be used on a view inflated elsewhere. bind checks the buttons in order
 * from one to eight and throws at the first one that is missing, so a returned holder has all of
 * its fields set.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

public final class ViewDebugbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDebugBar1;

  @NonNull
  public final Button buttonDebugBar2;

  @NonNull
  public final Button buttonDebugBar3;

  @NonNull
  public final Button buttonDebugBar4;

  @NonNull
  public final Button buttonDebugBar5;

  @NonNull
  public final Button buttonDebugBar6;

  @NonNull
  public final Button buttonDebugBar7;

  @NonNull
  public final Button buttonDebugBar8;

  /**
   * Same object as rootView, exposed as a public field under its own name.
   */
  @NonNull
  public final LinearLayout layoutDebugBarRoot;

  /**
   * The eight Button parameters share a type, so passing them out of order would compile but
   * attach fields to the wrong buttons. The order must match the call in bind.
   */
  private ViewDebugbarBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDebugBar1,
      @NonNull Button buttonDebugBar2, @NonNull Button buttonDebugBar3,
      @NonNull Button buttonDebugBar4, @NonNull Button buttonDebugBar5,
      @NonNull Button buttonDebugBar6, @NonNull Button buttonDebugBar7,
      @NonNull Button buttonDebugBar8, @NonNull LinearLayout layoutDebugBarRoot) {
    this.rootView = rootView;
    this.buttonDebugBar1 = buttonDebugBar1;
    this.buttonDebugBar2 = buttonDebugBar2;
    this.buttonDebugBar3 = buttonDebugBar3;
    this.buttonDebugBar4 = buttonDebugBar4;
    this.buttonDebugBar5 = buttonDebugBar5;
    this.buttonDebugBar6 = buttonDebugBar6;
    this.buttonDebugBar7 = buttonDebugBar7;
    this.buttonDebugBar8 = buttonDebugBar8;
    this.layoutDebugBarRoot = layoutDebugBarRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDebugbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDebugbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned root is the LinearLayout itself.
    // The parent is used only to build its LayoutParams.
    View root = inflater.inflate(R.layout.view_debugbar, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. If attachToParent is true, a null parent makes
      // addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDebugbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress. For example, if buttons one to four exist
    // but five does not, the break leaves id equal to R.id.button_debug_bar_5, the lookups for six
    // to eight never run, and the message names button_debug_bar_5.
    missingId: {
      id = R.id.button_debug_bar_1;
      Button buttonDebugBar1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDebugBar1 == null) {
        break missingId;
      }

      id = R.id.button_debug_bar_2;
      Button buttonDebugBar2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDebugBar2 == null) {
        break missingId;
      }

      id = R.id.button_debug_bar_3;
      Button buttonDebugBar3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDebugBar3 == null) {
        break missingId;
      }

      id = R.id.button_debug_bar_4;
      Button buttonDebugBar4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDebugBar4 == null) {
        break missingId;
      }

      id = R.id.button_debug_bar_5;
      Button buttonDebugBar5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDebugBar5 == null) {
        break missingId;
      }

      id = R.id.button_debug_bar_6;
      Button buttonDebugBar6 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDebugBar6 == null) {
        break missingId;
      }

      id = R.id.button_debug_bar_7;
      Button buttonDebugBar7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDebugBar7 == null) {
        break missingId;
      }

      id = R.id.button_debug_bar_8;
      Button buttonDebugBar8 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDebugBar8 == null) {
        break missingId;
      }

      // The root is cast only after all eight buttons are found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout layoutDebugBarRoot = (LinearLayout) rootView;

      return new ViewDebugbarBinding((LinearLayout) rootView, buttonDebugBar1, buttonDebugBar2,
          buttonDebugBar3, buttonDebugBar4, buttonDebugBar5, buttonDebugBar6, buttonDebugBar7,
          buttonDebugBar8, layoutDebugBarRoot);
    }
    // Converts the failing id to its resource name so the message is readable and not just a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a holder with a missing button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
