/*
 * Binds a small product card. The card has a product image, a name, a current and an original
 * price, a discount text, a tag, a coin icon, a button image, a countdown text, a price
 * description and an error overlay, all under an AutoRelativeLayout root. The inflate methods load
 * the layout and pass its root to bind. bind finds fifteen children by id in a fixed order, takes
 * the container from the root itself, and throws on the first absent id. Callers then fill the
 * card through the returned fields.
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

public final class GoodsItemSmallBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Like every typed field here, bind fills it only when the view at that id is of this class. A
   * mismatch throws ClassCastException at the lookup.
   */
  @NonNull
  public final AutoTextView discountText;

  @NonNull
  public final ImageView itemErrorImage;

  @NonNull
  public final AutoRelativeLayout itemErrorLayout;

  @NonNull
  public final AutoTextView goodsName;

  @NonNull
  public final AutoTextView goodsOriginPrice;

  @NonNull
  public final AutoTextView goodsPrice;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final AutoRelativeLayout priceLayout;

  @NonNull
  public final AutoRelativeLayout tagLayout;

  /**
   * Holds the same object as rootView when built by bind. It is taken from the root, not looked up
   * by id.
   */
  @NonNull
  public final AutoRelativeLayout container;

  @NonNull
  public final AutoTextView countDownText;

  @NonNull
  public final AutoTextView priceDesText;

  /**
   * Takes the root and the container as separate arguments. bind passes the root for both, so the
   * two fields refer to one view unless a caller builds the binding directly with different ones.
   */
  public GoodsItemSmallBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView discountText, @NonNull ImageView itemErrorImage,
      @NonNull AutoRelativeLayout itemErrorLayout, @NonNull AutoTextView goodsName,
      @NonNull AutoTextView goodsOriginPrice, @NonNull AutoTextView goodsPrice,
      @NonNull ImageView backgroundImage, @NonNull ImageView buttonImage,
      @NonNull ImageView coinImage, @NonNull ImageView productImage, @NonNull ImageView tagImage,
      @NonNull AutoRelativeLayout priceLayout, @NonNull AutoRelativeLayout tagLayout,
      @NonNull AutoRelativeLayout container, @NonNull AutoTextView countDownText,
      @NonNull AutoTextView priceDesText) {
    this.rootView = rootView;
    this.discountText = discountText;
    this.itemErrorImage = itemErrorImage;
    this.itemErrorLayout = itemErrorLayout;
    this.goodsName = goodsName;
    this.goodsOriginPrice = goodsOriginPrice;
    this.goodsPrice = goodsPrice;
    this.backgroundImage = backgroundImage;
    this.buttonImage = buttonImage;
    this.coinImage = coinImage;
    this.productImage = productImage;
    this.tagImage = tagImage;
    this.priceLayout = priceLayout;
    this.tagLayout = tagLayout;
    this.container = container;
    this.countDownText = countDownText;
    this.priceDesText = priceDesText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so layout params come from parent if one is given. The root is added to
    // parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.eshop_recycler_item_common_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsItemSmallBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // The discount text is the first lookup. If it is absent, nothing else is searched for and
      // its id is the one reported.
      id = R.id.eshop_goods_discount_txt;
      AutoTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.eshop_goods_item_error_img;
      // findChildViewById infers its return type. A view at this id that is not an ImageView fails
      // this assignment with ClassCastException.
      ImageView itemErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (itemErrorImage == null) {
        break missingId;
      }

      // The error overlay and its image are required views like the rest. bind does not decide
      // whether they are shown.
      id = R.id.eshop_goods_item_error_layout;
      AutoRelativeLayout itemErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemErrorLayout == null) {
        break missingId;
      }

      id = R.id.eshop_goods_name;
      AutoTextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.eshop_goods_origin_price;
      AutoTextView goodsOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsOriginPrice == null) {
        break missingId;
      }

      id = R.id.eshop_goods_price;
      AutoTextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivBtn;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.llPrice;
      AutoRelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.rlTag;
      AutoRelativeLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not an AutoRelativeLayout throws
      // ClassCastException here, before tvCountDown and tvPriceDes are checked, so their absence
      // would not be reported. id is left unchanged because no lookup happens.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      // The search resumes after the container step. The two text lookups that follow are the last
      // ids that can end up in the error message.
      id = R.id.tvCountDown;
      AutoTextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.tvPriceDes;
      AutoTextView priceDesText = ViewBindings.findChildViewById(rootView, id);
      if (priceDesText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded. The root is cast again and passed twice,
      // once as rootView and once as container.
      return new GoodsItemSmallBinding((AutoRelativeLayout) rootView, discountText, itemErrorImage,
          itemErrorLayout, goodsName, goodsOriginPrice, goodsPrice, backgroundImage, buttonImage,
          coinImage, productImage, tagImage, priceLayout, tagLayout, container, countDownText,
          priceDesText);
    }
    // Example: if every view up to rlTag resolves but tvCountDown is absent, id holds
    // R.id.tvCountDown, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
