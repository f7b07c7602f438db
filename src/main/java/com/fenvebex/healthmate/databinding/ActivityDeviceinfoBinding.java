/*
 * Inflates or wraps the activity_deviceinfo layout, rooted at a ConstraintLayout, and exposes its
 * bars, button, scroll view and the run of TextViews inside it as final fields. inflate creates
 * the tree and passes it to bind, and bind can also be called on a tree that already exists. bind
 * checks the views one at a time in a fixed order and throws on the first one it cannot find, so a
 * returned binding always has every field set. Fields are set once in the constructor and never
 * change.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton;

public final class ActivityDeviceinfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final RoundRectangleBlueButton button;

  @NonNull
  public final DebugBar debugBar;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDeviceAllMem;

  @NonNull
  public final TextView tvTitleDeviceAllMemInfo;

  @NonNull
  public final TextView tvTitleDeviceAvailMem;

  @NonNull
  public final TextView tvTitleDeviceAvailMemInfo;

  @NonNull
  public final TextView tvTitleDeviceBle;

  @NonNull
  public final TextView tvTitleDeviceBleInfo;

  @NonNull
  public final TextView tvTitleDeviceId;

  @NonNull
  public final TextView tvTitleDeviceIdInfo;

  @NonNull
  public final TextView tvTitleDeviceOs;

  @NonNull
  public final TextView tvTitleDeviceOsInfo;

  @NonNull
  public final TextView tvTitleDeviceRam;

  @NonNull
  public final TextView tvTitleDeviceRamInfo;

  @NonNull
  public final TextView tvTitleModel;

  @NonNull
  public final TextView tvTitleModelInfo;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; the
   * argument order must match the call in bind.
   */
  private ActivityDeviceinfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull RoundRectangleBlueButton button, @NonNull DebugBar debugBar,
      @NonNull ScrollView scrollview, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDeviceAllMem, @NonNull TextView tvTitleDeviceAllMemInfo,
      @NonNull TextView tvTitleDeviceAvailMem, @NonNull TextView tvTitleDeviceAvailMemInfo,
      @NonNull TextView tvTitleDeviceBle, @NonNull TextView tvTitleDeviceBleInfo,
      @NonNull TextView tvTitleDeviceId, @NonNull TextView tvTitleDeviceIdInfo,
      @NonNull TextView tvTitleDeviceOs, @NonNull TextView tvTitleDeviceOsInfo,
      @NonNull TextView tvTitleDeviceRam, @NonNull TextView tvTitleDeviceRamInfo,
      @NonNull TextView tvTitleModel, @NonNull TextView tvTitleModelInfo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.debugBar = debugBar;
    this.scrollview = scrollview;
    this.tvTitle = tvTitle;
    this.tvTitleDeviceAllMem = tvTitleDeviceAllMem;
    this.tvTitleDeviceAllMemInfo = tvTitleDeviceAllMemInfo;
    this.tvTitleDeviceAvailMem = tvTitleDeviceAvailMem;
    this.tvTitleDeviceAvailMemInfo = tvTitleDeviceAvailMemInfo;
    this.tvTitleDeviceBle = tvTitleDeviceBle;
    this.tvTitleDeviceBleInfo = tvTitleDeviceBleInfo;
    this.tvTitleDeviceId = tvTitleDeviceId;
    this.tvTitleDeviceIdInfo = tvTitleDeviceIdInfo;
    this.tvTitleDeviceOs = tvTitleDeviceOs;
    this.tvTitleDeviceOsInfo = tvTitleDeviceOsInfo;
    this.tvTitleDeviceRam = tvTitleDeviceRam;
    this.tvTitleDeviceRamInfo = tvTitleDeviceRamInfo;
    this.tvTitleModel = tvTitleModel;
    this.tvTitleModelInfo = tvTitleModelInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityDeviceinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching and adds the root itself afterwards, so parent is
   * used for layout parameters only; with attachToParent true, parent must be non-null.
   */
  @NonNull
  public static ActivityDeviceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_deviceinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but only the root of an activity_deviceinfo tree carries all the required
   * ids.
   */
  @NonNull
  public static ActivityDeviceinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block used as a single failure exit: any null lookup breaks out and skips the
    // return, while id still holds the id that failed.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child has the id.
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so when several views are absent the error
      // names the earliest in this sequence. For example, if tv_title and tv_title_model are both
      // absent, the first four lookups succeed, the break fires here, and tv_title is the one
      // reported.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // From here the TextViews are checked in pairs, each plain id followed by its _info id; a
      // layout that lacks only an _info view still fails the whole bind.
      id = R.id.tv_title_device_all_mem;
      TextView tvTitleDeviceAllMem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceAllMem == null) {
        break missingId;
      }

      id = R.id.tv_title_device_all_mem_info;
      TextView tvTitleDeviceAllMemInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceAllMemInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_device_avail_mem;
      TextView tvTitleDeviceAvailMem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceAvailMem == null) {
        break missingId;
      }

      id = R.id.tv_title_device_avail_mem_info;
      TextView tvTitleDeviceAvailMemInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceAvailMemInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_device_ble;
      TextView tvTitleDeviceBle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceBle == null) {
        break missingId;
      }

      id = R.id.tv_title_device_ble_info;
      TextView tvTitleDeviceBleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceBleInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_device_id;
      TextView tvTitleDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_title_device_id_info;
      TextView tvTitleDeviceIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceIdInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_device_os;
      TextView tvTitleDeviceOs = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceOs == null) {
        break missingId;
      }

      id = R.id.tv_title_device_os_info;
      TextView tvTitleDeviceOsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceOsInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_device_ram;
      TextView tvTitleDeviceRam = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceRam == null) {
        break missingId;
      }

      id = R.id.tv_title_device_ram_info;
      TextView tvTitleDeviceRamInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeviceRamInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_model;
      TextView tvTitleModel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleModel == null) {
        break missingId;
      }

      // Last check; once it passes, every field of the binding is non-null.
      id = R.id.tv_title_model_info;
      TextView tvTitleModelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleModelInfo == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, since the child search above can never return the
      // root.
      return new ActivityDeviceinfoBinding((ConstraintLayout) rootView, appBar, button, debugBar,
          scrollview, tvTitle, tvTitleDeviceAllMem, tvTitleDeviceAllMemInfo, tvTitleDeviceAvailMem,
          tvTitleDeviceAvailMemInfo, tvTitleDeviceBle, tvTitleDeviceBleInfo, tvTitleDeviceId,
          tvTitleDeviceIdInfo, tvTitleDeviceOs, tvTitleDeviceOsInfo, tvTitleDeviceRam,
          tvTitleDeviceRamInfo, tvTitleModel, tvTitleModelInfo);
    }
    // getResourceName yields the package:type/entry form of the id, so the message ends with
    // something like id/tv_title_model_info; a NullPointerException is thrown instead of returning
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
