/*
 * Binds the no-banner layout: a relative-layout root holding a HeaderView and a background
 * ImageView. Inflation goes through bind, which looks up both children by ID. If either is
 * missing, it throws a NullPointerException naming the first one not found. Otherwise it wraps the
 * root and both children in a holder whose fields never change.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.page.shop.view.HeaderView;

public final class NoBannerLayoutBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView noBannerBg;

  public NoBannerLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull HeaderView headerView, @NonNull ImageView noBannerBg) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.noBannerBg = noBannerBg;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView so the returned
    // binding still wraps the inflated root.
    View root = inflater.inflate(R.layout.eshop_layout_no_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names whichever of the two views was
    // missing. header_view is checked first.
    missingId: {
      id = R.id.header_view;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.no_banner_bg;
      ImageView noBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (noBannerBg == null) {
        break missingId;
      }

      // Requires the root to be an AutoRelativeLayout; a root of any other type fails the cast.
      return new NoBannerLayoutBinding((AutoRelativeLayout) rootView, headerView, noBannerBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
