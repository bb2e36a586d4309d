/*
 * Binds the landscape-style variant of the interstitial ad layout, giving typed access to its
 * twenty child views so rendering code can fill the title, description, media, icon,
 * call-to-action and close controls directly. Instances come only from bind, which both inflate
 * overloads reach after inflating the layout. bind resolves each required child by id, then casts
 * the root, and stops with an exception naming the first absent view. Unlike the other binding, it
 * also tracks a background container and a right-hand bar, and keeps no separate field for the
 * root layout.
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

/**
 * All fields are final and assigned once in the private constructor, so a binding always holds
 * every view the layout requires.
 */
public final class AdbaseNativeInterstitialRenderViewLpBinding implements ViewBinding {
  /**
   * Returned by getRoot; here the root is stored only in this field, with no public alias.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout actionLayout;

  @NonNull
  public final AutoTextView advertiser;

  @NonNull
  public final ImageView adBackground;

  /**
   * Looked up by the rl_ad_bg_container id; it is one of the two views this binding has that the
   * other variant lacks.
   */
  @NonNull
  public final AutoRelativeLayout adBackgroundContainer;

  @NonNull
  public final View adBackgroundMask;

  @NonNull
  public final AutoRelativeLayout adContainer;

  @NonNull
  public final AutoRoundImageView adIcon;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final AutoTextView closeCountdownText;

  @NonNull
  public final AutoRelativeLayout closeCountdownView;

  @NonNull
  public final AutoRoundLinearLayout closeContainer;

  @NonNull
  public final AutoTextView closeDescText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final View closeSplitView;

  @NonNull
  public final AutoTextView ctaText;

  @NonNull
  public final AutoTextView description;

  @NonNull
  public final RelativeLayout media;

  @NonNull
  public final ImageView pageBackground;

  /**
   * Looked up by the rl_right_bar id, the second view specific to this layout.
   */
  @NonNull
  public final AutoRelativeLayout rightBarLayout;

  @NonNull
  public final AutoTextView title;

  /**
   * Parameter order must match the argument list at the end of bind, since each view is matched by
   * position alone.
   */
  private AdbaseNativeInterstitialRenderViewLpBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout actionLayout, @NonNull AutoTextView advertiser,
      @NonNull ImageView adBackground, @NonNull AutoRelativeLayout adBackgroundContainer,
      @NonNull View adBackgroundMask, @NonNull AutoRelativeLayout adContainer,
      @NonNull AutoRoundImageView adIcon, @NonNull ImageView adImage,
      @NonNull AutoTextView closeCountdownText, @NonNull AutoRelativeLayout closeCountdownView,
      @NonNull AutoRoundLinearLayout closeContainer, @NonNull AutoTextView closeDescText,
      @NonNull ImageView closeImage, @NonNull View closeSplitView, @NonNull AutoTextView ctaText,
      @NonNull AutoTextView description, @NonNull RelativeLayout media,
      @NonNull ImageView pageBackground, @NonNull AutoRelativeLayout rightBarLayout,
      @NonNull AutoTextView title) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.advertiser = advertiser;
    this.adBackground = adBackground;
    this.adBackgroundContainer = adBackgroundContainer;
    this.adBackgroundMask = adBackgroundMask;
    this.adContainer = adContainer;
    this.adIcon = adIcon;
    this.adImage = adImage;
    this.closeCountdownText = closeCountdownText;
    this.closeCountdownView = closeCountdownView;
    this.closeContainer = closeContainer;
    this.closeDescText = closeDescText;
    this.closeImage = closeImage;
    this.closeSplitView = closeSplitView;
    this.ctaText = ctaText;
    this.description = description;
    this.media = media;
    this.pageBackground = pageBackground;
    this.rightBarLayout = rightBarLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the root's layout_* attributes unresolved until the caller
   * adds the returned root to a container.
   */
  @NonNull
  public static AdbaseNativeInterstitialRenderViewLpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseNativeInterstitialRenderViewLpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is given only so the inflater can create fitting LayoutParams; attachment is always
    // false here and, when requested, done by hand below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.adbase_native_interstitial_render_view_lp, parent, false);
    // A null parent with attachToParent true fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects an AutoRelativeLayout root containing all nineteen ids below; missing children raise
   * NullPointerException, and a root of another type raises ClassCastException at construction.
   */
  @NonNull
  public static AdbaseNativeInterstitialRenderViewLpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any break from this labelled block skips the return and leaves id set to the failing lookup,
    // which the lines after the block turn into an error message.
    missingId: {
      // Checks follow sorted id order; when several views are missing, only the earliest is
      // reported, such as ad_title ahead of iv_close when both are gone.
      id = R.id.ad_advertiser;
      AutoTextView advertiser = ViewBindings.findChildViewById(rootView, id);
      if (advertiser == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      AutoTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ad_media;
      RelativeLayout media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.ad_title;
      AutoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.iv_ad_bg;
      ImageView adBackground = ViewBindings.findChildViewById(rootView, id);
      if (adBackground == null) {
        break missingId;
      }

      id = R.id.iv_ad_icon;
      AutoRoundImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_page_bg;
      ImageView pageBackground = ViewBindings.findChildViewById(rootView, id);
      if (pageBackground == null) {
        break missingId;
      }

      id = R.id.ll_close;
      AutoRoundLinearLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.rl_action;
      AutoRelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Checked in sorted position between rl_action and rl_ad_container, so a missing background
      // container is reported before any later id.
      id = R.id.rl_ad_bg_container;
      AutoRelativeLayout adBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.rl_ad_container;
      AutoRelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.rl_close_countdown;
      AutoRelativeLayout closeCountdownView = ViewBindings.findChildViewById(rootView, id);
      if (closeCountdownView == null) {
        break missingId;
      }

      id = R.id.rl_right_bar;
      AutoRelativeLayout rightBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_close_countdown;
      AutoTextView closeCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (closeCountdownText == null) {
        break missingId;
      }

      id = R.id.tv_close_desc;
      AutoTextView closeDescText = ViewBindings.findChildViewById(rootView, id);
      if (closeDescText == null) {
        break missingId;
      }

      id = R.id.tv_cta;
      AutoTextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.v_ad_bg_mask;
      View adBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (adBackgroundMask == null) {
        break missingId;
      }

      id = R.id.v_close_split;
      View closeSplitView = ViewBindings.findChildViewById(rootView, id);
      if (closeSplitView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups have succeeded, so a layout both missing a
      // child and having the wrong root type reports the missing child.
      return new AdbaseNativeInterstitialRenderViewLpBinding((AutoRelativeLayout) rootView,
          actionLayout, advertiser, adBackground, adBackgroundContainer, adBackgroundMask,
          adContainer, adIcon, adImage, closeCountdownText, closeCountdownView, closeContainer,
          closeDescText, closeImage, closeSplitView, ctaText, description, media, pageBackground,
          rightBarLayout, title);
    }
    // The resource name replaces the bare integer so the failure message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
