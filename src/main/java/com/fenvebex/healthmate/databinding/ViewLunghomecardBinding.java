/*
 * Binds the layout R.layout.view_lunghomecard, whose root is a ConstraintLayout, and exposes seven
 * children as fields. The children are a HomeCardButton, an ImageView, a SeekBar and four
 * TextViews. inflate builds the tree and hands its root to bind. bind resolves the seven ids in
 * order and constructs the binding only when all of them exist; otherwise it throws with the first
 * missing id's name.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;
import com.fenvebex.healthmate.view.button.HomeCardButton;

@SuppressWarnings("all")
public final class ViewLunghomecardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's HomeCardButton. Because findChildViewById returns the caller's type, a
   * child with this id of another view class makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final HomeCardButton homeCardButtonHome;

  @NonNull
  public final ImageView imageViewHomeLung;

  /**
   * A SeekBar. Listener wiring and progress handling are left to whoever holds this binding.
   */
  @NonNull
  public final SeekBar seekBarHome;

  @NonNull
  public final TextView textViewHomeHz;

  @NonNull
  public final TextView textViewHomeLunghomecardtitle;

  @NonNull
  public final TextView textViewHomeNormal;

  @NonNull
  public final TextView textViewHomeWide;

  private ViewLunghomecardBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeCardButton homeCardButtonHome, @NonNull ImageView imageViewHomeLung,
      @NonNull SeekBar seekBarHome, @NonNull TextView textViewHomeHz,
      @NonNull TextView textViewHomeLunghomecardtitle, @NonNull TextView textViewHomeNormal,
      @NonNull TextView textViewHomeWide) {
    this.rootView = rootView;
    this.homeCardButtonHome = homeCardButtonHome;
    this.imageViewHomeLung = imageViewHomeLung;
    this.seekBarHome = seekBarHome;
    this.textViewHomeHz = textViewHomeHz;
    this.textViewHomeLunghomecardtitle = textViewHomeLunghomecardtitle;
    this.textViewHomeNormal = textViewHomeNormal;
    this.textViewHomeWide = textViewHomeWide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLunghomecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLunghomecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, with the parent,
    // if any, used only for layout params.
    View root = inflater.inflate(R.layout.view_lunghomecard, parent, false);
    // With attachToParent true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLunghomecardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Order of checks: homeCardButton_home, imageView_home_lung, seekBar_home, textView_home_hz,
    // textView_home_lunghomecardtitle, textView_home_normal, textView_home_wide. A break reports
    // the first id in that order whose lookup returns null.
    missingId: {
      id = R.id.homeCardButton_home;
      HomeCardButton homeCardButtonHome = ViewBindings.findChildViewById(rootView, id);
      if (homeCardButtonHome == null) {
        break missingId;
      }

      id = R.id.imageView_home_lung;
      ImageView imageViewHomeLung = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHomeLung == null) {
        break missingId;
      }

      id = R.id.seekBar_home;
      SeekBar seekBarHome = ViewBindings.findChildViewById(rootView, id);
      if (seekBarHome == null) {
        break missingId;
      }

      id = R.id.textView_home_hz;
      TextView textViewHomeHz = ViewBindings.findChildViewById(rootView, id);
      if (textViewHomeHz == null) {
        break missingId;
      }

      id = R.id.textView_home_lunghomecardtitle;
      TextView textViewHomeLunghomecardtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHomeLunghomecardtitle == null) {
        break missingId;
      }

      id = R.id.textView_home_normal;
      TextView textViewHomeNormal = ViewBindings.findChildViewById(rootView, id);
      if (textViewHomeNormal == null) {
        break missingId;
      }

      id = R.id.textView_home_wide;
      TextView textViewHomeWide = ViewBindings.findChildViewById(rootView, id);
      if (textViewHomeWide == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root throws ClassCastException once
      // all seven children were found.
      return new ViewLunghomecardBinding((ConstraintLayout) rootView, homeCardButtonHome,
          imageViewHomeLung, seekBarHome, textViewHomeHz, textViewHomeLunghomecardtitle,
          textViewHomeNormal, textViewHomeWide);
    }
    // Example: if every view up to seekBar_home is found but textView_home_hz is not, id holds
    // R.id.textView_home_hz. The message then ends in id/textView_home_hz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
