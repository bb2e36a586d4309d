/*
 * View binding for the native banner layout under an AutoRelativeLayout root. It exposes an ad tip
 * image, round icon, image container, action, ad container and media layouts, and call-to-action,
 * description and title texts. The inflate overloads inflate detached, optionally add the root to
 * a parent, and both finish in bind. bind resolves nine children by id in a fixed order inside a
 * labelled block; the first missing one breaks out and its resource name goes into a
 * NullPointerException. rootContainer is not a child lookup but the root cast again, so it and
 * getRoot refer to the same view.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.quanevan.widgets.RoundImageView;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class AdbaseBannerAdmobNativeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView adTipIv;

  @NonNull
  public final RoundImageView iconIv;

  @NonNull
  public final AutoLinearLayout imgContainerLayout;

  /**
   * Holds the root view itself, as set in bind, not a child.
   */
  @NonNull
  public final AutoRelativeLayout rootContainer;

  @NonNull
  public final AutoRelativeLayout actionLayout;

  @NonNull
  public final AutoRelativeLayout adContainerLayout;

  @NonNull
  public final AutoRelativeLayout mediaLayout;

  @NonNull
  public final AutoTextView ctaTv;

  @NonNull
  public final AutoTextView descTv;

  @NonNull
  public final AutoTextView titleTv;

  private AdbaseBannerAdmobNativeBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AppCompatImageView adTipIv, @NonNull RoundImageView iconIv,
      @NonNull AutoLinearLayout imgContainerLayout, @NonNull AutoRelativeLayout rootContainer,
      @NonNull AutoRelativeLayout actionLayout, @NonNull AutoRelativeLayout adContainerLayout,
      @NonNull AutoRelativeLayout mediaLayout, @NonNull AutoTextView ctaTv,
      @NonNull AutoTextView descTv, @NonNull AutoTextView titleTv) {
    this.rootView = rootView;
    this.adTipIv = adTipIv;
    this.iconIv = iconIv;
    this.imgContainerLayout = imgContainerLayout;
    this.rootContainer = rootContainer;
    this.actionLayout = actionLayout;
    this.adContainerLayout = adContainerLayout;
    this.mediaLayout = mediaLayout;
    this.ctaTv = ctaTv;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseBannerAdmobNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseBannerAdmobNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the value handed to bind; a requested attach needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.adbase_banner_admob_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseBannerAdmobNativeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each findChildViewById call, and the break relies on it still holding
    // the id that failed.
    missingId: {
      id = R.id.adTipIv;
      AppCompatImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      RoundImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.imgContainerLl;
      AutoLinearLayout imgContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgContainerLayout == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so it cannot trigger the missing-view path; a
      // root of another type throws ClassCastException here instead.
      AutoRelativeLayout rootContainer = (AutoRelativeLayout) rootView;

      id = R.id.rl_action;
      AutoRelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.rl_ad_container;
      AutoRelativeLayout adContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (adContainerLayout == null) {
        break missingId;
      }

      // Example: a layout lacking rl_media passes the first five lookups, breaks here, and the
      // message ends with the resource name for rl_media.
      id = R.id.rl_media;
      AutoRelativeLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.tv_cta;
      AutoTextView ctaTv = ViewBindings.findChildViewById(rootView, id);
      if (ctaTv == null) {
        break missingId;
      }

      id = R.id.tv_Desc;
      AutoTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new AdbaseBannerAdmobNativeBinding((AutoRelativeLayout) rootView, adTipIv, iconIv,
          imgContainerLayout, rootContainer, actionLayout, adContainerLayout, mediaLayout, ctaTv,
          descTv, titleTv);
    }
    // Reached only through a break, since the block ends with a return; id then names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
