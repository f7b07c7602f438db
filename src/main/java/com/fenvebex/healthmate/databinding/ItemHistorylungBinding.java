/*
 * Binds the views of the item_historylung layout to typed fields. Both inflate methods end in
 * bind, which can also take a root inflated elsewhere. bind finds twelve descendant views by ID in
 * a fixed order, uses the root itself as constraintLayoutWhereItem, and throws on the first ID it
 * cannot find, naming that view. Only when all twelve are present does it call the private
 * constructor, so no public field holds null.
 */
package com.fenvebex.healthmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

public final class ItemHistorylungBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to it; any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView TextViewHistoryLungDate;

  @NonNull
  public final TextView TextViewHistoryLungPointPoint;

  @NonNull
  public final TextView TextViewHistoryLungPointPosition;

  /**
   * Shares the ID button_where_delete with ItemHistoryheartBinding, since IDs are app-wide
   * resource constants.
   */
  @NonNull
  public final Button buttonWhereDelete;

  @NonNull
  public final ConstraintLayout constraintLayoutHistoryLung1;

  @NonNull
  public final ConstraintLayout constraintLayoutHistoryLung2;

  /**
   * The same object as rootView: bind assigns the cast root here rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutWhereItem;

  @NonNull
  public final ImageButton imageButtonHistoryLungDelete;

  /**
   * Typed ImageView, unlike the delete and share entries, which are typed ImageButton.
   */
  @NonNull
  public final ImageView imageButtonHistoryLungPlay;

  @NonNull
  public final ImageButton imageButtonHistoryLungShare;

  @NonNull
  public final ImageView imageViewHistoryLungCondition;

  @NonNull
  public final ImageView imageViewHistoryLungPoint;

  @NonNull
  public final ImageView imageViewHistoryLungTrafficLight;

  private ItemHistorylungBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TextViewHistoryLungDate, @NonNull TextView TextViewHistoryLungPointPoint,
      @NonNull TextView TextViewHistoryLungPointPosition, @NonNull Button buttonWhereDelete,
      @NonNull ConstraintLayout constraintLayoutHistoryLung1,
      @NonNull ConstraintLayout constraintLayoutHistoryLung2,
      @NonNull ConstraintLayout constraintLayoutWhereItem,
      @NonNull ImageButton imageButtonHistoryLungDelete,
      @NonNull ImageView imageButtonHistoryLungPlay,
      @NonNull ImageButton imageButtonHistoryLungShare,
      @NonNull ImageView imageViewHistoryLungCondition,
      @NonNull ImageView imageViewHistoryLungPoint,
      @NonNull ImageView imageViewHistoryLungTrafficLight) {
    this.rootView = rootView;
    this.TextViewHistoryLungDate = TextViewHistoryLungDate;
    this.TextViewHistoryLungPointPoint = TextViewHistoryLungPointPoint;
    this.TextViewHistoryLungPointPosition = TextViewHistoryLungPointPosition;
    this.buttonWhereDelete = buttonWhereDelete;
    this.constraintLayoutHistoryLung1 = constraintLayoutHistoryLung1;
    this.constraintLayoutHistoryLung2 = constraintLayoutHistoryLung2;
    this.constraintLayoutWhereItem = constraintLayoutWhereItem;
    this.imageButtonHistoryLungDelete = imageButtonHistoryLungDelete;
    this.imageButtonHistoryLungPlay = imageButtonHistoryLungPlay;
    this.imageButtonHistoryLungShare = imageButtonHistoryLungShare;
    this.imageViewHistoryLungCondition = imageViewHistoryLungCondition;
    this.imageViewHistoryLungPoint = imageViewHistoryLungPoint;
    this.imageViewHistoryLungTrafficLight = imageViewHistoryLungTrafficLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no parent-based layout parameters and stays detached.
   */
  @NonNull
  public static ItemHistorylungBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false sizes the root for that parent without adding it;
   * adding happens only when attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static ItemHistorylungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_historylung, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorylungBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it holds the absent view's ID. When
    // several views are missing, the earliest in this order wins: with pointPoint and share both
    // absent, the message names TextView_historyLung_pointPoint.
    missingId: {
      id = R.id.TextView_historyLung_date;
      // A view of the wrong type under this ID raises ClassCastException at this assignment rather
      // than taking the missing-view path.
      TextView TextViewHistoryLungDate = ViewBindings.findChildViewById(rootView, id);
      if (TextViewHistoryLungDate == null) {
        break missingId;
      }

      id = R.id.TextView_historyLung_pointPoint;
      TextView TextViewHistoryLungPointPoint = ViewBindings.findChildViewById(rootView, id);
      if (TextViewHistoryLungPointPoint == null) {
        break missingId;
      }

      id = R.id.TextView_historyLung_pointPosition;
      TextView TextViewHistoryLungPointPosition = ViewBindings.findChildViewById(rootView, id);
      if (TextViewHistoryLungPointPosition == null) {
        break missingId;
      }

      id = R.id.button_where_delete;
      Button buttonWhereDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonWhereDelete == null) {
        break missingId;
      }

      id = R.id.constraintLayout_historyLung_1;
      ConstraintLayout constraintLayoutHistoryLung1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHistoryLung1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_historyLung_2;
      ConstraintLayout constraintLayoutHistoryLung2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHistoryLung2 == null) {
        break missingId;
      }

      // The root is cast without a lookup and without updating id; a non-ConstraintLayout root
      // throws ClassCastException here.
      ConstraintLayout constraintLayoutWhereItem = (ConstraintLayout) rootView;

      id = R.id.imageButton_historyLung_delete;
      ImageButton imageButtonHistoryLungDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHistoryLungDelete == null) {
        break missingId;
      }

      id = R.id.imageButton_historyLung_play;
      ImageView imageButtonHistoryLungPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHistoryLungPlay == null) {
        break missingId;
      }

      id = R.id.imageButton_historyLung_share;
      ImageButton imageButtonHistoryLungShare = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHistoryLungShare == null) {
        break missingId;
      }

      id = R.id.imageView_historyLung_condition;
      ImageView imageViewHistoryLungCondition = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHistoryLungCondition == null) {
        break missingId;
      }

      id = R.id.imageView_historyLung_point;
      ImageView imageViewHistoryLungPoint = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHistoryLungPoint == null) {
        break missingId;
      }

      id = R.id.imageView_historyLung_trafficLight;
      ImageView imageViewHistoryLungTrafficLight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHistoryLungTrafficLight == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ItemHistorylungBinding((ConstraintLayout) rootView, TextViewHistoryLungDate,
          TextViewHistoryLungPointPoint, TextViewHistoryLungPointPosition, buttonWhereDelete,
          constraintLayoutHistoryLung1, constraintLayoutHistoryLung2, constraintLayoutWhereItem,
          imageButtonHistoryLungDelete, imageButtonHistoryLungPlay, imageButtonHistoryLungShare,
          imageViewHistoryLungCondition, imageViewHistoryLungPoint, imageViewHistoryLungTrafficLight);
    }
    // Reports the full resource name, for example
    // com.fenvebex.healthmate:id/imageView_historyLung_point, rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since the block returns whenever nothing is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
