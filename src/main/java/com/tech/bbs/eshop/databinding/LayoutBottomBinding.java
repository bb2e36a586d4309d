/*
 * Gives typed access to a bottom bar layout: its root plus the child views the code uses. Both
 * inflate overloads inflate the layout and hand the result to bind, which is also the entry point
 * for a tree inflated elsewhere. bind looks up each child by id in a fixed order and builds the
 * binding only if all are found; otherwise it throws naming the first absent id.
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

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.eshop.R;

public final class LayoutBottomBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * A child found by id inside the root, held apart from rootView, which is the root passed to
   * bind.
   */
  @NonNull
  public final AutoRelativeLayout bottomRoot;

  @NonNull
  public final AutoRelativeLayout clickHolder;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ImageView ivStone;

  @NonNull
  public final AutoLinearLayout llBuy;

  @NonNull
  public final AutoRelativeLayout rlBtn;

  @NonNull
  public final AutoRelativeLayout rlHolder;

  @NonNull
  public final AutoTextView tvBuy;

  @NonNull
  public final AutoTextView tvContent;

  /**
   * Performs no checks; only a binding returned by bind is known to hold no null view.
   */
  public LayoutBottomBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout bottomRoot, @NonNull AutoRelativeLayout clickHolder,
      @NonNull ImageView ivBg,
      @NonNull ImageView ivPay, @NonNull ImageView ivStone, @NonNull AutoLinearLayout llBuy,
      @NonNull AutoRelativeLayout rlBtn, @NonNull AutoRelativeLayout rlHolder,
      @NonNull AutoTextView tvBuy,
      @NonNull AutoTextView tvContent) {
    this.rootView = rootView;
    this.bottomRoot = bottomRoot;
    this.clickHolder = clickHolder;
    this.ivBg = ivBg;
    this.ivPay = ivPay;
    this.ivStone = ivStone;
    this.llBuy = llBuy;
    this.rlBtn = rlBtn;
    this.rlHolder = rlHolder;
    this.tvBuy = tvBuy;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; it is inflated with attach set to false
   * so the parent only supplies layout params, and the view is then added by hand.
   */
  @NonNull
  public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eshop_layout_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBottomBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out here with id left at that lookup; for example, if clickHolder
    // is absent the message names clickHolder and the later lookups never run.
    missingId: {
      id = R.id.bottomRoot;
      AutoRelativeLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.clickHolder;
      AutoRelativeLayout clickHolder = ViewBindings.findChildViewById(rootView, id);
      if (clickHolder == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPay;
      ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.ivStone;
      ImageView ivStone = ViewBindings.findChildViewById(rootView, id);
      if (ivStone == null) {
        break missingId;
      }

      id = R.id.llBuy;
      AutoLinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.rlBtn;
      AutoRelativeLayout rlBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.rlHolder;
      AutoRelativeLayout rlHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlHolder == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AutoTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AutoTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the root to be an AutoRelativeLayout; three arguments in a row are
      // ImageViews, so reordering them would compile yet bind fields to the wrong views.
      return new LayoutBottomBinding((AutoRelativeLayout) rootView, bottomRoot, clickHolder, ivBg,
          ivPay, ivStone, llBuy, rlBtn, rlHolder, tvBuy, tvContent);
    }
    // Only reached by a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
