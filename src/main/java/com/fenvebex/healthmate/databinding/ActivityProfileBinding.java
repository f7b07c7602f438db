/*
 * Wraps the profile screen's layout so an activity can reach each of its widgets through typed
 * final fields instead of repeated id lookups. Callers either inflate the layout through one of
 * the two inflate methods, which pass the new root on to bind, or hand an already inflated root
 * straight to bind. bind looks up every required child by id in a fixed order, stops at the first
 * one it cannot find, and throws with that view's resource name. When all are found, it builds an
 * immutable holder whose getRoot returns the DrawerLayout root, which is also stored as
 * drawerLayoutAll.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and to drawerLayoutAll, so both
   * fields hold one object.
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
   * Not looked up by id: bind fills it with the root view itself, so it is the same DrawerLayout
   * that getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayoutAll;

  @NonNull
  public final ImageView imageViewProfilePerson;

  /**
   * The six laryout fields are containers found by id like the rest; their names are kept exactly
   * as bind assigns them.
   */
  @NonNull
  public final LinearLayout laryoutProfileGender;

  @NonNull
  public final LinearLayout laryoutProfileName;

  @NonNull
  public final LinearLayout laryoutProfileNum;

  @NonNull
  public final LinearLayout laryoutProfileOwner;

  @NonNull
  public final LinearLayout laryoutProfileYear;

  @NonNull
  public final LinearLayout laryoutProfileZone;

  /**
   * Gender, owner and zone are Spinner fields, while name, num and year are EditText fields;
   * bind's lookups must return those exact types.
   */
  @NonNull
  public final Spinner profileEditBarProfileGender;

  @NonNull
  public final EditText profileEditBarProfileName;

  @NonNull
  public final EditText profileEditBarProfileNum;

  @NonNull
  public final Spinner profileEditBarProfileOwner;

  @NonNull
  public final EditText profileEditBarProfileYear;

  @NonNull
  public final Spinner profileEditBarProfileZone;

  @NonNull
  public final RoundRectangleBlueButton roundRectangleBlueButtonNext;

  @NonNull
  public final TextView textViewGender;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNum;

  @NonNull
  public final TextView textViewOwner;

  @NonNull
  public final TextView textViewProfileName;

  @NonNull
  public final TextView textViewYear;

  @NonNull
  public final TextView textViewZone;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument or
   * throws before reaching this constructor.
   */
  private ActivityProfileBinding(@NonNull DrawerLayout rootView, @NonNull AppBar appBarAll,
      @NonNull AppDrawer appDrawerAll, @NonNull DebugBar debugBarAll,
      @NonNull DrawerLayout drawerLayoutAll, @NonNull ImageView imageViewProfilePerson,
      @NonNull LinearLayout laryoutProfileGender, @NonNull LinearLayout laryoutProfileName,
      @NonNull LinearLayout laryoutProfileNum, @NonNull LinearLayout laryoutProfileOwner,
      @NonNull LinearLayout laryoutProfileYear, @NonNull LinearLayout laryoutProfileZone,
      @NonNull Spinner profileEditBarProfileGender, @NonNull EditText profileEditBarProfileName,
      @NonNull EditText profileEditBarProfileNum, @NonNull Spinner profileEditBarProfileOwner,
      @NonNull EditText profileEditBarProfileYear, @NonNull Spinner profileEditBarProfileZone,
      @NonNull RoundRectangleBlueButton roundRectangleBlueButtonNext,
      @NonNull TextView textViewGender, @NonNull TextView textViewMessage,
      @NonNull TextView textViewName, @NonNull TextView textViewNum, @NonNull TextView textViewOwner,
      @NonNull TextView textViewProfileName, @NonNull TextView textViewYear,
      @NonNull TextView textViewZone) {
    this.rootView = rootView;
    this.appBarAll = appBarAll;
    this.appDrawerAll = appDrawerAll;
    this.debugBarAll = debugBarAll;
    this.drawerLayoutAll = drawerLayoutAll;
    this.imageViewProfilePerson = imageViewProfilePerson;
    this.laryoutProfileGender = laryoutProfileGender;
    this.laryoutProfileName = laryoutProfileName;
    this.laryoutProfileNum = laryoutProfileNum;
    this.laryoutProfileOwner = laryoutProfileOwner;
    this.laryoutProfileYear = laryoutProfileYear;
    this.laryoutProfileZone = laryoutProfileZone;
    this.profileEditBarProfileGender = profileEditBarProfileGender;
    this.profileEditBarProfileName = profileEditBarProfileName;
    this.profileEditBarProfileNum = profileEditBarProfileNum;
    this.profileEditBarProfileOwner = profileEditBarProfileOwner;
    this.profileEditBarProfileYear = profileEditBarProfileYear;
    this.profileEditBarProfileZone = profileEditBarProfileZone;
    this.roundRectangleBlueButtonNext = roundRectangleBlueButtonNext;
    this.textViewGender = textViewGender;
    this.textViewMessage = textViewMessage;
    this.textViewName = textViewName;
    this.textViewNum = textViewNum;
    this.textViewOwner = textViewOwner;
    this.textViewProfileName = textViewProfileName;
    this.textViewYear = textViewYear;
    this.textViewZone = textViewZone;
  }

  /**
   * Satisfies ViewBinding with the narrower DrawerLayout type, so callers can use drawer methods
   * without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no parent when this call
    // returns.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the layout's own root rather
    // than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it here
    // by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so if several views are absent, only the first one in this
   * sequence is named in the exception.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break the error below names the exact view
    // that was missing.
    int id;
    // Any break leaves this labeled block, skips the return and falls through to the throw at its
    // end.
    missingId: {
      id = R.id.appBar_all;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null ends the block.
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

      // Needs no lookup because the root is the drawer itself; a root that is not a DrawerLayout
      // causes a ClassCastException here instead of the missing-id error.
      DrawerLayout drawerLayoutAll = (DrawerLayout) rootView;

      id = R.id.imageView_profile_person;
      ImageView imageViewProfilePerson = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePerson == null) {
        break missingId;
      }

      id = R.id.laryout_profile_gender;
      LinearLayout laryoutProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (laryoutProfileGender == null) {
        break missingId;
      }

      id = R.id.laryout_profile_name;
      LinearLayout laryoutProfileName = ViewBindings.findChildViewById(rootView, id);
      if (laryoutProfileName == null) {
        break missingId;
      }

      id = R.id.laryout_profile_num;
      LinearLayout laryoutProfileNum = ViewBindings.findChildViewById(rootView, id);
      if (laryoutProfileNum == null) {
        break missingId;
      }

      id = R.id.laryout_profile_owner;
      LinearLayout laryoutProfileOwner = ViewBindings.findChildViewById(rootView, id);
      if (laryoutProfileOwner == null) {
        break missingId;
      }

      id = R.id.laryout_profile_year;
      LinearLayout laryoutProfileYear = ViewBindings.findChildViewById(rootView, id);
      if (laryoutProfileYear == null) {
        break missingId;
      }

      id = R.id.laryout_profile_zone;
      LinearLayout laryoutProfileZone = ViewBindings.findChildViewById(rootView, id);
      if (laryoutProfileZone == null) {
        break missingId;
      }

      // The generic return is cast to the declared type at this assignment, so a view with this id
      // but of another class fails with a ClassCastException.
      id = R.id.profileEditBar_profile_gender;
      Spinner profileEditBarProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (profileEditBarProfileGender == null) {
        break missingId;
      }

      id = R.id.profileEditBar_profile_name;
      EditText profileEditBarProfileName = ViewBindings.findChildViewById(rootView, id);
      if (profileEditBarProfileName == null) {
        break missingId;
      }

      id = R.id.profileEditBar_profile_num;
      EditText profileEditBarProfileNum = ViewBindings.findChildViewById(rootView, id);
      if (profileEditBarProfileNum == null) {
        break missingId;
      }

      id = R.id.profileEditBar_profile_owner;
      Spinner profileEditBarProfileOwner = ViewBindings.findChildViewById(rootView, id);
      if (profileEditBarProfileOwner == null) {
        break missingId;
      }

      id = R.id.profileEditBar_profile_year;
      EditText profileEditBarProfileYear = ViewBindings.findChildViewById(rootView, id);
      if (profileEditBarProfileYear == null) {
        break missingId;
      }

      id = R.id.profileEditBar_profile_zone;
      Spinner profileEditBarProfileZone = ViewBindings.findChildViewById(rootView, id);
      if (profileEditBarProfileZone == null) {
        break missingId;
      }

      // A project-specific button class; like the others, it must exist under this id or binding
      // stops.
      id = R.id.roundRectangleBlueButton_next;
      RoundRectangleBlueButton roundRectangleBlueButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (roundRectangleBlueButtonNext == null) {
        break missingId;
      }

      id = R.id.textViewGender;
      TextView textViewGender = ViewBindings.findChildViewById(rootView, id);
      if (textViewGender == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewNum;
      TextView textViewNum = ViewBindings.findChildViewById(rootView, id);
      if (textViewNum == null) {
        break missingId;
      }

      id = R.id.textViewOwner;
      TextView textViewOwner = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwner == null) {
        break missingId;
      }

      id = R.id.textView_profile_name;
      TextView textViewProfileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileName == null) {
        break missingId;
      }

      id = R.id.textViewYear;
      TextView textViewYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewYear == null) {
        break missingId;
      }

      id = R.id.textViewZone;
      TextView textViewZone = ViewBindings.findChildViewById(rootView, id);
      if (textViewZone == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, and drawerLayoutAll is the same object,
      // so the holder's first two views are identical.
      return new ActivityProfileBinding((DrawerLayout) rootView, appBarAll, appDrawerAll,
          debugBarAll, drawerLayoutAll, imageViewProfilePerson, laryoutProfileGender,
          laryoutProfileName, laryoutProfileNum, laryoutProfileOwner, laryoutProfileYear,
          laryoutProfileZone, profileEditBarProfileGender, profileEditBarProfileName,
          profileEditBarProfileNum, profileEditBarProfileOwner, profileEditBarProfileYear,
          profileEditBarProfileZone, roundRectangleBlueButtonNext, textViewGender, textViewMessage,
          textViewName, textViewNum, textViewOwner, textViewProfileName, textViewYear, textViewZone);
    }
    // Reached only after a break; getResourceName turns the int id into its full resource name,
    // such as the entry textView_message with its package and type prefix when that view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding at once, so callers never receive a half-filled holder with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
