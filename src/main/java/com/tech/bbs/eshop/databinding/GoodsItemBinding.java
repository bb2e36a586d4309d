/*
 * Gives typed access to the sixteen views of a single goods item: its button with background,
 * content and loading parts, its image, prices, placeholder, shadow, tag, title, purchased icon
 * and share icon. The inflate methods create the item layout, optionally add it to a parent, and
 * pass its root to bind. bind takes the root itself as both rootView and rootContainer, then looks
 * up fourteen children in a fixed order. Construction succeeds only when every child is found;
 * otherwise a NullPointerException names the first missing view's resource.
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

import com.taldavex.magina.autolayout.widget.AutoFrameLayout;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.tech.bbs.autolayout.widget.AutoRoundLinearLayout;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.page.shop.view.GoodsImageView;
import com.tech.bbs.eshop.view.widget.ButtonLoadingView;

public final class GoodsItemBinding implements ViewBinding {
  @NonNull
  public final AutoFrameLayout rootView;

  /**
   * Not a separate view: bind assigns it by casting the root, so it is the same object as rootView
   * and getRoot.
   */
  @NonNull
  public final AutoFrameLayout rootContainer;

  @NonNull
  public final AutoFrameLayout goodsButton;

  @NonNull
  public final ImageView goodsButtonBackground;

  @NonNull
  public final AutoLinearLayout goodsButtonContent;

  /**
   * Part of the goods button together with goodsButtonBackground and goodsButtonContent; all three
   * are found as separate ids inside the same root.
   */
  @NonNull
  public final ButtonLoadingView goodsButtonLoading;

  @NonNull
  public final GoodsImageView goodsImage;

  /**
   * Held apart from goodsPrice so the two prices can be set on their own views.
   */
  @NonNull
  public final AutoStrokeTextView goodsOldPrice;

  @NonNull
  public final ImageView goodsPlaceholder;

  @NonNull
  public final AutoRoundLinearLayout goodsPlaceholderBox;

  @NonNull
  public final AutoStrokeTextView goodsPrice;

  @NonNull
  public final ImageView goodsShadowImage;

  @NonNull
  public final ImageView goodsTag;

  @NonNull
  public final AutoStrokeTextView goodsTitle;

  @NonNull
  public final ImageView iconPurchased;

  @NonNull
  public final ImageView shareIcon;

  public GoodsItemBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoFrameLayout rootContainer, @NonNull AutoFrameLayout goodsButton,
      @NonNull ImageView goodsButtonBackground, @NonNull AutoLinearLayout goodsButtonContent,
      @NonNull ButtonLoadingView goodsButtonLoading, @NonNull GoodsImageView goodsImage,
      @NonNull AutoStrokeTextView goodsOldPrice, @NonNull ImageView goodsPlaceholder,
      @NonNull AutoRoundLinearLayout goodsPlaceholderBox, @NonNull AutoStrokeTextView goodsPrice,
      @NonNull ImageView goodsShadowImage, @NonNull ImageView goodsTag,
      @NonNull AutoStrokeTextView goodsTitle, @NonNull ImageView iconPurchased,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.goodsButton = goodsButton;
    this.goodsButtonBackground = goodsButtonBackground;
    this.goodsButtonContent = goodsButtonContent;
    this.goodsButtonLoading = goodsButtonLoading;
    this.goodsImage = goodsImage;
    this.goodsOldPrice = goodsOldPrice;
    this.goodsPlaceholder = goodsPlaceholder;
    this.goodsPlaceholderBox = goodsPlaceholderBox;
    this.goodsPrice = goodsPrice;
    this.goodsShadowImage = goodsShadowImage;
    this.goodsTag = goodsTag;
    this.goodsTitle = goodsTitle;
    this.iconPurchased = iconPurchased;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the inflater never attaches here, and the
    // addView below does so when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.eshop_layout_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsItemBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block lets any failed lookup leave early with a single break while keeping the
    // failing id for the error message below.
    missingId: {
      // Taken from the root itself before any search, so this assignment cannot fail for a missing
      // id; a root of another type throws ClassCastException here instead.
      AutoFrameLayout rootContainer = (AutoFrameLayout) rootView;

      // Lookups run in a fixed order and stop at the first null, so the reported id is the
      // earliest missing one in this sequence, not every missing one.
      id = R.id.goods_button;
      AutoFrameLayout goodsButton = ViewBindings.findChildViewById(rootView, id);
      if (goodsButton == null) {
        break missingId;
      }

      id = R.id.goods_button_background;
      ImageView goodsButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (goodsButtonBackground == null) {
        break missingId;
      }

      id = R.id.goods_button_content;
      AutoLinearLayout goodsButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (goodsButtonContent == null) {
        break missingId;
      }

      id = R.id.goods_button_loading;
      ButtonLoadingView goodsButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (goodsButtonLoading == null) {
        break missingId;
      }

      id = R.id.goods_image;
      GoodsImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goods_old_price;
      AutoStrokeTextView goodsOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsOldPrice == null) {
        break missingId;
      }

      id = R.id.goods_placeholder;
      ImageView goodsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (goodsPlaceholder == null) {
        break missingId;
      }

      // The placeholder box is checked after the placeholder image, so a layout lacking both
      // reports goods_placeholder.
      id = R.id.goods_placeholder_box;
      AutoRoundLinearLayout goodsPlaceholderBox = ViewBindings.findChildViewById(rootView, id);
      if (goodsPlaceholderBox == null) {
        break missingId;
      }

      id = R.id.goods_price;
      AutoStrokeTextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.goods_shadow_image;
      ImageView goodsShadowImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsShadowImage == null) {
        break missingId;
      }

      id = R.id.goods_tag;
      ImageView goodsTag = ViewBindings.findChildViewById(rootView, id);
      if (goodsTag == null) {
        break missingId;
      }

      id = R.id.goods_title;
      AutoStrokeTextView goodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitle == null) {
        break missingId;
      }

      id = R.id.icon_purchased;
      ImageView iconPurchased = ViewBindings.findChildViewById(rootView, id);
      if (iconPurchased == null) {
        break missingId;
      }

      // Last check; passing it means all fourteen children exist and none of the constructor
      // arguments is null.
      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // rootView and rootContainer are given the same instance, so code may use either to reach
      // the item's root.
      return new GoodsItemBinding((AutoFrameLayout) rootView, rootContainer, goodsButton,
          goodsButtonBackground, goodsButtonContent, goodsButtonLoading, goodsImage, goodsOldPrice,
          goodsPlaceholder, goodsPlaceholderBox, goodsPrice, goodsShadowImage, goodsTag, goodsTitle,
          iconPurchased, shareIcon);
    }
    // id holds the failed id, for example goods_tag if every earlier view was found but that one
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
