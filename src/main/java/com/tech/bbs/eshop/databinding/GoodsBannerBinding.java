/*
 * Gives typed access to the views of the goods banner layout: the pager, the indicator row, the
 * split line and the header view under a relative root. Callers either inflate the layout with one
 * of the two inflate methods, both of which end in bind, or pass an already inflated root straight
 * to bind. bind looks up each required child in a fixed order and builds the binding only when
 * every one is found. The first missing view aborts with a NullPointerException naming its
 * resource.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.page.shop.view.HeaderView;

public final class GoodsBannerBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind casts the given view to this type, so a
   * root of any other type fails with a ClassCastException.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final ViewPager bannerImage;

  @NonNull
  public final LinearLayout bannerIndicator;

  @NonNull
  public final View bannerSplitLine;

  @NonNull
  public final HeaderView headerView;

  public GoodsBannerBinding(@NonNull AutoRelativeLayout rootView, @NonNull ViewPager bannerImage,
      @NonNull LinearLayout bannerIndicator, @NonNull View bannerSplitLine,
      @NonNull HeaderView headerView) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerIndicator = bannerIndicator;
    this.bannerSplitLine = bannerSplitLine;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attach gives a detached root whose layout params are not set
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root. The
    // attach flag given to the inflater is fixed at false, and attaching is done by the explicit
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.eshop_layout_goods_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the one that failed.
    // For example, if banner_image is found but banner_indicator is not, the message names
    // banner_indicator and the two later ids are never searched.
    missingId: {
      id = R.id.banner_image;
      ViewPager bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      LinearLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_split_line;
      View bannerSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (bannerSplitLine == null) {
        break missingId;
      }

      id = R.id.header_view;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      return new GoodsBannerBinding((AutoRelativeLayout) rootView, bannerImage, bannerIndicator,
          bannerSplitLine, headerView);
    }
    // Reached only through a break; turns the numeric id into its package-qualified resource name
    // so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
