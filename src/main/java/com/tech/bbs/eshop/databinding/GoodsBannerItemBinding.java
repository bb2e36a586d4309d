/*
 * Binds the ehop_layout_goods_banner_item layout, giving typed fields for the goods image and for
 * its placeholder icon and box. inflate builds the view and passes it to bind. bind finds the
 * three children in order and returns the holder, or throws naming the first absent one. The root
 * must be an AutoFrameLayout for the cast in bind to succeed.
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
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.page.shop.view.GoodsImageView;

public final class GoodsBannerItemBinding implements ViewBinding {
  @NonNull
  public final AutoFrameLayout rootView;

  @NonNull
  public final GoodsImageView goodsImage;

  @NonNull
  public final ImageView goodsPlaceholder;

  @NonNull
  public final AutoLinearLayout goodsPlaceholderBox;

  public GoodsBannerItemBinding(@NonNull AutoFrameLayout rootView,
                                 @NonNull GoodsImageView goodsImage,
                                 @NonNull ImageView goodsPlaceholder,
                                 @NonNull AutoLinearLayout goodsPlaceholderBox) {
    this.rootView = rootView;
    this.goodsImage = goodsImage;
    this.goodsPlaceholder = goodsPlaceholder;
    this.goodsPlaceholderBox = goodsPlaceholderBox;
  }

  @Override
 @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root keeps unresolved layout parameters and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root comes back; parent only supplies layout
    // parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ehop_layout_goods_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsBannerItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block early. For example, if goods_placeholder is missing, id
    // already holds R.id.goods_placeholder when the block is left, so the message names it and
    // goods_placeholder_box is never searched.
    missingId: {
      id = R.id.goods_image;
      // Searches below rootView, not rootView itself, and the type comes from the variable, so a
      // view of another class under this id throws ClassCastException rather than being treated as
      // missing.
      GoodsImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goods_placeholder;
      ImageView goodsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (goodsPlaceholder == null) {
        break missingId;
      }

      id = R.id.goods_placeholder_box;
      AutoLinearLayout goodsPlaceholderBox = ViewBindings.findChildViewById(rootView, id);
      if (goodsPlaceholderBox == null) {
        break missingId;
      }

      return new GoodsBannerItemBinding((AutoFrameLayout) rootView, goodsImage, goodsPlaceholder,
          goodsPlaceholderBox);
    }
    // getResourceName converts the numeric id into its resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
