/*
 * Binds the views of the eshop_layout_goods_navigation_sub layout to typed final fields, so
 * callers avoid repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each of the eleven required children by id in a fixed order and
 * stops at the first one that is absent. When every lookup succeeds, it returns a holder whose
 * getRoot gives the AutoRelativeLayout root. A missing child ends in a NullPointerException that
 * names the resource, and instances share no state.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.view.widget.sub.EshopSubsBannerIndicator;

public final class GoodsNavigationSubBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to AutoRelativeLayout; getRoot returns this same object.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final EshopSubsBannerIndicator bannerIndicator;

  /**
   * Container found by R.id.fcBanner; bind only checks that it exists and adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView fcBanner;

  @NonNull
  public final ImageView subNavigationBg;

  @NonNull
  public final ImageView subNavigationBorderIv;

  @NonNull
  public final AutoRelativeLayout subNavigationEntrance;

  @NonNull
  public final AutoRelativeLayout subNavigationEntranceAlreadyBuyBtnRl;

  @NonNull
  public final AutoTextView subNavigationEntranceAlreadyBuyBtnTv;

  @NonNull
  public final ImageView subNavigationEntranceBg;

  @NonNull
  public final AutoRelativeLayout subNavigationEntranceBuyBtnRl;

  @NonNull
  public final AutoTextView subNavigationEntranceBuyBtnTxt;

  @NonNull
  public final ImageView subNavigationTitle;

  /**
   * Stores the given views as they are and does not check them for null, so only views obtained
   * through bind are guaranteed present.
   */
  public GoodsNavigationSubBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull EshopSubsBannerIndicator bannerIndicator, @NonNull FragmentContainerView fcBanner,
      @NonNull ImageView subNavigationBg, @NonNull ImageView subNavigationBorderIv,
      @NonNull AutoRelativeLayout subNavigationEntrance,
      @NonNull AutoRelativeLayout subNavigationEntranceAlreadyBuyBtnRl,
      @NonNull AutoTextView subNavigationEntranceAlreadyBuyBtnTv,
      @NonNull ImageView subNavigationEntranceBg,
      @NonNull AutoRelativeLayout subNavigationEntranceBuyBtnRl,
      @NonNull AutoTextView subNavigationEntranceBuyBtnTxt,
      @NonNull ImageView subNavigationTitle) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.fcBanner = fcBanner;
    this.subNavigationBg = subNavigationBg;
    this.subNavigationBorderIv = subNavigationBorderIv;
    this.subNavigationEntrance = subNavigationEntrance;
    this.subNavigationEntranceAlreadyBuyBtnRl = subNavigationEntranceAlreadyBuyBtnRl;
    this.subNavigationEntranceAlreadyBuyBtnTv = subNavigationEntranceAlreadyBuyBtnTv;
    this.subNavigationEntranceBg = subNavigationEntranceBg;
    this.subNavigationEntranceBuyBtnRl = subNavigationEntranceBuyBtnRl;
    this.subNavigationEntranceBuyBtnTxt = subNavigationEntranceBuyBtnTxt;
    this.subNavigationTitle = subNavigationTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout params are not generated
   * from a parent.
   */
  @NonNull
  public static GoodsNavigationSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNavigationSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when a parent is given; a given parent only supplies
    // layout params, and the view is added by hand below so it is added exactly once.
    View root = inflater.inflate(R.layout.eshop_layout_goods_navigation_sub, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView; rootView itself must be an AutoRelativeLayout, or
   * the cast at the end throws ClassCastException.
   */
  @NonNull
  public static GoodsNavigationSubBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view was not found; id then names it.
    int id;
    missingId: {
      // Checks follow the field order, so when several views are missing only the first in this
      // order is reported; for example, if bannerIndicator is found but fcBanner is not, id holds
      // R.id.fcBanner when the block is left.
      id = R.id.bannerIndicator;
      EshopSubsBannerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.fcBanner;
      FragmentContainerView fcBanner = ViewBindings.findChildViewById(rootView, id);
      if (fcBanner == null) {
        break missingId;
      }

      id = R.id.subNavigationBg;
      ImageView subNavigationBg = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationBg == null) {
        break missingId;
      }

      id = R.id.subNavigationBorderIv;
      ImageView subNavigationBorderIv = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationBorderIv == null) {
        break missingId;
      }

      id = R.id.subNavigationEntrance;
      AutoRelativeLayout subNavigationEntrance = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationEntrance == null) {
        break missingId;
      }

      id = R.id.subNavigationEntranceAlreadyBuyBtnRl;
      AutoRelativeLayout subNavigationEntranceAlreadyBuyBtnRl = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationEntranceAlreadyBuyBtnRl == null) {
        break missingId;
      }

      id = R.id.subNavigationEntranceAlreadyBuyBtnTv;
      AutoTextView subNavigationEntranceAlreadyBuyBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationEntranceAlreadyBuyBtnTv == null) {
        break missingId;
      }

      id = R.id.subNavigationEntranceBg;
      ImageView subNavigationEntranceBg = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationEntranceBg == null) {
        break missingId;
      }

      id = R.id.subNavigationEntranceBuyBtnRl;
      AutoRelativeLayout subNavigationEntranceBuyBtnRl = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationEntranceBuyBtnRl == null) {
        break missingId;
      }

      id = R.id.subNavigationEntranceBuyBtnTxt;
      AutoTextView subNavigationEntranceBuyBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationEntranceBuyBtnTxt == null) {
        break missingId;
      }

      id = R.id.subNavigationTitle;
      ImageView subNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is not looked up, only cast.
      return new GoodsNavigationSubBinding((AutoRelativeLayout) rootView, bannerIndicator, fcBanner,
          subNavigationBg, subNavigationBorderIv, subNavigationEntrance,
          subNavigationEntranceAlreadyBuyBtnRl, subNavigationEntranceAlreadyBuyBtnTv,
          subNavigationEntranceBg, subNavigationEntranceBuyBtnRl, subNavigationEntranceBuyBtnTxt,
          subNavigationTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, but a layout lacking one of these ids
    // fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
