/*
 * Binds the views of the heart AI result layout, whose root is a DrawerLayout, to typed final
 * fields so callers reach them without searching the tree themselves. Both inflate overloads load
 * the layout and pass its root to bind. bind looks up fifteen required children by ID and builds
 * the instance only when every one is found; otherwise it throws, naming the first ID that was
 * missing. The object holds nothing beyond these view references.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.AppDrawer;
import com.fenvebex.healthmate.view.bar.AppBar;
import com.fenvebex.healthmate.view.bar.DebugBar;
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButtonAI;
import com.fenvebex.healthmate.view.card.MeasureResultRingCard;

public final class ActivityHeartResultAiBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and it is the same object as drawerLayoutAll.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RoundRectangleBlueButtonAI aiExitButton;

  @NonNull
  public final MeasureResultRingCard aiResultCardAbnormal;

  @NonNull
  public final MeasureResultRingCard aiResultCardNoise;

  @NonNull
  public final MeasureResultRingCard aiResultCardNormal;

  @NonNull
  public final TextView aiResultTextView;

  @NonNull
  public final AppBar appBarAll;

  @NonNull
  public final AppDrawer appDrawerAll;

  @NonNull
  public final DebugBar debugBarAll;

  @NonNull
  public final View divideView;

  /**
   * Not found by ID: bind casts the root itself into this field, so it and getRoot refer to one
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayoutAll;

  @NonNull
  public final AppCompatTextView tvDot;

  @NonNull
  public final AppCompatTextView tvMessageBottom;

  @NonNull
  public final AppCompatTextView tvMessageTop;

  @NonNull
  public final TextView tvNoise;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvWheezingOrAbnormal;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityHeartResultAiBinding(@NonNull DrawerLayout rootView,
      @NonNull RoundRectangleBlueButtonAI aiExitButton,
      @NonNull MeasureResultRingCard aiResultCardAbnormal,
      @NonNull MeasureResultRingCard aiResultCardNoise,
      @NonNull MeasureResultRingCard aiResultCardNormal, @NonNull TextView aiResultTextView,
      @NonNull AppBar appBarAll, @NonNull AppDrawer appDrawerAll, @NonNull DebugBar debugBarAll,
      @NonNull View divideView, @NonNull DrawerLayout drawerLayoutAll,
      @NonNull AppCompatTextView tvDot, @NonNull AppCompatTextView tvMessageBottom,
      @NonNull AppCompatTextView tvMessageTop, @NonNull TextView tvNoise, @NonNull TextView tvNormal,
      @NonNull TextView tvWheezingOrAbnormal) {
    this.rootView = rootView;
    this.aiExitButton = aiExitButton;
    this.aiResultCardAbnormal = aiResultCardAbnormal;
    this.aiResultCardNoise = aiResultCardNoise;
    this.aiResultCardNormal = aiResultCardNormal;
    this.aiResultTextView = aiResultTextView;
    this.appBarAll = appBarAll;
    this.appDrawerAll = appDrawerAll;
    this.debugBarAll = debugBarAll;
    this.divideView = divideView;
    this.drawerLayoutAll = drawerLayoutAll;
    this.tvDot = tvDot;
    this.tvMessageBottom = tvMessageBottom;
    this.tvMessageTop = tvMessageTop;
    this.tvNoise = tvNoise;
    this.tvNormal = tvNormal;
    this.tvWheezingOrAbnormal = tvWheezingOrAbnormal;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used and nothing is attached.
   */
  @NonNull
  public static ActivityHeartResultAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartResultAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. Adding it below keeps bind working on the layout's own root,
    // not on the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_heart_result_ai, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartResultAiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Labeled block: each failed lookup jumps past the return straight to the error code, leaving
    // id set to the ID that failed.
    missingId: {
      id = R.id.aiExitButton;
      RoundRectangleBlueButtonAI aiExitButton = ViewBindings.findChildViewById(rootView, id);
      if (aiExitButton == null) {
        break missingId;
      }

      id = R.id.aiResultCardAbnormal;
      MeasureResultRingCard aiResultCardAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (aiResultCardAbnormal == null) {
        break missingId;
      }

      id = R.id.aiResultCardNoise;
      MeasureResultRingCard aiResultCardNoise = ViewBindings.findChildViewById(rootView, id);
      if (aiResultCardNoise == null) {
        break missingId;
      }

      id = R.id.aiResultCardNormal;
      MeasureResultRingCard aiResultCardNormal = ViewBindings.findChildViewById(rootView, id);
      if (aiResultCardNormal == null) {
        break missingId;
      }

      id = R.id.aiResultTextView;
      TextView aiResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (aiResultTextView == null) {
        break missingId;
      }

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

      id = R.id.divideView;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      // The root itself, so it needs no lookup or null check. This cast and the one in the return
      // throw ClassCastException if the layout root is not a DrawerLayout.
      DrawerLayout drawerLayoutAll = (DrawerLayout) rootView;

      id = R.id.tvDot;
      AppCompatTextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_message_bottom;
      AppCompatTextView tvMessageBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBottom == null) {
        break missingId;
      }

      id = R.id.tv_message_top;
      AppCompatTextView tvMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTop == null) {
        break missingId;
      }

      id = R.id.tvNoise;
      TextView tvNoise = ViewBindings.findChildViewById(rootView, id);
      if (tvNoise == null) {
        break missingId;
      }

      id = R.id.tvNormal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tvWheezingOrAbnormal;
      TextView tvWheezingOrAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvWheezingOrAbnormal == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new ActivityHeartResultAiBinding((DrawerLayout) rootView, aiExitButton,
          aiResultCardAbnormal, aiResultCardNoise, aiResultCardNormal, aiResultTextView, appBarAll,
          appDrawerAll, debugBarAll, divideView, drawerLayoutAll, tvDot, tvMessageBottom,
          tvMessageTop, tvNoise, tvNormal, tvWheezingOrAbnormal);
    }
    // id is the last ID tried, so the message names the first missing view in lookup order. For
    // example, if aiExitButton is found but aiResultCardAbnormal is not, id is
    // R.id.aiResultCardAbnormal, and getResourceName gives its full package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
