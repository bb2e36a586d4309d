/*
 * Binds the adbase_view_banner layout. inflate creates it, and bind collects its five required
 * child views by id into final fields, throwing with the resource name of the first one not found.
 * Callers use getRoot for the layout root and the public fields for the three AutoRelativeLayout
 * containers and the two ImageViews.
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

public final class AdbaseViewBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * The private constructor sets all five view fields once. They are non-null because bind checks
   * each lookup before constructing.
   */
  @NonNull
  public final AutoRelativeLayout adContentRl;

  @NonNull
  public final AutoRelativeLayout adOutContentRl;

  @NonNull
  public final ImageView admanagerFlVipClose;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout layoutContent;

  private AdbaseViewBannerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout adContentRl, @NonNull AutoRelativeLayout adOutContentRl,
      @NonNull ImageView admanagerFlVipClose, @NonNull ImageView closeIv,
      @NonNull AutoRelativeLayout layoutContent) {
    this.rootView = rootView;
    this.adContentRl = adContentRl;
    this.adOutContentRl = adOutContentRl;
    this.admanagerFlVipClose = admanagerFlVipClose;
    this.closeIv = closeIv;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only provides layout params. Attaching
    // happens below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.adbase_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseViewBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id then still holds that view's id,
    // which the message below uses.
    missingId: {
      id = R.id.adContentRl;
      AutoRelativeLayout adContentRl = ViewBindings.findChildViewById(rootView, id);
      if (adContentRl == null) {
        break missingId;
      }

      id = R.id.adOutContentRl;
      AutoRelativeLayout adOutContentRl = ViewBindings.findChildViewById(rootView, id);
      if (adOutContentRl == null) {
        break missingId;
      }

      id = R.id.admanager_fl_vip_close;
      ImageView admanagerFlVipClose = ViewBindings.findChildViewById(rootView, id);
      if (admanagerFlVipClose == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.layout_content;
      AutoRelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be an AutoRelativeLayout; otherwise it
      // throws ClassCastException.
      return new AdbaseViewBannerBinding((AutoRelativeLayout) rootView, adContentRl, adOutContentRl,
          admanagerFlVipClose, closeIv, layoutContent);
    }
    // getResourceName maps the int id to its name, for example one ending in closeIv, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
