/*
 * Binds the views of the item_historyheart layout to typed fields, so callers reach them without
 * repeated lookups. Both inflate methods end in bind, which can also take a root that was inflated
 * elsewhere. bind resolves sixteen descendant views by ID in a fixed order and stops at the first
 * one it cannot find, throwing with that view's resource name. When all sixteen are found, it
 * passes them with the root to the private constructor, so every public field is set once and
 * never holds null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvebex.healthmate.R;

public final class ItemHistoryheartBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the given root to that type; a root of any other
   * type fails in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView TextViewHistoryHeartBpm;

  @NonNull
  public final TextView TextViewHistoryHeartDate;

  @NonNull
  public final TextView TextViewHistoryHeartRegularity;

  /**
   * The ID button_where_delete is also looked up by ItemHistorylungBinding; resource IDs are
   * app-wide, so both bindings use the same constant.
   */
  @NonNull
  public final Button buttonWhereDelete;

  @NonNull
  public final ConstraintLayout constraintLayoutHistoryHeart1;

  @NonNull
  public final ConstraintLayout constraintLayoutHistoryHeart2;

  @NonNull
  public final ConstraintLayout constraintLayoutHistoryHeart21;

  @NonNull
  public final ConstraintLayout constraintLayoutHistoryHeart22;

  /**
   * Not a descendant: bind fills this by casting the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutWhereItem;

  @NonNull
  public final Guideline guidelineHistoryHeart11;

  @NonNull
  public final Guideline guidelineHistoryHeart21;

  @NonNull
  public final ImageButton imageButtonHistoryHeartDelete;

  /**
   * Typed ImageView, while the delete and share entries are typed ImageButton; any ImageView
   * subclass under this ID satisfies the lookup.
   */
  @NonNull
  public final ImageView imageButtonHistoryHeartPlay;

  @NonNull
  public final ImageButton imageButtonHistoryHeartShare;

  @NonNull
  public final ImageView imageViewHistoryHeartCondition;

  @NonNull
  public final ImageView imageViewHistoryHeartPoint;

  @NonNull
  public final ImageView imageViewHistoryHeartTrafficLight;

  private ItemHistoryheartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TextViewHistoryHeartBpm, @NonNull TextView TextViewHistoryHeartDate,
      @NonNull TextView TextViewHistoryHeartRegularity, @NonNull Button buttonWhereDelete,
      @NonNull ConstraintLayout constraintLayoutHistoryHeart1,
      @NonNull ConstraintLayout constraintLayoutHistoryHeart2,
      @NonNull ConstraintLayout constraintLayoutHistoryHeart21,
      @NonNull ConstraintLayout constraintLayoutHistoryHeart22,
      @NonNull ConstraintLayout constraintLayoutWhereItem,
      @NonNull Guideline guidelineHistoryHeart11, @NonNull Guideline guidelineHistoryHeart21,
      @NonNull ImageButton imageButtonHistoryHeartDelete,
      @NonNull ImageView imageButtonHistoryHeartPlay,
      @NonNull ImageButton imageButtonHistoryHeartShare,
      @NonNull ImageView imageViewHistoryHeartCondition,
      @NonNull ImageView imageViewHistoryHeartPoint,
      @NonNull ImageView imageViewHistoryHeartTrafficLight) {
    this.rootView = rootView;
    this.TextViewHistoryHeartBpm = TextViewHistoryHeartBpm;
    this.TextViewHistoryHeartDate = TextViewHistoryHeartDate;
    this.TextViewHistoryHeartRegularity = TextViewHistoryHeartRegularity;
    this.buttonWhereDelete = buttonWhereDelete;
    this.constraintLayoutHistoryHeart1 = constraintLayoutHistoryHeart1;
    this.constraintLayoutHistoryHeart2 = constraintLayoutHistoryHeart2;
    this.constraintLayoutHistoryHeart21 = constraintLayoutHistoryHeart21;
    this.constraintLayoutHistoryHeart22 = constraintLayoutHistoryHeart22;
    this.constraintLayoutWhereItem = constraintLayoutWhereItem;
    this.guidelineHistoryHeart11 = guidelineHistoryHeart11;
    this.guidelineHistoryHeart21 = guidelineHistoryHeart21;
    this.imageButtonHistoryHeartDelete = imageButtonHistoryHeartDelete;
    this.imageButtonHistoryHeartPlay = imageButtonHistoryHeartPlay;
    this.imageButtonHistoryHeartShare = imageButtonHistoryHeartShare;
    this.imageViewHistoryHeartCondition = imageViewHistoryHeartCondition;
    this.imageViewHistoryHeartPoint = imageViewHistoryHeartPoint;
    this.imageViewHistoryHeartTrafficLight = imageViewHistoryHeartTrafficLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the view is left detached.
   */
  @NonNull
  public static ItemHistoryheartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false while still passing parent, so the root's layout
   * parameters are built for that parent; the view is added only afterwards, and only when
   * attachToParent is true. A true attachToParent therefore needs a non-null parent, because
   * addView is called on it.
   */
  @NonNull
  public static ItemHistoryheartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_historyheart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, provided it is a ConstraintLayout whose descendants carry
   * all sixteen IDs below.
   */
  @NonNull
  public static ItemHistoryheartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming exactly the
    // view that is absent, and the code after this block reports it. Only the first missing view
    // in this order is reported: with both bpm and date absent, the message names
    // TextView_historyHeart_bpm.
    missingId: {
      id = R.id.TextView_historyHeart_bpm;
      // findChildViewById returns the descendant cast to the declared type, so a view of another
      // type under this ID raises ClassCastException here instead of the missing-view message.
      TextView TextViewHistoryHeartBpm = ViewBindings.findChildViewById(rootView, id);
      if (TextViewHistoryHeartBpm == null) {
        break missingId;
      }

      id = R.id.TextView_historyHeart_date;
      TextView TextViewHistoryHeartDate = ViewBindings.findChildViewById(rootView, id);
      if (TextViewHistoryHeartDate == null) {
        break missingId;
      }

      id = R.id.TextView_historyHeart_regularity;
      TextView TextViewHistoryHeartRegularity = ViewBindings.findChildViewById(rootView, id);
      if (TextViewHistoryHeartRegularity == null) {
        break missingId;
      }

      id = R.id.button_where_delete;
      Button buttonWhereDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonWhereDelete == null) {
        break missingId;
      }

      id = R.id.constraintLayout_historyHeart_1;
      ConstraintLayout constraintLayoutHistoryHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHistoryHeart1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_historyHeart_2;
      ConstraintLayout constraintLayoutHistoryHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHistoryHeart2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_historyHeart_2_1;
      ConstraintLayout constraintLayoutHistoryHeart21 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHistoryHeart21 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_historyHeart_2_2;
      ConstraintLayout constraintLayoutHistoryHeart22 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHistoryHeart22 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is left unchanged, so a root of the wrong
      // type raises ClassCastException, not the missing-view exception.
      ConstraintLayout constraintLayoutWhereItem = (ConstraintLayout) rootView;

      id = R.id.guideline_historyHeart_1_1;
      Guideline guidelineHistoryHeart11 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHistoryHeart11 == null) {
        break missingId;
      }

      id = R.id.guideline_historyHeart_2_1;
      Guideline guidelineHistoryHeart21 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHistoryHeart21 == null) {
        break missingId;
      }

      id = R.id.imageButton_historyHeart_delete;
      ImageButton imageButtonHistoryHeartDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHistoryHeartDelete == null) {
        break missingId;
      }

      id = R.id.imageButton_historyHeart_play;
      ImageView imageButtonHistoryHeartPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHistoryHeartPlay == null) {
        break missingId;
      }

      id = R.id.imageButton_historyHeart_share;
      ImageButton imageButtonHistoryHeartShare = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHistoryHeartShare == null) {
        break missingId;
      }

      id = R.id.imageView_historyHeart_condition;
      ImageView imageViewHistoryHeartCondition = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHistoryHeartCondition == null) {
        break missingId;
      }

      id = R.id.imageView_historyHeart_point;
      ImageView imageViewHistoryHeartPoint = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHistoryHeartPoint == null) {
        break missingId;
      }

      id = R.id.imageView_historyHeart_trafficLight;
      ImageView imageViewHistoryHeartTrafficLight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHistoryHeartTrafficLight == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; by this point the identical cast
      // above has already succeeded.
      return new ItemHistoryheartBinding((ConstraintLayout) rootView, TextViewHistoryHeartBpm,
          TextViewHistoryHeartDate, TextViewHistoryHeartRegularity, buttonWhereDelete,
          constraintLayoutHistoryHeart1, constraintLayoutHistoryHeart2, constraintLayoutHistoryHeart21,
          constraintLayoutHistoryHeart22, constraintLayoutWhereItem, guidelineHistoryHeart11,
          guidelineHistoryHeart21, imageButtonHistoryHeartDelete, imageButtonHistoryHeartPlay,
          imageButtonHistoryHeartShare, imageViewHistoryHeartCondition, imageViewHistoryHeartPoint,
          imageViewHistoryHeartTrafficLight);
    }
    // Turns the numeric ID into its full resource name, for example
    // com.fenvebex.healthmate:id/guideline_historyHeart_1_1, so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // This line runs only after a break, because the block above returns in every other case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
