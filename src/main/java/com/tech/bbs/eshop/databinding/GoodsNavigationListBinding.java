/*
 * Gives typed access to the views of the gift navigation list layout: a background image and a
 * RecyclerView under a relative root. The inflate methods create the layout and pass its root to
 * bind, which looks up the two children in turn. The binding exists only when both are found;
 * otherwise bind throws a NullPointerException naming the first missing view's resource.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.eshop.R;

public final class GoodsNavigationListBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Found under the id gift_list_bg, not a name matching this field.
   */
  @NonNull
  public final ImageView giftListBackground;

  /**
   * Found under the id gift_rv.
   */
  @NonNull
  public final RecyclerView giftRecyclerView;

  public GoodsNavigationListBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView giftListBackground, @NonNull RecyclerView giftRecyclerView) {
    this.rootView = rootView;
    this.giftListBackground = giftListBackground;
    this.giftRecyclerView = giftRecyclerView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsNavigationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNavigationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching happens in the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.eshop_layout_goods_navigation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsNavigationListBinding bind(@NonNull View rootView) {
    int id;
    // The background is checked first, so when both views are missing the message names
    // gift_list_bg and the RecyclerView lookup is skipped.
    missingId: {
      id = R.id.gift_list_bg;
      ImageView giftListBackground = ViewBindings.findChildViewById(rootView, id);
      if (giftListBackground == null) {
        break missingId;
      }

      id = R.id.gift_rv;
      RecyclerView giftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftRecyclerView == null) {
        break missingId;
      }

      // The root is cast to the layout's root type; any other root type throws ClassCastException
      // here.
      return new GoodsNavigationListBinding((AutoRelativeLayout) rootView, giftListBackground,
          giftRecyclerView);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
