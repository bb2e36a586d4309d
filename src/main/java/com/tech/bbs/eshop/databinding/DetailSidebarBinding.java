/*
 * Wraps the sidebar layout for a goods detail view in one object holding typed references to its
 * root and to every child view the code needs. A caller gets an instance either by inflating the
 * layout through one of the two inflate overloads or by passing an already inflated tree to bind;
 * both paths end in bind. bind looks up each child by id, stops at the first one that is absent
 * and throws with that id's resource name. Only when every lookup succeeds does it call the
 * constructor, so a returned binding never holds a null view.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoRoundImageView;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;
import com.tech.bbs.eshop.R;

/**
 * Instances keep no state beyond the final view references, so one binding belongs to one inflated
 * tree; binding a new tree means calling bind again.
 */
public final class DetailSidebarBinding implements ViewBinding {
  /**
   * The inflated root itself, not a child; bind casts the passed view to AutoLinearLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  public final AutoLinearLayout rootView;

  @NonNull
  public final AutoTextView eshopGoodsDiscountTxt;

  @NonNull
  public final ImageView ivBtnDiscount;

  @NonNull
  public final ImageView ivBtnGo;

  @NonNull
  public final ImageView ivBtnPay;

  @NonNull
  public final ImageView ivCoinPrice;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AutoRoundImageView ivPlaceHolder;

  @NonNull
  public final ImageView ivPurchased;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTotalCoin;

  @NonNull
  public final AutoLinearLayout llBtnContainer;

  @NonNull
  public final AutoLinearLayout llProductInfo;

  @NonNull
  public final AutoLinearLayout llTips;

  @NonNull
  public final NestedScrollView nsTxtDes;

  @NonNull
  public final AutoRelativeLayout rlBtnBuy;

  @NonNull
  public final AutoRelativeLayout rlBtnDiscount;

  @NonNull
  public final AutoRelativeLayout rlBtnFree;

  @NonNull
  public final AutoRelativeLayout rlBtnGo;

  /**
   * Declared as AutoLinearLayout despite its prefix, and bind looks it up with the same type, so
   * changing the element type in the layout means changing both this field and its lookup.
   */
  @NonNull
  public final AutoLinearLayout rlCoinPrice;

  @NonNull
  public final AutoRelativeLayout rlIcon;

  @NonNull
  public final AutoRelativeLayout rlRewardTips;

  @NonNull
  public final AutoRelativeLayout rlTag;

  @NonNull
  public final AutoTextView tvCoinPrice;

  @NonNull
  public final AutoTextView tvDiscount;

  @NonNull
  public final AutoTextView tvFree;

  @NonNull
  public final AutoTextView tvGo;

  @NonNull
  public final AutoTextView tvGoodsDes;

  @NonNull
  public final AutoTextView tvGoodsName;

  @NonNull
  public final AutoTextView tvGoodsTips;

  @NonNull
  public final AutoTextView tvOriginPrice;

  @NonNull
  public final AutoTextView tvPay;

  @NonNull
  public final AutoTextView tvPrice;

  @NonNull
  public final AutoTextView tvTotalCoin;

  @NonNull
  public final AutoStrokeTextView tvTps;

  /**
   * Stores the references without checking them; only bind guarantees that none is null, so code
   * that calls this constructor directly must supply real views itself.
   */
  public DetailSidebarBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoTextView eshopGoodsDiscountTxt,
      @NonNull ImageView ivBtnDiscount, @NonNull ImageView ivBtnGo, @NonNull ImageView ivBtnPay,
      @NonNull ImageView ivCoinPrice,
      @NonNull ImageView ivDefault, @NonNull ImageView ivFree, @NonNull ImageView ivIcon,
      @NonNull AutoRoundImageView ivPlaceHolder, @NonNull ImageView ivPurchased,
      @NonNull ImageView ivTag,
      @NonNull ImageView ivTotalCoin, @NonNull AutoLinearLayout llBtnContainer,
      @NonNull AutoLinearLayout llProductInfo,
      @NonNull AutoLinearLayout llTips, @NonNull NestedScrollView nsTxtDes,
      @NonNull AutoRelativeLayout rlBtnBuy, @NonNull AutoRelativeLayout rlBtnDiscount,
      @NonNull AutoRelativeLayout rlBtnFree, @NonNull AutoRelativeLayout rlBtnGo,
      @NonNull AutoLinearLayout rlCoinPrice,
      @NonNull AutoRelativeLayout rlIcon, @NonNull AutoRelativeLayout rlRewardTips,
      @NonNull AutoRelativeLayout rlTag, @NonNull AutoTextView tvCoinPrice,
      @NonNull AutoTextView tvDiscount,
      @NonNull AutoTextView tvFree, @NonNull AutoTextView tvGo, @NonNull AutoTextView tvGoodsDes,
      @NonNull AutoTextView tvGoodsName, @NonNull AutoTextView tvGoodsTips,
      @NonNull AutoTextView tvOriginPrice,
      @NonNull AutoTextView tvPay, @NonNull AutoTextView tvPrice, @NonNull AutoTextView tvTotalCoin,
      @NonNull AutoStrokeTextView tvTps) {
    this.rootView = rootView;
    this.eshopGoodsDiscountTxt = eshopGoodsDiscountTxt;
    this.ivBtnDiscount = ivBtnDiscount;
    this.ivBtnGo = ivBtnGo;
    this.ivBtnPay = ivBtnPay;
    this.ivCoinPrice = ivCoinPrice;
    this.ivDefault = ivDefault;
    this.ivFree = ivFree;
    this.ivIcon = ivIcon;
    this.ivPlaceHolder = ivPlaceHolder;
    this.ivPurchased = ivPurchased;
    this.ivTag = ivTag;
    this.ivTotalCoin = ivTotalCoin;
    this.llBtnContainer = llBtnContainer;
    this.llProductInfo = llProductInfo;
    this.llTips = llTips;
    this.nsTxtDes = nsTxtDes;
    this.rlBtnBuy = rlBtnBuy;
    this.rlBtnDiscount = rlBtnDiscount;
    this.rlBtnFree = rlBtnFree;
    this.rlBtnGo = rlBtnGo;
    this.rlCoinPrice = rlCoinPrice;
    this.rlIcon = rlIcon;
    this.rlRewardTips = rlRewardTips;
    this.rlTag = rlTag;
    this.tvCoinPrice = tvCoinPrice;
    this.tvDiscount = tvDiscount;
    this.tvFree = tvFree;
    this.tvGo = tvGo;
    this.tvGoodsDes = tvGoodsDes;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsTips = tvGoodsTips;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvTotalCoin = tvTotalCoin;
    this.tvTps = tvTps;
  }

  /**
   * Returns the same root view that bind received, so it can be handed to a window or parent as
   * the content for this binding.
   */
  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_* attributes from the XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static DetailSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since it is dereferenced to
   * add the view.
   */
  @NonNull
  public static DetailSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit this parent without
    // adding the view yet, which the next step does by hand.
    View root = inflater.inflate(R.layout.eshop_detail_layout_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * The final cast happens only after all lookups succeed, so a root of another type fails with a
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static DetailSidebarBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id still set to the lookup that failed, which is how the code
    // after the block knows what to report.
    missingId: {
      // Lookups run in a fixed order and the first null wins: if both ivBtnGo and tvPay are
      // absent, only ivBtnGo is reported, and tvPay shows up once that is fixed.
      id = R.id.eshop_goods_discount_txt;
      // findChildViewById is generic, so the assignment casts to the declared type; a view that
      // exists under this id with another type throws ClassCastException here instead of taking
      // the break path.
      AutoTextView eshopGoodsDiscountTxt = ViewBindings.findChildViewById(rootView, id);
      if (eshopGoodsDiscountTxt == null) {
        break missingId;
      }

      id = R.id.ivBtnDiscount;
      ImageView ivBtnDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnDiscount == null) {
        break missingId;
      }

      id = R.id.ivBtnGo;
      ImageView ivBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnGo == null) {
        break missingId;
      }

      id = R.id.ivBtnPay;
      ImageView ivBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnPay == null) {
        break missingId;
      }

      id = R.id.ivCoinPrice;
      ImageView ivCoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinPrice == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivFree;
      ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPlaceHolder;
      AutoRoundImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.ivPurchased;
      ImageView ivPurchased = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchased == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivTotalCoin;
      ImageView ivTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalCoin == null) {
        break missingId;
      }

      id = R.id.llBtnContainer;
      AutoLinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.llProductInfo;
      AutoLinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.llTips;
      AutoLinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.nsTxtDes;
      NestedScrollView nsTxtDes = ViewBindings.findChildViewById(rootView, id);
      if (nsTxtDes == null) {
        break missingId;
      }

      id = R.id.rlBtnBuy;
      AutoRelativeLayout rlBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnBuy == null) {
        break missingId;
      }

      id = R.id.rlBtnDiscount;
      AutoRelativeLayout rlBtnDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnDiscount == null) {
        break missingId;
      }

      id = R.id.rlBtnFree;
      AutoRelativeLayout rlBtnFree = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnFree == null) {
        break missingId;
      }

      id = R.id.rlBtnGo;
      AutoRelativeLayout rlBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnGo == null) {
        break missingId;
      }

      id = R.id.rlCoinPrice;
      // Looked up as AutoLinearLayout to match the field type; a relative layout under this id
      // would fail the cast here.
      AutoLinearLayout rlCoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlCoinPrice == null) {
        break missingId;
      }

      id = R.id.rlIcon;
      AutoRelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rlRewardTips;
      AutoRelativeLayout rlRewardTips = ViewBindings.findChildViewById(rootView, id);
      if (rlRewardTips == null) {
        break missingId;
      }

      id = R.id.rlTag;
      AutoRelativeLayout rlTag = ViewBindings.findChildViewById(rootView, id);
      if (rlTag == null) {
        break missingId;
      }

      id = R.id.tvCoinPrice;
      AutoTextView tvCoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AutoTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvFree;
      AutoTextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvGo;
      AutoTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvGoodsDes;
      AutoTextView tvGoodsDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDes == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      AutoTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsTips;
      AutoTextView tvGoodsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTips == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      AutoTextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPay;
      AutoTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AutoTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalCoin;
      AutoTextView tvTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoin == null) {
        break missingId;
      }

      id = R.id.tvTps;
      AutoStrokeTextView tvTps = ViewBindings.findChildViewById(rootView, id);
      if (tvTps == null) {
        break missingId;
      }

      // Arguments are positional and many neighbours share a type (a run of ImageViews, a run of
      // AutoTextViews), so swapping two would still compile but bind each field to the wrong view;
      // keep this list in constructor order.
      return new DetailSidebarBinding((AutoLinearLayout) rootView, eshopGoodsDiscountTxt,
          ivBtnDiscount, ivBtnGo, ivBtnPay, ivCoinPrice, ivDefault, ivFree, ivIcon, ivPlaceHolder,
          ivPurchased, ivTag, ivTotalCoin, llBtnContainer, llProductInfo, llTips, nsTxtDes,
          rlBtnBuy, rlBtnDiscount, rlBtnFree, rlBtnGo, rlCoinPrice, rlIcon, rlRewardTips, rlTag,
          tvCoinPrice, tvDiscount, tvFree, tvGo, tvGoodsDes, tvGoodsName, tvGoodsTips,
          tvOriginPrice, tvPay, tvPrice, tvTotalCoin, tvTps);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name in the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
