/*
 * Gives typed access to the views of a single gift item in the navigation list: the content area,
 * the goods image, a top label and a bottom label with their texts, and a coin icon. The inflate
 * methods create the item layout and hand its root to bind. bind takes the root itself as
 * giftItemRoot, then looks up seven children in order. It builds the binding only when all seven
 * are found and otherwise throws a NullPointerException naming the first missing view's resource.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.eshop.R;

public final class GoodsNavigationItemBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up, so it
   * cannot be reported as missing.
   */
  @NonNull
  public final AutoRelativeLayout giftItemRoot;

  @NonNull
  public final AutoRelativeLayout giftItemContent;

  /**
   * Found under the id gift_item_goods_img, not a name spelled like this field.
   */
  @NonNull
  public final ImageView giftItemGoodsImage;

  @NonNull
  public final AutoRelativeLayout giftItemLabelBottom;

  /**
   * Sits inside giftItemLabelBottom in name only; bind searches it from the item root like every
   * other child, not from within the label layout.
   */
  @NonNull
  public final AutoTextView giftItemLabelTextBottom;

  @NonNull
  public final AutoTextView giftItemLabelTextTop;

  @NonNull
  public final AutoRelativeLayout giftItemTopLabel;

  /**
   * Found under the id ivCoin; it is the last id checked, so it is reported only when every other
   * child exists.
   */
  @NonNull
  public final ImageView ivCoin;

  public GoodsNavigationItemBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout giftItemRoot, @NonNull AutoRelativeLayout giftItemContent,
      @NonNull ImageView giftItemGoodsImage, @NonNull AutoRelativeLayout giftItemLabelBottom,
      @NonNull AutoTextView giftItemLabelTextBottom, @NonNull AutoTextView giftItemLabelTextTop,
      @NonNull AutoRelativeLayout giftItemTopLabel, @NonNull ImageView ivCoin) {
    this.rootView = rootView;
    this.giftItemRoot = giftItemRoot;
    this.giftItemContent = giftItemContent;
    this.giftItemGoodsImage = giftItemGoodsImage;
    this.giftItemLabelBottom = giftItemLabelBottom;
    this.giftItemLabelTextBottom = giftItemLabelTextBottom;
    this.giftItemLabelTextTop = giftItemLabelTextTop;
    this.giftItemTopLabel = giftItemTopLabel;
    this.ivCoin = ivCoin;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching is left to the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.eshop_layout_goods_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsNavigationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before the labelled checks and with no null test, so a root of the wrong type
      // fails here with a ClassCastException rather than the missing-view error.
      AutoRelativeLayout giftItemRoot = (AutoRelativeLayout) rootView;

      // Checks run top label texts after the bottom label parts, so a layout missing both
      // gift_item_label_bottom and gift_item_top_label reports gift_item_label_bottom.
      id = R.id.gift_item_content;
      AutoRelativeLayout giftItemContent = ViewBindings.findChildViewById(rootView, id);
      if (giftItemContent == null) {
        break missingId;
      }

      id = R.id.gift_item_goods_img;
      ImageView giftItemGoodsImage = ViewBindings.findChildViewById(rootView, id);
      if (giftItemGoodsImage == null) {
        break missingId;
      }

      id = R.id.gift_item_label_bottom;
      AutoRelativeLayout giftItemLabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (giftItemLabelBottom == null) {
        break missingId;
      }

      id = R.id.gift_item_label_text_bottom;
      AutoTextView giftItemLabelTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (giftItemLabelTextBottom == null) {
        break missingId;
      }

      id = R.id.gift_item_label_text_top;
      AutoTextView giftItemLabelTextTop = ViewBindings.findChildViewById(rootView, id);
      if (giftItemLabelTextTop == null) {
        break missingId;
      }

      id = R.id.gift_item_top_label;
      AutoRelativeLayout giftItemTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (giftItemTopLabel == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      // rootView and giftItemRoot receive the same instance, so either field reaches the item's
      // root.
      return new GoodsNavigationItemBinding((AutoRelativeLayout) rootView, giftItemRoot,
          giftItemContent, giftItemGoodsImage, giftItemLabelBottom, giftItemLabelTextBottom,
          giftItemLabelTextTop, giftItemTopLabel, ivCoin);
    }
    // id still holds the value set just before the failed lookup, which supplies the name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
