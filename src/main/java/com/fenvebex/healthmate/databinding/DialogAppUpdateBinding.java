/*
 * Binds the dialog_app_update layout, a ConstraintLayout root with three TextViews: a title, a
 * content text and an update control. Callers either inflate the layout through inflate or wrap an
 * existing view with bind. In both cases the three views are looked up once and exposed as final
 * fields, and getRoot returns the ConstraintLayout root.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button, so the view with ID btnAppUpdate must be a TextView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final TextView btnAppUpdate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAppUpdate, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAppUpdate = btnAppUpdate;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    missingId: {
      id = R.id.btnAppUpdate;
      TextView btnAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnAppUpdate == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a missing child is reported before
      // a wrong root type could be.
      return new DialogAppUpdateBinding((ConstraintLayout) rootView, btnAppUpdate, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
