/*
 * Binds the eshop_recycler_item_common_big layout to typed fields for one item view. inflate
 * creates the view tree and passes its root to bind. bind looks up fifteen children by id in a
 * fixed order and throws on the first one missing. rootContainer is not looked up; it is the root
 * itself cast to AutoRelativeLayout, so after bind it and rootView refer to one object.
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

public final class EshopRecyclerItemCommonBigBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind passes the same view here and to rootContainer.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView eshopGoodsDiscountTxt;

  @NonNull
  public final ImageView eshopGoodsItemErrorImg;

  @NonNull
  public final AutoRelativeLayout eshopGoodsItemErrorLayout;

  @NonNull
  public final AutoTextView eshopGoodsName;

  @NonNull
  public final AutoTextView eshopGoodsOriginPrice;

  @NonNull
  public final AutoTextView eshopGoodsPrice;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivTag;

  /**
   * Named like a LinearLayout but declared and found as an AutoRelativeLayout, so code using it
   * must treat it as one.
   */
  @NonNull
  public final AutoRelativeLayout llPrice;

  @NonNull
  public final AutoRelativeLayout rlTag;

  /**
   * Same view as the root when built by bind, since it is the cast root rather than a looked-up
   * child.
   */
  @NonNull
  public final AutoRelativeLayout rootContainer;

  @NonNull
  public final AutoTextView tvCountDown;

  @NonNull
  public final AutoTextView tvPriceDes;

  /**
   * Takes each view as given, with no null checks of its own; bind calls it only after every
   * lookup has returned non-null.
   */
  public EshopRecyclerItemCommonBigBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView eshopGoodsDiscountTxt, @NonNull ImageView eshopGoodsItemErrorImg,
      @NonNull AutoRelativeLayout eshopGoodsItemErrorLayout, @NonNull AutoTextView eshopGoodsName,
      @NonNull AutoTextView eshopGoodsOriginPrice, @NonNull AutoTextView eshopGoodsPrice,
      @NonNull ImageView ivBg, @NonNull ImageView ivBtn, @NonNull ImageView ivCoin,
      @NonNull ImageView ivProduct, @NonNull ImageView ivTag, @NonNull AutoRelativeLayout llPrice,
      @NonNull AutoRelativeLayout rlTag, @NonNull AutoRelativeLayout rootContainer,
      @NonNull AutoTextView tvCountDown, @NonNull AutoTextView tvPriceDes) {
    this.rootView = rootView;
    this.eshopGoodsDiscountTxt = eshopGoodsDiscountTxt;
    this.eshopGoodsItemErrorImg = eshopGoodsItemErrorImg;
    this.eshopGoodsItemErrorLayout = eshopGoodsItemErrorLayout;
    this.eshopGoodsName = eshopGoodsName;
    this.eshopGoodsOriginPrice = eshopGoodsOriginPrice;
    this.eshopGoodsPrice = eshopGoodsPrice;
    this.ivBg = ivBg;
    this.ivBtn = ivBtn;
    this.ivCoin = ivCoin;
    this.ivProduct = ivProduct;
    this.ivTag = ivTag;
    this.llPrice = llPrice;
    this.rlTag = rlTag;
    this.rootContainer = rootContainer;
    this.tvCountDown = tvCountDown;
    this.tvPriceDes = tvPriceDes;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EshopRecyclerItemCommonBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching keeps parent's layout params on the root. When
   * attachToParent is true the root is added afterwards, which requires parent to be non-null.
   */
  @NonNull
  public static EshopRecyclerItemCommonBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eshop_recycler_item_common_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the fifteen lookups must succeed, and the first null jumps past the return with id
   * still set. For example, if ivCoin is missing after ivBtn was found, id equals R.id.ivCoin, and
   * ivProduct and every later child are never searched.
   */
  @NonNull
  public static EshopRecyclerItemCommonBigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.eshop_goods_discount_txt;
      AutoTextView eshopGoodsDiscountTxt = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsDiscountTxt == null) {
        break missingId;
      }

      id = R.id.eshop_goods_item_error_img;
      ImageView eshopGoodsItemErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsItemErrorImg == null) {
        break missingId;
      }

      id = R.id.eshop_goods_item_error_layout;
      AutoRelativeLayout eshopGoodsItemErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsItemErrorLayout == null) {
        break missingId;
      }

      id = R.id.eshop_goods_name;
      AutoTextView eshopGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsName == null) {
        break missingId;
      }

      id = R.id.eshop_goods_origin_price;
      AutoTextView eshopGoodsOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsOriginPrice == null) {
        break missingId;
      }

      id = R.id.eshop_goods_price;
      AutoTextView eshopGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsPrice == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBtn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.llPrice;
      AutoRelativeLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.rlTag;
      AutoRelativeLayout rlTag = ViewBindings.findChildViewById(rootView, id);
      if (rlTag == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches only the root's descendants, so the
      // root's own id cannot be matched; a root that is not an AutoRelativeLayout throws
      // ClassCastException.
      AutoRelativeLayout rootContainer = (AutoRelativeLayout) rootView;

      id = R.id.tvCountDown;
      AutoTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvPriceDes;
      AutoTextView tvPriceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDes == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups have returned views; rootView and rootContainer
      // receive the same object.
      return new EshopRecyclerItemCommonBigBinding((AutoRelativeLayout) rootView,
          eshopGoodsDiscountTxt, eshopGoodsItemErrorImg, eshopGoodsItemErrorLayout, eshopGoodsName,
          eshopGoodsOriginPrice, eshopGoodsPrice, ivBg, ivBtn, ivCoin, ivProduct, ivTag, llPrice,
          rlTag, rootContainer, tvCountDown, tvPriceDes);
    }
    // getResourceName gives a name of the form package:id/entry for the failed id, and that name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
