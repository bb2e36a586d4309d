/*
 * Binds the eshop_layout_head_view layout to final fields. The layout has two image buttons, a
 * coin group made of an icon, a container and a number text, and a plain View found by
 * R.id.viewHolder. inflate creates the views, and bind resolves all six under the root in a fixed
 * order. bind returns the filled holder, or throws a NullPointerException naming the first id it
 * could not find.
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
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.eshop.R;

public final class HeadViewBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView buttonVip;

  @NonNull
  public final ImageView ivCoinHead;

  @NonNull
  public final AutoRelativeLayout rlCoin;

  @NonNull
  public final AutoTextView tvCoinNumber;

  /**
   * Typed as a plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View viewHolder;

  /**
   * Assigns the views unchecked; bind is the path that guarantees none is null.
   */
  public HeadViewBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView buttonClose,
      @NonNull ImageView buttonVip, @NonNull ImageView ivCoinHead,
      @NonNull AutoRelativeLayout rlCoin,
      @NonNull AutoTextView tvCoinNumber, @NonNull View viewHolder) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonVip = buttonVip;
    this.ivCoinHead = ivCoinHead;
    this.rlCoin = rlCoin;
    this.tvCoinNumber = tvCoinNumber;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eshop_layout_head_view, parent, false);
    // The inflater always gets false, so attaching happens only here; a null parent with true
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadViewBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view was not found; id then names it.
    int id;
    missingId: {
      // Order matters only for the error: the earliest missing id in this sequence is the one
      // reported.
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_vip;
      ImageView buttonVip = ViewBindings.findChildViewById(rootView, id);
      if (buttonVip == null) {
        break missingId;
      }

      id = R.id.ivCoinHead;
      ImageView ivCoinHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinHead == null) {
        break missingId;
      }

      id = R.id.rlCoin;
      AutoRelativeLayout rlCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.tvCoinNumber;
      AutoTextView tvCoinNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNumber == null) {
        break missingId;
      }

      id = R.id.viewHolder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout's root is of another type.
      return new HeadViewBinding((AutoRelativeLayout) rootView, buttonClose, buttonVip, ivCoinHead,
          rlCoin, tvCoinNumber, viewHolder);
    }
    // id still holds the failing lookup, turned here into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
