/*
 * Maps the privacy screen layout onto typed fields: a ConstraintLayout root holding an app bar, a
 * blue button, four check boxes, a debug bar, an image, four privacy text views, a scroll view and
 * one more text view. inflate builds the tree from the layout resource and hands it to bind, which
 * can also wrap a tree built elsewhere. bind looks up all fourteen children by ID before
 * constructing anything, so a returned binding has every field set. The first child not found ends
 * the call with a NullPointerException naming its resource.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.bar.AppBar;
import com.fenvebex.healthmate.view.bar.DebugBar;
import com.fenvebex.healthmate.view.button.MyCheckBox;
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final RoundRectangleBlueButton button;

  /**
   * The four check box fields come from the IDs check_1 to check_4, which bind looks up in that
   * order, and each must be a MyCheckBox.
   */
  @NonNull
  public final MyCheckBox check1;

  @NonNull
  public final MyCheckBox check2;

  @NonNull
  public final MyCheckBox check3;

  @NonNull
  public final MyCheckBox check4;

  @NonNull
  public final DebugBar debugBar;

  @NonNull
  public final ImageView imageViewWhere;

  /**
   * This field is bound from privacy_textview, and the numbered fields below take
   * privacy_textview2 to privacy_textview4.
   */
  @NonNull
  public final TextView privacyTextview;

  @NonNull
  public final TextView privacyTextview2;

  @NonNull
  public final TextView privacyTextview3;

  @NonNull
  public final TextView privacyTextview4;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textViewWhere;

  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull RoundRectangleBlueButton button, @NonNull MyCheckBox check1,
      @NonNull MyCheckBox check2, @NonNull MyCheckBox check3, @NonNull MyCheckBox check4,
      @NonNull DebugBar debugBar, @NonNull ImageView imageViewWhere,
      @NonNull TextView privacyTextview, @NonNull TextView privacyTextview2,
      @NonNull TextView privacyTextview3, @NonNull TextView privacyTextview4,
      @NonNull ScrollView scrollview, @NonNull TextView textViewWhere) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.debugBar = debugBar;
    this.imageViewWhere = imageViewWhere;
    this.privacyTextview = privacyTextview;
    this.privacyTextview2 = privacyTextview2;
    this.privacyTextview3 = privacyTextview3;
    this.privacyTextview4 = privacyTextview4;
    this.scrollview = scrollview;
    this.textViewWhere = textViewWhere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no container and without attaching, so no parent's layout parameters are
    // applied and the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only lends layout parameters, and
    // addView runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The order of these lookups decides which ID is reported when several children are absent.
      // For example, with both button and check_1 missing, the error names button.
      id = R.id.button;
      RoundRectangleBlueButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.check_1;
      MyCheckBox check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check_2;
      MyCheckBox check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check_3;
      MyCheckBox check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check_4;
      MyCheckBox check4 = ViewBindings.findChildViewById(rootView, id);
      if (check4 == null) {
        break missingId;
      }

      // debugBar is looked up after the four check boxes. A layout missing check_2 is reported as
      // check_2, even if debugBar also has no match.
      id = R.id.debugBar;
      DebugBar debugBar = ViewBindings.findChildViewById(rootView, id);
      if (debugBar == null) {
        break missingId;
      }

      id = R.id.imageView_where;
      ImageView imageViewWhere = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWhere == null) {
        break missingId;
      }

      id = R.id.privacy_textview;
      TextView privacyTextview = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextview == null) {
        break missingId;
      }

      id = R.id.privacy_textview2;
      TextView privacyTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextview2 == null) {
        break missingId;
      }

      id = R.id.privacy_textview3;
      TextView privacyTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextview3 == null) {
        break missingId;
      }

      id = R.id.privacy_textview4;
      TextView privacyTextview4 = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextview4 == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // textViewWhere is the last lookup, so reaching the constructor means all fourteen IDs were
      // found.
      id = R.id.textView_where;
      TextView textViewWhere = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhere == null) {
        break missingId;
      }

      // The root is cast only now, after every child lookup has succeeded. A root that is not a
      // ConstraintLayout is reported here as a ClassCastException.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, appBar, button, check1, check2,
          check3, check4, debugBar, imageViewWhere, privacyTextview, privacyTextview2,
          privacyTextview3, privacyTextview4, scrollview, textViewWhere);
    }
    // id holds the failed ID, for example "com.fenvebex.healthmate:id/check_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
