/*
 * Gives typed access to the views of the full-screen goods layout: a pager, a linear goods group
 * and a stroked group title under a linear root. The inflate methods create the layout and hand
 * its root to bind, which looks up the three children in order. bind builds the binding only when
 * all three are present, and otherwise throws a NullPointerException naming the first one missing.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;
import com.tech.bbs.eshop.R;

public final class GoodsFillScreenBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to the layout's root type and returned by getRoot.
   */
  @NonNull
  public final AutoLinearLayout rootView;

  @NonNull
  public final ViewPager fillScreenGoods;

  @NonNull
  public final AutoLinearLayout goodsGroup;

  @NonNull
  public final AutoStrokeTextView groupTitle;

  public GoodsFillScreenBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ViewPager fillScreenGoods, @NonNull AutoLinearLayout goodsGroup,
      @NonNull AutoStrokeTextView groupTitle) {
    this.rootView = rootView;
    this.fillScreenGoods = fillScreenGoods;
    this.goodsGroup = goodsGroup;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsFillScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsFillScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is left to the addView below, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.eshop_layout_goods_fill_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsFillScreenBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order fill_screen_goods, goods_group, group_title; if both
    // goods_group and group_title are absent, only goods_group is reported, because the first
    // break skips the remaining lookups.
    missingId: {
      id = R.id.fill_screen_goods;
      ViewPager fillScreenGoods = ViewBindings.findChildViewById(rootView, id);
      if (fillScreenGoods == null) {
        break missingId;
      }

      id = R.id.goods_group;
      AutoLinearLayout goodsGroup = ViewBindings.findChildViewById(rootView, id);
      if (goodsGroup == null) {
        break missingId;
      }

      id = R.id.group_title;
      AutoStrokeTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so its type must match the layout's root;
      // goodsGroup is a separate child found by id.
      return new GoodsFillScreenBinding((AutoLinearLayout) rootView, fillScreenGoods, goodsGroup,
          groupTitle);
    }
    // id still holds the value from the lookup that failed, which gives the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
