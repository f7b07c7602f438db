/*
 * Wraps the app drawer layout (R.layout.view_appdrawer) in a holder that gives typed access to its
 * drawer entries, home button, person image and name text. Callers get an instance from one of the
 * inflate methods, or from bind on a view that is already inflated. Both inflate paths end in
 * bind, which is the only caller of the private constructor. bind looks up every child by id in a
 * fixed order and either returns a fully filled holder or throws, so no field is ever left null.
 * The root must be a LinearLayout, because bind casts it to one. Once built, the holder only hands
 * out the views it captured and keeps no other state.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.bar.AppDrawerHead1Bar;
import com.fenvebex.healthmate.view.bar.AppDrawerHead2Bar;

public final class ViewAppdrawerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is private, so callers reach it only
   * through the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Eight entries of type AppDrawerHead1Bar and four of type AppDrawerHead2Bar follow. Each holds
   * the view that bind found under its matching R.id entry.
   */
  @NonNull
  public final AppDrawerHead1Bar appDrawerHead1BarAppDrawerDeviceInfo;

  @NonNull
  public final AppDrawerHead1Bar appDrawerHead1BarAppDrawerExamination;

  @NonNull
  public final AppDrawerHead1Bar appDrawerHead1BarAppDrawerHistory;

  @NonNull
  public final AppDrawerHead1Bar appDrawerHead1BarAppDrawerInformation;

  @NonNull
  public final AppDrawerHead1Bar appDrawerHead1BarAppDrawerMeasurement;

  @NonNull
  public final AppDrawerHead1Bar appDrawerHead1BarAppDrawerNotUploadedUpload;

  @NonNull
  public final AppDrawerHead1Bar appDrawerHead1BarAppDrawerPatient;

  @NonNull
  public final AppDrawerHead1Bar appDrawerHead1BarAppDrawerSetting;

  @NonNull
  public final AppDrawerHead2Bar appDrawerHead2BarAppDrawerHeartHistory;

  @NonNull
  public final AppDrawerHead2Bar appDrawerHead2BarAppDrawerHeartMeasurement;

  @NonNull
  public final AppDrawerHead2Bar appDrawerHead2BarAppDrawerLungHistory;

  @NonNull
  public final AppDrawerHead2Bar appDrawerHead2BarAppDrawerLungMeasurement;

  @NonNull
  public final ImageButton imageButtonAppDrawerHome;

  /**
   * Declared as ImageView, so callers get only ImageView methods here, while the home entry above
   * is typed as ImageButton.
   */
  @NonNull
  public final ImageView imageButtonAppDrawerPerson;

  @NonNull
  public final TextView textViewAppDrawerName;

  /**
   * Stores the views exactly as bind passes them. The argument order must match the call in bind:
   * many parameters share a type, so a swap would still compile but would mix up the entries.
   */
  private ViewAppdrawerBinding(@NonNull LinearLayout rootView,
      @NonNull AppDrawerHead1Bar appDrawerHead1BarAppDrawerDeviceInfo,
      @NonNull AppDrawerHead1Bar appDrawerHead1BarAppDrawerExamination,
      @NonNull AppDrawerHead1Bar appDrawerHead1BarAppDrawerHistory,
      @NonNull AppDrawerHead1Bar appDrawerHead1BarAppDrawerInformation,
      @NonNull AppDrawerHead1Bar appDrawerHead1BarAppDrawerMeasurement,
      @NonNull AppDrawerHead1Bar appDrawerHead1BarAppDrawerNotUploadedUpload,
      @NonNull AppDrawerHead1Bar appDrawerHead1BarAppDrawerPatient,
      @NonNull AppDrawerHead1Bar appDrawerHead1BarAppDrawerSetting,
      @NonNull AppDrawerHead2Bar appDrawerHead2BarAppDrawerHeartHistory,
      @NonNull AppDrawerHead2Bar appDrawerHead2BarAppDrawerHeartMeasurement,
      @NonNull AppDrawerHead2Bar appDrawerHead2BarAppDrawerLungHistory,
      @NonNull AppDrawerHead2Bar appDrawerHead2BarAppDrawerLungMeasurement,
      @NonNull ImageButton imageButtonAppDrawerHome, @NonNull ImageView imageButtonAppDrawerPerson,
      @NonNull TextView textViewAppDrawerName) {
    this.rootView = rootView;
    this.appDrawerHead1BarAppDrawerDeviceInfo = appDrawerHead1BarAppDrawerDeviceInfo;
    this.appDrawerHead1BarAppDrawerExamination = appDrawerHead1BarAppDrawerExamination;
    this.appDrawerHead1BarAppDrawerHistory = appDrawerHead1BarAppDrawerHistory;
    this.appDrawerHead1BarAppDrawerInformation = appDrawerHead1BarAppDrawerInformation;
    this.appDrawerHead1BarAppDrawerMeasurement = appDrawerHead1BarAppDrawerMeasurement;
    this.appDrawerHead1BarAppDrawerNotUploadedUpload = appDrawerHead1BarAppDrawerNotUploadedUpload;
    this.appDrawerHead1BarAppDrawerPatient = appDrawerHead1BarAppDrawerPatient;
    this.appDrawerHead1BarAppDrawerSetting = appDrawerHead1BarAppDrawerSetting;
    this.appDrawerHead2BarAppDrawerHeartHistory = appDrawerHead2BarAppDrawerHeartHistory;
    this.appDrawerHead2BarAppDrawerHeartMeasurement = appDrawerHead2BarAppDrawerHeartMeasurement;
    this.appDrawerHead2BarAppDrawerLungHistory = appDrawerHead2BarAppDrawerLungHistory;
    this.appDrawerHead2BarAppDrawerLungMeasurement = appDrawerHead2BarAppDrawerLungMeasurement;
    this.imageButtonAppDrawerHome = imageButtonAppDrawerHome;
    this.imageButtonAppDrawerPerson = imageButtonAppDrawerPerson;
    this.textViewAppDrawerName = textViewAppDrawerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ViewAppdrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams and the view
    // stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppdrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching is requested. The parent is still used to
    // build the root's LayoutParams, and attaching happens through addView below, so the returned
    // root is the layout's own view and not the parent.
    View root = inflater.inflate(R.layout.view_appdrawer, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException,
      // so callers asking to attach must pass one.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing it throws while the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ViewAppdrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its resource id into id before searching, and the first null breaks out
    // of this labeled block, so id still names the missing view. For example, if device_info and
    // examination are found but history is not, the break leaves id equal to
    // R.id.appDrawerHead1Bar_appDrawer_history and the message below reports it. The later lookups
    // are skipped, so only the first missing view is reported.
    missingId: {
      id = R.id.appDrawerHead1Bar_appDrawer_device_info;
      // The result is cast to the declared type on assignment. A view that has this id but a
      // different class fails with ClassCastException, not with the missing-view error.
      AppDrawerHead1Bar appDrawerHead1BarAppDrawerDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerHead1BarAppDrawerDeviceInfo == null) {
        break missingId;
      }

      id = R.id.appDrawerHead1Bar_appDrawer_examination;
      AppDrawerHead1Bar appDrawerHead1BarAppDrawerExamination = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerHead1BarAppDrawerExamination == null) {
        break missingId;
      }

      id = R.id.appDrawerHead1Bar_appDrawer_history;
      AppDrawerHead1Bar appDrawerHead1BarAppDrawerHistory = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerHead1BarAppDrawerHistory == null) {
        break missingId;
      }

      id = R.id.appDrawerHead1Bar_appDrawer_information;
      AppDrawerHead1Bar appDrawerHead1BarAppDrawerInformation = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerHead1BarAppDrawerInformation == null) {
        break missingId;
      }

      id = R.id.appDrawerHead1Bar_appDrawer_measurement;
      AppDrawerHead1Bar appDrawerHead1BarAppDrawerMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerHead1BarAppDrawerMeasurement == null) {
        break missingId;
      }

      id = R.id.appDrawerHead1Bar_appDrawer_not_uploaded_upload;
      AppDrawerHead1Bar appDrawerHead1BarAppDrawerNotUploadedUpload = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerHead1BarAppDrawerNotUploadedUpload == null) {
        break missingId;
      }

      id = R.id.appDrawerHead1Bar_appDrawer_patient;
      AppDrawerHead1Bar appDrawerHead1BarAppDrawerPatient = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerHead1BarAppDrawerPatient == null) {
        break missingId;
      }

      id = R.id.appDrawerHead1Bar_appDrawer_setting;
      AppDrawerHead1Bar appDrawerHead1BarAppDrawerSetting = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerHead1BarAppDrawerSetting == null) {
        break missingId;
      }

      id = R.id.appDrawerHead2Bar_appDrawer_heart_history;
      AppDrawerHead2Bar appDrawerHead2BarAppDrawerHeartHistory = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerHead2BarAppDrawerHeartHistory == null) {
        break missingId;
      }

      id = R.id.appDrawerHead2Bar_appDrawer_heart_measurement;
      AppDrawerHead2Bar appDrawerHead2BarAppDrawerHeartMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerHead2BarAppDrawerHeartMeasurement == null) {
        break missingId;
      }

      id = R.id.appDrawerHead2Bar_appDrawer_lung_history;
      AppDrawerHead2Bar appDrawerHead2BarAppDrawerLungHistory = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerHead2BarAppDrawerLungHistory == null) {
        break missingId;
      }

      id = R.id.appDrawerHead2Bar_appDrawer_lung_measurement;
      AppDrawerHead2Bar appDrawerHead2BarAppDrawerLungMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerHead2BarAppDrawerLungMeasurement == null) {
        break missingId;
      }

      id = R.id.imageButton_appDrawer_home;
      ImageButton imageButtonAppDrawerHome = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAppDrawerHome == null) {
        break missingId;
      }

      id = R.id.imageButton_appDrawer_person;
      // Requested as ImageView, so any ImageView subclass that carries this id satisfies the
      // lookup.
      ImageView imageButtonAppDrawerPerson = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAppDrawerPerson == null) {
        break missingId;
      }

      id = R.id.textView_appDrawer_name;
      TextView textViewAppDrawerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppDrawerName == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all fifteen lookups succeed. A root of another type
      // fails here with ClassCastException, and missing children are reported before it.
      return new ViewAppdrawerBinding((LinearLayout) rootView, appDrawerHead1BarAppDrawerDeviceInfo,
          appDrawerHead1BarAppDrawerExamination, appDrawerHead1BarAppDrawerHistory,
          appDrawerHead1BarAppDrawerInformation, appDrawerHead1BarAppDrawerMeasurement,
          appDrawerHead1BarAppDrawerNotUploadedUpload, appDrawerHead1BarAppDrawerPatient,
          appDrawerHead1BarAppDrawerSetting, appDrawerHead2BarAppDrawerHeartHistory,
          appDrawerHead2BarAppDrawerHeartMeasurement, appDrawerHead2BarAppDrawerLungHistory,
          appDrawerHead2BarAppDrawerLungMeasurement, imageButtonAppDrawerHome,
          imageButtonAppDrawerPerson, textViewAppDrawerName);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which is what keeps every field of the holder non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
