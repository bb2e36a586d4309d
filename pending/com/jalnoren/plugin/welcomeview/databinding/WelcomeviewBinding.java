/*
 * Wraps the welcomeview layout: an AutoRelativeLayout root holding the images, layouts, mask view
 * and an embedded settings layout that callers reach through the public final fields. inflate
 * creates the layout unattached, attaches it on request and hands the root to bind. Bind checks 23
 * child ids in a fixed order and wraps the settings container in its own PopSettingViewBinding. It
 * builds this binding only when every lookup succeeds; the first absent id ends the search and is
 * named in a NullPointerException.
 */
package com.jalnoren.plugin.welcomeview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.welcomeview.R;
import com.jalnoren.plugin.welcomeview.view.MaskView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class WelcomeviewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * This view is looked up under R.id.cross_al but typed as plain View, so callers must cast it to
   * use layout-specific methods.
   */
  @NonNull
  public final View crossView;

  @NonNull
  public final ImageView announcementImage;

  @NonNull
  public final ImageView announcementRedPoint;

  @NonNull
  public final ImageView gameNewTagImage;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView girlImage;

  @NonNull
  public final ImageView mainLogoImage;

  @NonNull
  public final ImageView rateImage;

  @NonNull
  public final ImageView robotImage;

  @NonNull
  public final ImageView settingImage;

  @NonNull
  public final ImageView shopNewTagImage;

  @NonNull
  public final ImageView toGameImage;

  @NonNull
  public final ImageView toShopImage;

  @NonNull
  public final ImageView updateImage;

  /**
   * This field holds a nested binding rather than a view; its getRoot() is the AutoFrameLayout
   * found under R.id.pop_setting_view, and its fields reach that layout's images.
   */
  @NonNull
  public final PopSettingViewBinding popSettingView;

  @NonNull
  public final ImageView welcomeBgImage;

  @NonNull
  public final AutoRelativeLayout announcementLayout;

  @NonNull
  public final AutoRelativeLayout leftBottomLayout;

  @NonNull
  public final AutoRelativeLayout rightBottomLayout;

  @NonNull
  public final AutoRelativeLayout testIntoGameLayout;

  @NonNull
  public final AutoRelativeLayout toGameLayout;

  @NonNull
  public final AutoRelativeLayout toShopLayout;

  @NonNull
  public final MaskView settingMaskView;

  /**
   * Parameter order differs from lookup order in bind: popSettingView comes before welcomeBgImage
   * here, though it is found after it. Many parameters share a type, so a misordered argument
   * still compiles and silently swaps fields.
   */
  private WelcomeviewBinding(@NonNull AutoRelativeLayout rootView, @NonNull View crossView,
      @NonNull ImageView announcementImage, @NonNull ImageView announcementRedPoint,
      @NonNull ImageView gameNewTagImage, @NonNull ImageView giftImage,
      @NonNull ImageView girlImage, @NonNull ImageView mainLogoImage, @NonNull ImageView rateImage,
      @NonNull ImageView robotImage, @NonNull ImageView settingImage,
      @NonNull ImageView shopNewTagImage, @NonNull ImageView toGameImage,
      @NonNull ImageView toShopImage, @NonNull ImageView updateImage,
      @NonNull PopSettingViewBinding popSettingView, @NonNull ImageView welcomeBgImage,
      @NonNull AutoRelativeLayout announcementLayout, @NonNull AutoRelativeLayout leftBottomLayout,
      @NonNull AutoRelativeLayout rightBottomLayout,
      @NonNull AutoRelativeLayout testIntoGameLayout, @NonNull AutoRelativeLayout toGameLayout,
      @NonNull AutoRelativeLayout toShopLayout, @NonNull MaskView settingMaskView) {
    this.rootView = rootView;
    this.crossView = crossView;
    this.announcementImage = announcementImage;
    this.announcementRedPoint = announcementRedPoint;
    this.gameNewTagImage = gameNewTagImage;
    this.giftImage = giftImage;
    this.girlImage = girlImage;
    this.mainLogoImage = mainLogoImage;
    this.rateImage = rateImage;
    this.robotImage = robotImage;
    this.settingImage = settingImage;
    this.shopNewTagImage = shopNewTagImage;
    this.toGameImage = toGameImage;
    this.toShopImage = toShopImage;
    this.updateImage = updateImage;
    this.popSettingView = popSettingView;
    this.welcomeBgImage = welcomeBgImage;
    this.announcementLayout = announcementLayout;
    this.leftBottomLayout = leftBottomLayout;
    this.rightBottomLayout = rightBottomLayout;
    this.testIntoGameLayout = testIntoGameLayout;
    this.toGameLayout = toGameLayout;
    this.toShopLayout = toShopLayout;
    this.settingMaskView = settingMaskView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    // Returns the inflated root; when inflate was called without attaching, callers must add it to
    // a hierarchy themselves.
    return rootView;
  }

  @NonNull
  public static WelcomeviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to turn them into params, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent, which bind
    // requires; a supplied parent still provides layout params.
    View root = inflater.inflate(R.layout.welcomeview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeviewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block with id holding the missing child's id. For
    // example, if iv_gift is absent, the search stops before iv_girl and the message names
    // iv_gift.
    missingId: {
      id = R.id.cross_al;
      View crossView = ViewBindings.findChildViewById(rootView, id);
      if (crossView == null) {
        break missingId;
      }

      id = R.id.iv_announcement;
      ImageView announcementImage = ViewBindings.findChildViewById(rootView, id);
      if (announcementImage == null) {
        break missingId;
      }

      id = R.id.iv_announcement_red_point;
      ImageView announcementRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (announcementRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_game_new_tag;
      ImageView gameNewTagImage = ViewBindings.findChildViewById(rootView, id);
      if (gameNewTagImage == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.iv_girl;
      ImageView girlImage = ViewBindings.findChildViewById(rootView, id);
      if (girlImage == null) {
        break missingId;
      }

      id = R.id.iv_main_logo;
      ImageView mainLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (mainLogoImage == null) {
        break missingId;
      }

      id = R.id.iv_rate;
      ImageView rateImage = ViewBindings.findChildViewById(rootView, id);
      if (rateImage == null) {
        break missingId;
      }

      id = R.id.iv_robot;
      ImageView robotImage = ViewBindings.findChildViewById(rootView, id);
      if (robotImage == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView settingImage = ViewBindings.findChildViewById(rootView, id);
      if (settingImage == null) {
        break missingId;
      }

      id = R.id.iv_shop_new_tag;
      ImageView shopNewTagImage = ViewBindings.findChildViewById(rootView, id);
      if (shopNewTagImage == null) {
        break missingId;
      }

      id = R.id.iv_to_game;
      ImageView toGameImage = ViewBindings.findChildViewById(rootView, id);
      if (toGameImage == null) {
        break missingId;
      }

      id = R.id.iv_to_shop;
      ImageView toShopImage = ViewBindings.findChildViewById(rootView, id);
      if (toShopImage == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView updateImage = ViewBindings.findChildViewById(rootView, id);
      if (updateImage == null) {
        break missingId;
      }

      id = R.id.iv_welcome_bg;
      ImageView welcomeBgImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBgImage == null) {
        break missingId;
      }

      id = R.id.pop_setting_view;
      // Only the container's presence is checked here; the nested bind on the next line checks its
      // own children.
      View popSettingView = ViewBindings.findChildViewById(rootView, id);
      if (popSettingView == null) {
        break missingId;
      }
      // If an image inside the settings layout is missing, the nested bind throws its own
      // NullPointerException naming that image, before any rl_ or v_setting_mask id is checked. A
      // container that is not an AutoFrameLayout throws ClassCastException.
      PopSettingViewBinding bindingpopSettingView = PopSettingViewBinding.bind(popSettingView);

      id = R.id.rl_announcement;
      AutoRelativeLayout announcementLayout = ViewBindings.findChildViewById(rootView, id);
      if (announcementLayout == null) {
        break missingId;
      }

      id = R.id.rl_left_bottom;
      AutoRelativeLayout leftBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomLayout == null) {
        break missingId;
      }

      id = R.id.rl_right_bottom;
      AutoRelativeLayout rightBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomLayout == null) {
        break missingId;
      }

      id = R.id.rl_test_into_game;
      AutoRelativeLayout testIntoGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (testIntoGameLayout == null) {
        break missingId;
      }

      id = R.id.rl_to_game;
      AutoRelativeLayout toGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (toGameLayout == null) {
        break missingId;
      }

      id = R.id.rl_to_shop;
      AutoRelativeLayout toShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (toShopLayout == null) {
        break missingId;
      }

      id = R.id.v_setting_mask;
      // This is the last lookup, so a missing mask view is reported only after all other views
      // have been found.
      MaskView settingMaskView = ViewBindings.findChildViewById(rootView, id);
      if (settingMaskView == null) {
        break missingId;
      }

      // The root is cast to AutoRelativeLayout only now, after all lookups; a root of another type
      // throws ClassCastException even when every child exists.
      return new WelcomeviewBinding((AutoRelativeLayout) rootView, crossView, announcementImage,
          announcementRedPoint, gameNewTagImage, giftImage, girlImage, mainLogoImage, rateImage,
          robotImage, settingImage, shopNewTagImage, toGameImage, toShopImage, updateImage,
          bindingpopSettingView, welcomeBgImage, announcementLayout, leftBottomLayout,
          rightBottomLayout, testIntoGameLayout, toGameLayout, toShopLayout, settingMaskView);
    }
    // This is reached only through break; getResourceName gives the package:type/entry form, so
    // the message ends with id/ and the missing child's entry name, such as id/rl_to_shop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
