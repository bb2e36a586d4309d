/*
 * Gives callers a single object holding every required view of the
 * adbase_native_interstitial_render_view_pl layout, each as a typed, non-null field. Both inflate
 * overloads inflate that layout and pass the result to bind. bind looks up twenty-one child ids in
 * a fixed order and throws a named error at the first one it cannot find. Only after all lookups
 * succeed does it cast the root and call the private constructor. So bind is the only way to get
 * an instance, and the final fields never change afterwards.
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

public final class AdbaseNativeInterstitialRenderViewPlBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the view passed to bind, cast to
   * AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Each public field below holds the descendant that bind found under the matching id. None of
   * them can be null once an instance exists, because the constructor runs only after every lookup
   * has returned a view.
   */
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
  public final AutoRoundLinearLayout llClosePlaceholder;

  @NonNull
  public final AutoRelativeLayout rlAction;

  @NonNull
  public final AutoRelativeLayout rlAdBgContainer;

  @NonNull
  public final AutoRelativeLayout rlAdContainer;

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

  private AdbaseNativeInterstitialRenderViewPlBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView adAdvertiser, @NonNull AutoTextView adDesc,
      @NonNull RelativeLayout adMedia, @NonNull AutoTextView adTitle, @NonNull ImageView ivAd,
      @NonNull ImageView ivAdBg, @NonNull AutoRoundImageView ivAdIcon, @NonNull ImageView ivClose,
      @NonNull ImageView ivPageBg, @NonNull AutoRoundLinearLayout llClose,
      @NonNull AutoRoundLinearLayout llClosePlaceholder, @NonNull AutoRelativeLayout rlAction,
      @NonNull AutoRelativeLayout rlAdBgContainer, @NonNull AutoRelativeLayout rlAdContainer,
      @NonNull AutoRelativeLayout rlBottomBar, @NonNull AutoRelativeLayout rlCloseCountdown,
      @NonNull AutoTextView tvCloseCountdown, @NonNull AutoTextView tvCloseDesc,
      @NonNull AutoTextView tvCta, @NonNull View vAdBgMask, @NonNull View vCloseSplit) {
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
    this.llClosePlaceholder = llClosePlaceholder;
    this.rlAction = rlAction;
    this.rlAdBgContainer = rlAdBgContainer;
    this.rlAdContainer = rlAdContainer;
    this.rlBottomBar = rlBottomBar;
    this.rlCloseCountdown = rlCloseCountdown;
    this.tvCloseCountdown = tvCloseCountdown;
    this.tvCloseDesc = tvCloseDesc;
    this.tvCta = tvCta;
    this.vAdBgMask = vAdBgMask;
    this.vCloseSplit = vCloseSplit;
  }

  /**
   * Returns the same view that bind received, typed as AutoRelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent, so the root is left unattached and gets no layout params
   * derived from a parent.
   */
  @NonNull
  public static AdbaseNativeInterstitialRenderViewPlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseNativeInterstitialRenderViewPlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the parent's type for the
    // root, while false keeps attaching under the control of the check below.
    View root = inflater.inflate(R.layout.adbase_native_interstitial_render_view_pl, parent, false);
    // When attachToParent is true, parent must be non-null; the root is appended after the
    // parent's existing children, using the layout params built above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views go through the same checks as any view passed directly to bind, so a
    // layout that lacks one of the ids fails here too.
    return bind(root);
  }

  /**
   * Accepts any view tree whose descendants carry these ids, not just one this class inflated; the
   * root itself must be an AutoRelativeLayout.
   */
  @NonNull
  public static AdbaseNativeInterstitialRenderViewPlBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds that view's id for the error message.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants but never matches the root
      // itself, and returns null when no descendant has the id.
      id = R.id.ad_advertiser;
      // The result is cast to the variable's type on assignment, so a view of a different class
      // under this id throws ClassCastException instead of breaking out to the missing-view error.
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

      id = R.id.ll_close_placeholder;
      AutoRoundLinearLayout llClosePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llClosePlaceholder == null) {
        break missingId;
      }

      id = R.id.rl_action;
      AutoRelativeLayout rlAction = ViewBindings.findChildViewById(rootView, id);
      if (rlAction == null) {
        break missingId;
      }

      id = R.id.rl_ad_bg_container;
      AutoRelativeLayout rlAdBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAdBgContainer == null) {
        break missingId;
      }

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

      // The root is cast only here, after all twenty-one lookups have passed, so a missing child
      // is always reported before a wrongly typed root can raise ClassCastException.
      return new AdbaseNativeInterstitialRenderViewPlBinding((AutoRelativeLayout) rootView,
          adAdvertiser, adDesc, adMedia, adTitle, ivAd, ivAdBg, ivAdIcon, ivClose, ivPageBg,
          llClose, llClosePlaceholder, rlAction, rlAdBgContainer, rlAdContainer, rlBottomBar,
          rlCloseCountdown, tvCloseCountdown, tvCloseDesc, tvCta, vAdBgMask, vCloseSplit);
    }
    // Example: if ad_advertiser and ad_desc are found but ad_media is not, id still holds
    // R.id.ad_media, and getResourceName turns it into the package:id/ad_media form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException even though nothing was dereferenced, so code that wants
    // to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
