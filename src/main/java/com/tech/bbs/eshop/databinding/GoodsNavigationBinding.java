/*
 * Gives typed access to the views of the goods navigation layout: left and right arrows, a nested
 * pager for the gift list, the header view and the navigation tab view. The inflate methods create
 * the layout and pass its root to bind, which looks up the five children in a fixed order. The
 * binding exists only when all five are found; otherwise bind throws a NullPointerException naming
 * the first missing one.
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
import com.tech.bbs.eshop.page.shop.view.GoodsNavigationTabView;
import com.tech.bbs.eshop.page.shop.view.HeaderView;
import com.tech.bbs.eshop.view.widget.NestedViewPager;

public final class GoodsNavigationBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind obtains it by casting the passed view, not by an id lookup.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView giftListToLeft;

  @NonNull
  public final ImageView giftListToRight;

  /**
   * Found under the id gift_list_vp, which differs from the field name, so searches for the id
   * must use that name.
   */
  @NonNull
  public final NestedViewPager giftListViewPager;

  @NonNull
  public final HeaderView headerView;

  /**
   * Found under the id tabview rather than a name matching this field.
   */
  @NonNull
  public final GoodsNavigationTabView tabView;

  public GoodsNavigationBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView giftListToLeft, @NonNull ImageView giftListToRight,
      @NonNull NestedViewPager giftListViewPager, @NonNull HeaderView headerView,
      @NonNull GoodsNavigationTabView tabView) {
    this.rootView = rootView;
    this.giftListToLeft = giftListToLeft;
    this.giftListToRight = giftListToRight;
    this.giftListViewPager = giftListViewPager;
    this.headerView = headerView;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, and attaching is done below; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.eshop_layout_goods_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsNavigationBinding bind(@NonNull View rootView) {
    int id;
    // The arrows are checked before the pager, header and tab view, so a layout lacking
    // gift_list_to_left reports that id even when later views are missing as well.
    missingId: {
      id = R.id.gift_list_to_left;
      ImageView giftListToLeft = ViewBindings.findChildViewById(rootView, id);
      if (giftListToLeft == null) {
        break missingId;
      }

      id = R.id.gift_list_to_right;
      ImageView giftListToRight = ViewBindings.findChildViewById(rootView, id);
      if (giftListToRight == null) {
        break missingId;
      }

      id = R.id.gift_list_vp;
      NestedViewPager giftListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (giftListViewPager == null) {
        break missingId;
      }

      // Header view with the same id name as in the banner layout; each binding searches only its
      // own root, so the two do not clash.
      id = R.id.header_view;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tabview;
      GoodsNavigationTabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new GoodsNavigationBinding((AutoRelativeLayout) rootView, giftListToLeft,
          giftListToRight, giftListViewPager, headerView, tabView);
    }
    // Converts the id that failed into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
