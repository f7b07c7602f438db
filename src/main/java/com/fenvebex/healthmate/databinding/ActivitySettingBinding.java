/*
 * Binds the views of the activity_setting layout, rooted at a DrawerLayout, to typed final fields.
 * inflate builds the layout from R.layout.activity_setting and hands its root to bind, which
 * resolves each required child id in turn. bind throws with the resource name of the first id that
 * is missing, so only a full set of views reaches the private constructor. The resulting object
 * keeps just these references, with rootView and drawerLayoutAll pointing at the same root.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.AppDrawer;
import com.fenvebex.healthmate.view.bar.AppBar;
import com.fenvebex.healthmate.view.bar.DebugBar;
import com.fenvebex.healthmate.view.bar.SettingHead1Bar;
import com.fenvebex.healthmate.view.bar.SettingHead2Bar;
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton;

/**
 * Cannot be built except by bind, so any instance guarantees that all twenty fields are non-null.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; the same object is published as drawerLayoutAll.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBar appBarAll;

  @NonNull
  public final AppDrawer appDrawerAll;

  @NonNull
  public final DebugBar debugBarAll;

  /**
   * Filled by casting the root rather than by an id lookup, so it always refers to the root itself
   * and never to a nested drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayoutAll;

  @NonNull
  public final ImageView imageViewWhere;

  /**
   * The three LinearLayout fields are told apart only by the id suffix that bind uses; their
   * shared type gives no protection against mixing them up.
   */
  @NonNull
  public final LinearLayout linearLayoutWhere1;

  @NonNull
  public final LinearLayout linearLayoutWhere2;

  @NonNull
  public final LinearLayout linearLayoutWhere3;

  @NonNull
  public final RoundRectangleBlueButton roundRectangleBlueButtonSettingUnregister;

  /**
   * Three SettingHead1Bar and six SettingHead2Bar fields follow. Each is bound by its own id, so
   * removing any one of them from the layout makes bind throw rather than leaving that field null.
   */
  @NonNull
  public final SettingHead1Bar settingHead1BarSettingEtc;

  @NonNull
  public final SettingHead1Bar settingHead1BarSettingGraphic;

  @NonNull
  public final SettingHead1Bar settingHead1BarSettingRecord;

  @NonNull
  public final SettingHead2Bar settingHead2BarSettingAmplitude;

  @NonNull
  public final SettingHead2Bar settingHead2BarSettingAutosound;

  @NonNull
  public final SettingHead2Bar settingHead2BarSettingEnhance;

  @NonNull
  public final SettingHead2Bar settingHead2BarSettingLatest;

  @NonNull
  public final SettingHead2Bar settingHead2BarSettingOldest;

  @NonNull
  public final SettingHead2Bar settingHead2BarSettingShowintro;

  @NonNull
  public final TextView textViewWhere;

  /**
   * Plain assignment of references that bind has verified. Many parameters share the
   * SettingHead2Bar or LinearLayout type, so a reordered argument list would compile and silently
   * bind the wrong view.
   */
  private ActivitySettingBinding(@NonNull DrawerLayout rootView, @NonNull AppBar appBarAll,
      @NonNull AppDrawer appDrawerAll, @NonNull DebugBar debugBarAll,
      @NonNull DrawerLayout drawerLayoutAll, @NonNull ImageView imageViewWhere,
      @NonNull LinearLayout linearLayoutWhere1, @NonNull LinearLayout linearLayoutWhere2,
      @NonNull LinearLayout linearLayoutWhere3,
      @NonNull RoundRectangleBlueButton roundRectangleBlueButtonSettingUnregister,
      @NonNull SettingHead1Bar settingHead1BarSettingEtc,
      @NonNull SettingHead1Bar settingHead1BarSettingGraphic,
      @NonNull SettingHead1Bar settingHead1BarSettingRecord,
      @NonNull SettingHead2Bar settingHead2BarSettingAmplitude,
      @NonNull SettingHead2Bar settingHead2BarSettingAutosound,
      @NonNull SettingHead2Bar settingHead2BarSettingEnhance,
      @NonNull SettingHead2Bar settingHead2BarSettingLatest,
      @NonNull SettingHead2Bar settingHead2BarSettingOldest,
      @NonNull SettingHead2Bar settingHead2BarSettingShowintro, @NonNull TextView textViewWhere) {
    this.rootView = rootView;
    this.appBarAll = appBarAll;
    this.appDrawerAll = appDrawerAll;
    this.debugBarAll = debugBarAll;
    this.drawerLayoutAll = drawerLayoutAll;
    this.imageViewWhere = imageViewWhere;
    this.linearLayoutWhere1 = linearLayoutWhere1;
    this.linearLayoutWhere2 = linearLayoutWhere2;
    this.linearLayoutWhere3 = linearLayoutWhere3;
    this.roundRectangleBlueButtonSettingUnregister = roundRectangleBlueButtonSettingUnregister;
    this.settingHead1BarSettingEtc = settingHead1BarSettingEtc;
    this.settingHead1BarSettingGraphic = settingHead1BarSettingGraphic;
    this.settingHead1BarSettingRecord = settingHead1BarSettingRecord;
    this.settingHead2BarSettingAmplitude = settingHead2BarSettingAmplitude;
    this.settingHead2BarSettingAutosound = settingHead2BarSettingAutosound;
    this.settingHead2BarSettingEnhance = settingHead2BarSettingEnhance;
    this.settingHead2BarSettingLatest = settingHead2BarSettingLatest;
    this.settingHead2BarSettingOldest = settingHead2BarSettingOldest;
    this.settingHead2BarSettingShowintro = settingHead2BarSettingShowintro;
    this.textViewWhere = textViewWhere;
  }

  /**
   * Narrows the ViewBinding return type to DrawerLayout.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent, so the root's XML layout parameters are
   * not applied against any container.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is invoked on
   * parent.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root itself, which bind
    // needs as a DrawerLayout; with true it would return the parent, and the later cast would
    // fail.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing id throws while the root is already attached
    // to parent.
    return bind(root);
  }

  /**
   * The root must be a DrawerLayout. A root of another type fails with ClassCastException only
   * after appBar_all, appDrawer_all and debugBar_all have all been found; if one of them is
   * missing, the missing-view exception is thrown first.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it naming the one that failed;
      // with appBar_all present and debugBar_all absent, the exception names debugBar_all.
      id = R.id.appBar_all;
      AppBar appBarAll = ViewBindings.findChildViewById(rootView, id);
      if (appBarAll == null) {
        break missingId;
      }

      id = R.id.appDrawer_all;
      AppDrawer appDrawerAll = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerAll == null) {
        break missingId;
      }

      id = R.id.debugBar_all;
      DebugBar debugBarAll = ViewBindings.findChildViewById(rootView, id);
      if (debugBarAll == null) {
        break missingId;
      }

      // findChildViewById searches only below the given view, so it cannot return the root, and
      // the root is used directly.
      DrawerLayout drawerLayoutAll = (DrawerLayout) rootView;

      id = R.id.imageView_where;
      ImageView imageViewWhere = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWhere == null) {
        break missingId;
      }

      id = R.id.linearLayout_where_1;
      LinearLayout linearLayoutWhere1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWhere1 == null) {
        break missingId;
      }

      id = R.id.linearLayout_where_2;
      LinearLayout linearLayoutWhere2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWhere2 == null) {
        break missingId;
      }

      id = R.id.linearLayout_where_3;
      LinearLayout linearLayoutWhere3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWhere3 == null) {
        break missingId;
      }

      id = R.id.roundRectangleBlueButton_setting_unregister;
      RoundRectangleBlueButton roundRectangleBlueButtonSettingUnregister = ViewBindings.findChildViewById(rootView, id);
      if (roundRectangleBlueButtonSettingUnregister == null) {
        break missingId;
      }

      id = R.id.settingHead1Bar_setting_etc;
      SettingHead1Bar settingHead1BarSettingEtc = ViewBindings.findChildViewById(rootView, id);
      if (settingHead1BarSettingEtc == null) {
        break missingId;
      }

      id = R.id.settingHead1Bar_setting_graphic;
      SettingHead1Bar settingHead1BarSettingGraphic = ViewBindings.findChildViewById(rootView, id);
      if (settingHead1BarSettingGraphic == null) {
        break missingId;
      }

      id = R.id.settingHead1Bar_setting_record;
      SettingHead1Bar settingHead1BarSettingRecord = ViewBindings.findChildViewById(rootView, id);
      if (settingHead1BarSettingRecord == null) {
        break missingId;
      }

      id = R.id.settingHead2Bar_setting_amplitude;
      SettingHead2Bar settingHead2BarSettingAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (settingHead2BarSettingAmplitude == null) {
        break missingId;
      }

      id = R.id.settingHead2Bar_setting_autosound;
      SettingHead2Bar settingHead2BarSettingAutosound = ViewBindings.findChildViewById(rootView, id);
      if (settingHead2BarSettingAutosound == null) {
        break missingId;
      }

      id = R.id.settingHead2Bar_setting_enhance;
      SettingHead2Bar settingHead2BarSettingEnhance = ViewBindings.findChildViewById(rootView, id);
      if (settingHead2BarSettingEnhance == null) {
        break missingId;
      }

      id = R.id.settingHead2Bar_setting_latest;
      SettingHead2Bar settingHead2BarSettingLatest = ViewBindings.findChildViewById(rootView, id);
      if (settingHead2BarSettingLatest == null) {
        break missingId;
      }

      id = R.id.settingHead2Bar_setting_oldest;
      SettingHead2Bar settingHead2BarSettingOldest = ViewBindings.findChildViewById(rootView, id);
      if (settingHead2BarSettingOldest == null) {
        break missingId;
      }

      id = R.id.settingHead2Bar_setting_showintro;
      SettingHead2Bar settingHead2BarSettingShowintro = ViewBindings.findChildViewById(rootView, id);
      if (settingHead2BarSettingShowintro == null) {
        break missingId;
      }

      id = R.id.textView_where;
      TextView textViewWhere = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhere == null) {
        break missingId;
      }

      // This cast repeats the one made for drawerLayoutAll and so cannot fail at this point.
      return new ActivitySettingBinding((DrawerLayout) rootView, appBarAll, appDrawerAll,
          debugBarAll, drawerLayoutAll, imageViewWhere, linearLayoutWhere1, linearLayoutWhere2,
          linearLayoutWhere3, roundRectangleBlueButtonSettingUnregister, settingHead1BarSettingEtc,
          settingHead1BarSettingGraphic, settingHead1BarSettingRecord, settingHead2BarSettingAmplitude,
          settingHead2BarSettingAutosound, settingHead2BarSettingEnhance, settingHead2BarSettingLatest,
          settingHead2BarSettingOldest, settingHead2BarSettingShowintro, textViewWhere);
    }
    // Only a break reaches here. getResourceName expands the integer id into its full
    // package:type/entry name, for example one ending in id/textView_where when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at once with that name, so a layout that lost a view fails when the binding is
    // created rather than on the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
