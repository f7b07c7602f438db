/*
 * Binds the dialog_chart_info layout. Its ConstraintLayout root holds a title, a cancel image and
 * five sections (line graph, normal, caution, abnormal, average bpm), each made of an image, a
 * title and a content text. inflate builds the tree and calls bind, which looks up all seventeen
 * children by ID and constructs the binding only when every one is present. The fields are final
 * and set once, so a binding stays tied to the view tree it was built from.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

public final class DialogChartInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields come in sets of three per section: an AppCompatTextView for the content, an
   * AppCompatImageView, and an AppCompatTextView for the title. They are declared in alphabetical
   * order by name.
   */
  @NonNull
  public final AppCompatTextView abnormalContent;

  @NonNull
  public final AppCompatImageView abnormalImageView;

  @NonNull
  public final AppCompatTextView abnormalTitle;

  @NonNull
  public final AppCompatTextView bpmAvgContent;

  @NonNull
  public final AppCompatImageView bpmAvgImageView;

  @NonNull
  public final AppCompatTextView bpmAvgTitle;

  /**
   * An AppCompatImageView rather than a button; this class sets no listener on it, so any click
   * handling has to be attached through this field.
   */
  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final AppCompatTextView cautionContent;

  @NonNull
  public final AppCompatImageView cautionImageView;

  @NonNull
  public final AppCompatTextView cautionTitle;

  @NonNull
  public final AppCompatTextView lineGraphContent;

  @NonNull
  public final AppCompatImageView lineGraphImageView;

  @NonNull
  public final AppCompatTextView lineGraphTitle;

  @NonNull
  public final AppCompatTextView normalContent;

  @NonNull
  public final AppCompatImageView normalImageView;

  @NonNull
  public final AppCompatTextView normalTitle;

  /**
   * The dialog's heading; unlike the section titles, it belongs to none of the image, title and
   * content sets.
   */
  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Seventeen view parameters in the same order as the fields. Several share a type, so swapping
   * two arguments here would still compile but bind the wrong views; the call in bind must keep
   * this order.
   */
  private DialogChartInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView abnormalContent, @NonNull AppCompatImageView abnormalImageView,
      @NonNull AppCompatTextView abnormalTitle, @NonNull AppCompatTextView bpmAvgContent,
      @NonNull AppCompatImageView bpmAvgImageView, @NonNull AppCompatTextView bpmAvgTitle,
      @NonNull AppCompatImageView cancel, @NonNull AppCompatTextView cautionContent,
      @NonNull AppCompatImageView cautionImageView, @NonNull AppCompatTextView cautionTitle,
      @NonNull AppCompatTextView lineGraphContent, @NonNull AppCompatImageView lineGraphImageView,
      @NonNull AppCompatTextView lineGraphTitle, @NonNull AppCompatTextView normalContent,
      @NonNull AppCompatImageView normalImageView, @NonNull AppCompatTextView normalTitle,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.abnormalContent = abnormalContent;
    this.abnormalImageView = abnormalImageView;
    this.abnormalTitle = abnormalTitle;
    this.bpmAvgContent = bpmAvgContent;
    this.bpmAvgImageView = bpmAvgImageView;
    this.bpmAvgTitle = bpmAvgTitle;
    this.cancel = cancel;
    this.cautionContent = cautionContent;
    this.cautionImageView = cautionImageView;
    this.cautionTitle = cautionTitle;
    this.lineGraphContent = lineGraphContent;
    this.lineGraphImageView = lineGraphImageView;
    this.lineGraphTitle = lineGraphTitle;
    this.normalContent = normalContent;
    this.normalImageView = normalImageView;
    this.normalTitle = normalTitle;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChartInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the caller must place
    // getRoot into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolves layout parameters against parent when one is given, but leaves attaching to the
    // addView step below.
    View root = inflater.inflate(R.layout.dialog_chart_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChartInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    // Seventeen lookups in field order; the first null breaks out with id set to that view's
    // resource ID. For example, if only cautionTitle is absent, the nine lookups before it
    // succeed, then id holds R.id.cautionTitle and the exception names it.
    missingId: {
      id = R.id.abnormalContent;
      AppCompatTextView abnormalContent = ViewBindings.findChildViewById(rootView, id);
      if (abnormalContent == null) {
        break missingId;
      }

      id = R.id.abnormalImageView;
      AppCompatImageView abnormalImageView = ViewBindings.findChildViewById(rootView, id);
      if (abnormalImageView == null) {
        break missingId;
      }

      id = R.id.abnormalTitle;
      AppCompatTextView abnormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (abnormalTitle == null) {
        break missingId;
      }

      id = R.id.bpmAvgContent;
      AppCompatTextView bpmAvgContent = ViewBindings.findChildViewById(rootView, id);
      if (bpmAvgContent == null) {
        break missingId;
      }

      id = R.id.bpmAvgImageView;
      AppCompatImageView bpmAvgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bpmAvgImageView == null) {
        break missingId;
      }

      id = R.id.bpmAvgTitle;
      AppCompatTextView bpmAvgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bpmAvgTitle == null) {
        break missingId;
      }

      // The close control is searched like any other child, so a layout without it fails binding
      // as a whole rather than leaving the field null.
      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cautionContent;
      AppCompatTextView cautionContent = ViewBindings.findChildViewById(rootView, id);
      if (cautionContent == null) {
        break missingId;
      }

      id = R.id.cautionImageView;
      AppCompatImageView cautionImageView = ViewBindings.findChildViewById(rootView, id);
      if (cautionImageView == null) {
        break missingId;
      }

      id = R.id.cautionTitle;
      AppCompatTextView cautionTitle = ViewBindings.findChildViewById(rootView, id);
      if (cautionTitle == null) {
        break missingId;
      }

      id = R.id.lineGraphContent;
      AppCompatTextView lineGraphContent = ViewBindings.findChildViewById(rootView, id);
      if (lineGraphContent == null) {
        break missingId;
      }

      id = R.id.lineGraphImageView;
      AppCompatImageView lineGraphImageView = ViewBindings.findChildViewById(rootView, id);
      if (lineGraphImageView == null) {
        break missingId;
      }

      id = R.id.lineGraphTitle;
      AppCompatTextView lineGraphTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineGraphTitle == null) {
        break missingId;
      }

      id = R.id.normalContent;
      AppCompatTextView normalContent = ViewBindings.findChildViewById(rootView, id);
      if (normalContent == null) {
        break missingId;
      }

      id = R.id.normalImageView;
      AppCompatImageView normalImageView = ViewBindings.findChildViewById(rootView, id);
      if (normalImageView == null) {
        break missingId;
      }

      id = R.id.normalTitle;
      AppCompatTextView normalTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalTitle == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the root cast to
      // ConstraintLayout can still throw if the layout's root is another type.
      return new DialogChartInfoBinding((ConstraintLayout) rootView, abnormalContent,
          abnormalImageView, abnormalTitle, bpmAvgContent, bpmAvgImageView, bpmAvgTitle, cancel,
          cautionContent, cautionImageView, cautionTitle, lineGraphContent, lineGraphImageView,
          lineGraphTitle, normalContent, normalImageView, normalTitle, titleTextView);
    }
    // getResourceName gives the package-qualified entry name, so the message points at the exact
    // view ID. It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
