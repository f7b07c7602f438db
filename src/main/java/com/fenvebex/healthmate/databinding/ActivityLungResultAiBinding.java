/*
 * Holds typed references to the views of the lung AI result screen, so callers do not repeat id
 * lookups. Callers obtain an instance from inflate, which expands R.layout.activity_lung_result_ai
 * and hands the root to bind, or they call bind on a root that is already inflated. Bind resolves
 * every required child by id and stops with a NullPointerException naming the first one it cannot
 * find. A binding it returns therefore has all twenty fields non-null. The root must be a
 * DrawerLayout, and getRoot returns it for setContentView or for attaching elsewhere.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.AppDrawer;
import com.fenvebex.healthmate.view.bar.AppBar;
import com.fenvebex.healthmate.view.bar.DebugBar;
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButtonAI;
import com.fenvebex.healthmate.view.card.MeasureResultRingCard;

public final class ActivityLungResultAiBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayoutAll; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RoundRectangleBlueButtonAI aiExitButton;

  @NonNull
  public final MeasureResultRingCard aiResultCardCrackle;

  @NonNull
  public final MeasureResultRingCard aiResultCardNoise;

  @NonNull
  public final MeasureResultRingCard aiResultCardNormal;

  @NonNull
  public final MeasureResultRingCard aiResultCardWheezingOrAbnormal;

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
   * This is the root itself, not a child: bind fills it by casting rootView, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayoutAll;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies to the views it references
   * rather than to a view of its own.
   */
  @NonNull
  public final Group groupCrackle;

  @NonNull
  public final TextView tvCrackle;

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
   * The constructor is private so that bind is the only caller; it stores views that bind has
   * already checked, without validating them again.
   */
  private ActivityLungResultAiBinding(@NonNull DrawerLayout rootView,
      @NonNull RoundRectangleBlueButtonAI aiExitButton,
      @NonNull MeasureResultRingCard aiResultCardCrackle,
      @NonNull MeasureResultRingCard aiResultCardNoise,
      @NonNull MeasureResultRingCard aiResultCardNormal,
      @NonNull MeasureResultRingCard aiResultCardWheezingOrAbnormal,
      @NonNull TextView aiResultTextView, @NonNull AppBar appBarAll,
      @NonNull AppDrawer appDrawerAll, @NonNull DebugBar debugBarAll, @NonNull View divideView,
      @NonNull DrawerLayout drawerLayoutAll, @NonNull Group groupCrackle,
      @NonNull TextView tvCrackle, @NonNull AppCompatTextView tvDot,
      @NonNull AppCompatTextView tvMessageBottom, @NonNull AppCompatTextView tvMessageTop,
      @NonNull TextView tvNoise, @NonNull TextView tvNormal,
      @NonNull TextView tvWheezingOrAbnormal) {
    this.rootView = rootView;
    this.aiExitButton = aiExitButton;
    this.aiResultCardCrackle = aiResultCardCrackle;
    this.aiResultCardNoise = aiResultCardNoise;
    this.aiResultCardNormal = aiResultCardNormal;
    this.aiResultCardWheezingOrAbnormal = aiResultCardWheezingOrAbnormal;
    this.aiResultTextView = aiResultTextView;
    this.appBarAll = appBarAll;
    this.appDrawerAll = appDrawerAll;
    this.debugBarAll = debugBarAll;
    this.divideView = divideView;
    this.drawerLayoutAll = drawerLayoutAll;
    this.groupCrackle = groupCrackle;
    this.tvCrackle = tvCrackle;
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
   * The layout is inflated with no parent, so the root's XML layout params are not resolved
   * against any container and nothing is attached.
   */
  @NonNull
  public static ActivityLungResultAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLungResultAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving the add to the branch below, so bind always runs on a tree that is not yet
    // attached.
    View root = inflater.inflate(R.layout.activity_lung_result_ai, parent, false);
    // A true flag needs a non-null parent; with null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if a required child is absent, and ClassCastException if the root
   * is not a DrawerLayout.
   */
  @NonNull
  public static ActivityLungResultAiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The block is labeled: normal completion returns from inside it, so the code after the block
    // runs only when a break has left id set to the missing view's resource id.
    missingId: {
      id = R.id.aiExitButton;
      // findChildViewById searches below rootView, not rootView itself, and returns null on a miss
      // instead of throwing.
      RoundRectangleBlueButtonAI aiExitButton = ViewBindings.findChildViewById(rootView, id);
      if (aiExitButton == null) {
        break missingId;
      }

      id = R.id.aiResultCardCrackle;
      MeasureResultRingCard aiResultCardCrackle = ViewBindings.findChildViewById(rootView, id);
      if (aiResultCardCrackle == null) {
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

      id = R.id.aiResultCardWheezingOrAbnormal;
      MeasureResultRingCard aiResultCardWheezingOrAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (aiResultCardWheezingOrAbnormal == null) {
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

      // findChildViewById cannot find the root's own view, so the drawer is taken by casting
      // rootView. This cast runs before the later lookups, so a root that is not a DrawerLayout
      // fails here with ClassCastException, unless an earlier view was already missing.
      DrawerLayout drawerLayoutAll = (DrawerLayout) rootView;

      id = R.id.groupCrackle;
      Group groupCrackle = ViewBindings.findChildViewById(rootView, id);
      if (groupCrackle == null) {
        break missingId;
      }

      id = R.id.tvCrackle;
      TextView tvCrackle = ViewBindings.findChildViewById(rootView, id);
      if (tvCrackle == null) {
        break missingId;
      }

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

      // This line is reached only when all eighteen lookups succeeded; rootView is passed twice,
      // once as the private root and once as drawerLayoutAll.
      return new ActivityLungResultAiBinding((DrawerLayout) rootView, aiExitButton,
          aiResultCardCrackle, aiResultCardNoise, aiResultCardNormal,
          aiResultCardWheezingOrAbnormal, aiResultTextView, appBarAll, appDrawerAll, debugBarAll,
          divideView, drawerLayoutAll, groupCrackle, tvCrackle, tvDot, tvMessageBottom, tvMessageTop,
          tvNoise, tvNormal, tvWheezingOrAbnormal);
    }
    // Example: if every view up to aiResultTextView is found but appBar_all is absent, id still
    // holds R.id.appBar_all, and getResourceName gives the package:type/entry form ending in
    // id/appBar_all.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception makes a missing view surface at bind time instead of later, as a null
    // dereference on a field declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
