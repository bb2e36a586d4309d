/*
 * Holds typed references to the root RelativeLayout and eleven child views of the
 * adbase_wemedia_interstitial_render_view layout: six image views, the stars row, two relative
 * layouts for the bottom area and the install button, and two text views for the app name and the
 * install label. inflate builds the tree from that layout and always delegates to bind. bind
 * resolves every child by id in a fixed order and creates the binding only once all eleven are
 * found. The first lookup that fails ends the search and raises an exception naming that id.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;

public final class AdbaseWemediaInterstitialRenderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdTip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownloadIcon;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPublicityImage;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlInstallBtn;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvInstallText;

  /**
   * Private, so instances come only from bind, which ensures every field is non-null as the
   * annotations state.
   */
  private AdbaseWemediaInterstitialRenderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdTip, @NonNull ImageView ivClose, @NonNull ImageView ivDownloadIcon,
      @NonNull ImageView ivFree, @NonNull ImageView ivIcon, @NonNull ImageView ivPublicityImage,
      @NonNull LinearLayout llStars, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlInstallBtn, @NonNull TextView tvAppName,
      @NonNull TextView tvInstallText) {
    this.rootView = rootView;
    this.ivAdTip = ivAdTip;
    this.ivClose = ivClose;
    this.ivDownloadIcon = ivDownloadIcon;
    this.ivFree = ivFree;
    this.ivIcon = ivIcon;
    this.ivPublicityImage = ivPublicityImage;
    this.llStars = llStars;
    this.rlBottom = rlBottom;
    this.rlInstallBtn = rlInstallBtn;
    this.tvAppName = tvAppName;
    this.tvInstallText = tvInstallText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseWemediaInterstitialRenderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWemediaInterstitialRenderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, so bind receives the layout root itself rather than the
    // parent, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adbase_wemedia_interstitial_render_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWemediaInterstitialRenderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a child is null and control breaks out,
    // id identifies exactly that child and later ids are never checked.
    missingId: {
      id = R.id.iv_adtip;
      ImageView ivAdTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_download_icon;
      ImageView ivDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadIcon == null) {
        break missingId;
      }

      id = R.id.iv_free;
      ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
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

      id = R.id.ll_stars;
      LinearLayout llStars = ViewBindings.findChildViewById(rootView, id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_install_btn;
      RelativeLayout rlInstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlInstallBtn == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_install_text;
      TextView tvInstallText = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallText == null) {
        break missingId;
      }

      // All eleven lookups succeeded at this point. The cast requires the layout root to be a
      // RelativeLayout; otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new AdbaseWemediaInterstitialRenderViewBinding((RelativeLayout) rootView, ivAdTip,
          ivClose, ivDownloadIcon, ivFree, ivIcon, ivPublicityImage, llStars, rlBottom, rlInstallBtn,
          tvAppName, tvInstallText);
    }
    // For example, if the layout lacked rl_install_btn, the first eight lookups pass, the ninth
    // breaks out, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
