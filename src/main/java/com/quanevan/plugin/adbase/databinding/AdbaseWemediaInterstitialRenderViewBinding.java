/*
 * Binds the native interstitial render layout, exposing nine child views: images, a close button,
 * a bottom bar, an install button area, and text views, beneath an AutoRelativeLayout root.
 * inflate builds the tree from its layout resource, optionally adds it to a parent, and hands the
 * root to bind. bind resolves each child by ID in a fixed order and returns the binding only when
 * all nine are present. Otherwise it throws a NullPointerException naming the first missing ID, so
 * every public field of a constructed instance is non-null.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;

public final class AdbaseWemediaInterstitialRenderViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivAdtip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPublicityImage;

  /**
   * Both rlBottom and rlInstallBtn are layouts rather than single widgets; callers reach the views
   * nested inside them through the other fields, which bind finds anywhere under the root.
   */
  @NonNull
  public final AutoRelativeLayout rlBottom;

  @NonNull
  public final AutoRelativeLayout rlInstallBtn;

  @NonNull
  public final AutoTextView tvAppName;

  @NonNull
  public final AutoTextView tvInstallText;

  @NonNull
  public final AutoStrokeTextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private AdbaseWemediaInterstitialRenderViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivAdtip, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPublicityImage, @NonNull AutoRelativeLayout rlBottom,
      @NonNull AutoRelativeLayout rlInstallBtn, @NonNull AutoTextView tvAppName,
      @NonNull AutoTextView tvInstallText, @NonNull AutoStrokeTextView tvTitle) {
    this.rootView = rootView;
    this.ivAdtip = ivAdtip;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivPublicityImage = ivPublicityImage;
    this.rlBottom = rlBottom;
    this.rlInstallBtn = rlInstallBtn;
    this.tvAppName = tvAppName;
    this.tvInstallText = tvInstallText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseWemediaInterstitialRenderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWemediaInterstitialRenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so the returned view is always the
    // layout root; when attachToParent is true, it is added afterwards with parent.addView.
    View root = inflater.inflate(R.layout.adbase_wemedia_interstitial_render_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWemediaInterstitialRenderViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and each one stops the sequence on
    // failure. For example, if iv_adtip and iv_close are found but iv_icon is not, id still holds
    // iv_icon when control leaves the block, and the later six views are never searched.
    missingId: {
      id = R.id.iv_adtip;
      ImageView ivAdtip = ViewBindings.findChildViewById(rootView, id);
      if (ivAdtip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_publicity_image;
      ImageView ivPublicityImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPublicityImage == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      AutoRelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_install_btn;
      AutoRelativeLayout rlInstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlInstallBtn == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AutoTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_install_text;
      AutoTextView tvInstallText = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoStrokeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is an AutoRelativeLayout; a different
      // root type throws ClassCastException even when all children were found.
      return new AdbaseWemediaInterstitialRenderViewBinding((AutoRelativeLayout) rootView, ivAdtip,
          ivClose, ivIcon, ivPublicityImage, rlBottom, rlInstallBtn, tvAppName, tvInstallText,
          tvTitle);
    }
    // Reached only through a break, so id is always the ID of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
