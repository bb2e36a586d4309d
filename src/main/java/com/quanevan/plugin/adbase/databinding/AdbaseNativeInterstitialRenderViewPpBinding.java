/*
 * Gives callers a single object holding the required views of the
 * adbase_native_interstitial_render_view_pp layout, each as a typed, non-null field. Both inflate
 * overloads inflate the layout and pass it to bind. bind looks up nineteen child ids in order,
 * stops with a named NullPointerException at the first one missing, and otherwise builds the
 * instance through the private constructor. The field rlAdElement is not a child lookup but the
 * root view itself, so rlAdElement and rootView refer to the same object.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoRoundImageView;
import com.tech.bbs.autolayout.widget.AutoRoundLinearLayout;

public final class AdbaseNativeInterstitialRenderViewPpBinding implements ViewBinding {
  /**
   * Same object as rlAdElement, so getRoot and that public field are two ways to reach one view.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView adAdvertiser;

  @NonNull
  public final AutoTextView adDesc;

  @NonNull
  public final RelativeLayout adMedia;

  @NonNull
  public final AutoTextView adTitle;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivAdBg;

  @NonNull
  public final AutoRoundImageView ivAdIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final AutoRoundLinearLayout llClose;

  @NonNull
  public final AutoRelativeLayout rlAction;

  @NonNull
  public final AutoRelativeLayout rlAdContainer;

  /**
   * bind assigns the root here instead of searching for a child, so anything done to this field is
   * done to the view that getRoot returns.
   */
  @NonNull
  public final AutoRelativeLayout rlAdElement;

  @NonNull
  public final AutoRelativeLayout rlBottomBar;

  @NonNull
  public final AutoRelativeLayout rlCloseCountdown;

  @NonNull
  public final AutoTextView tvCloseCountdown;

  @NonNull
  public final AutoTextView tvCloseDesc;

  @NonNull
  public final AutoTextView tvCta;

  @NonNull
  public final View vAdBgMask;

  @NonNull
  public final View vCloseSplit;

  /**
   * bind passes the same reference for rootView and rlAdElement; the constructor stores both
   * without comparing them.
   */
  private AdbaseNativeInterstitialRenderViewPpBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView adAdvertiser, @NonNull AutoTextView adDesc,
      @NonNull RelativeLayout adMedia, @NonNull AutoTextView adTitle, @NonNull ImageView ivAd,
      @NonNull ImageView ivAdBg, @NonNull AutoRoundImageView ivAdIcon, @NonNull ImageView ivClose,
      @NonNull ImageView ivPageBg, @NonNull AutoRoundLinearLayout llClose,
      @NonNull AutoRelativeLayout rlAction, @NonNull AutoRelativeLayout rlAdContainer,
      @NonNull AutoRelativeLayout rlAdElement, @NonNull AutoRelativeLayout rlBottomBar,
      @NonNull AutoRelativeLayout rlCloseCountdown, @NonNull AutoTextView tvCloseCountdown,
      @NonNull AutoTextView tvCloseDesc, @NonNull AutoTextView tvCta, @NonNull View vAdBgMask,
      @NonNull View vCloseSplit) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adDesc = adDesc;
    this.adMedia = adMedia;
    this.adTitle = adTitle;
    this.ivAd = ivAd;
    this.ivAdBg = ivAdBg;
    this.ivAdIcon = ivAdIcon;
    this.ivClose = ivClose;
    this.ivPageBg = ivPageBg;
    this.llClose = llClose;
    this.rlAction = rlAction;
    this.rlAdContainer = rlAdContainer;
    this.rlAdElement = rlAdElement;
    this.rlBottomBar = rlBottomBar;
    this.rlCloseCountdown = rlCloseCountdown;
    this.tvCloseCountdown = tvCloseCountdown;
    this.tvCloseDesc = tvCloseDesc;
    this.tvCta = tvCta;
    this.vAdBgMask = vAdBgMask;
    this.vCloseSplit = vCloseSplit;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseNativeInterstitialRenderViewPpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseNativeInterstitialRenderViewPpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; the inflater does not attach
    // it, and the check below decides whether to.
    View root = inflater.inflate(R.layout.adbase_native_interstitial_render_view_pp, parent, false);
    // When attachToParent is true, parent must be non-null; the root is appended after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be an AutoRelativeLayout, and unlike the sibling bindings the cast runs partway
   * through the lookups.
   */
  @NonNull
  public static AdbaseNativeInterstitialRenderViewPpBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.ad_advertiser;
      AutoTextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      AutoTextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_media;
      RelativeLayout adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_title;
      AutoTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_ad_bg;
      ImageView ivAdBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAdBg == null) {
        break missingId;
      }

      id = R.id.iv_ad_icon;
      AutoRoundImageView ivAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_page_bg;
      ImageView ivPageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.ll_close;
      AutoRoundLinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.rl_action;
      AutoRelativeLayout rlAction = ViewBindings.findChildViewById(rootView, id);
      if (rlAction == null) {
        break missingId;
      }

      // The root is taken by a cast because child lookups never match the root itself. Eleven
      // lookups come before this cast, so if the root has the wrong type, a missing id among
      // ad_advertiser to rl_action is still reported by name. A missing id among the remaining
      // eight never gets reported, because ClassCastException is thrown here first.
      AutoRelativeLayout rlAdElement = (AutoRelativeLayout) rootView;

      // Lookups run in the order errors are reported: if both rl_ad_container and tv_cta are
      // absent, only rl_ad_container is named.
      id = R.id.rl_ad_container;
      AutoRelativeLayout rlAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAdContainer == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      AutoRelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_close_countdown;
      AutoRelativeLayout rlCloseCountdown = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseCountdown == null) {
        break missingId;
      }

      id = R.id.tv_close_countdown;
      AutoTextView tvCloseCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseCountdown == null) {
        break missingId;
      }

      id = R.id.tv_close_desc;
      AutoTextView tvCloseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDesc == null) {
        break missingId;
      }

      id = R.id.tv_cta;
      AutoTextView tvCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      id = R.id.v_ad_bg_mask;
      View vAdBgMask = ViewBindings.findChildViewById(rootView, id);
      if (vAdBgMask == null) {
        break missingId;
      }

      id = R.id.v_close_split;
      View vCloseSplit = ViewBindings.findChildViewById(rootView, id);
      if (vCloseSplit == null) {
        break missingId;
      }

      // rlAdElement is passed twice, as the root and as the field of the same name, so both slots
      // hold one view.
      return new AdbaseNativeInterstitialRenderViewPpBinding(rlAdElement,
          adAdvertiser, adDesc, adMedia, adTitle, ivAd, ivAdBg, ivAdIcon, ivClose, ivPageBg,
          llClose, rlAction, rlAdContainer, rlAdElement, rlBottomBar, rlCloseCountdown,
          tvCloseCountdown, tvCloseDesc, tvCta, vAdBgMask, vCloseSplit);
    }
    // Example: if every lookup up to rl_close_countdown succeeds but that one fails, id holds
    // R.id.rl_close_countdown, and the message ends with its package:id/rl_close_countdown name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
