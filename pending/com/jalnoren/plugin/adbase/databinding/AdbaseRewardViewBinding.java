/*
 * Wraps the adbase_reward_view layout in one object that holds a typed, final reference to each of
 * its fourteen required child views and to the root. Both inflate overloads end in bind, and
 * callers can also pass an already inflated root to bind directly. bind looks up the children in a
 * fixed order and calls the private constructor only when every lookup succeeds, so a returned
 * binding never holds a null field. If a child is missing, the whole bind stops with a
 * NullPointerException that names that ID. The root itself must be an AutoRelativeLayout, because
 * bind casts it without checking.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoFrameLayout;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class AdbaseRewardViewBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final RelativeLayout adMedia;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final AutoRelativeLayout alContain;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoLinearLayout llClick;

  @NonNull
  public final AutoLinearLayout llClose;

  @NonNull
  public final AutoRoundLinearLayout llCloseSplit;

  @NonNull
  public final AutoFrameLayout llEmpty;

  @NonNull
  public final AutoRelativeLayout rlTitleBar;

  @NonNull
  public final AutoTextView tvClose;

  @NonNull
  public final AutoTextView tvTitle;

  /**
   * Only bind calls this, and only after all fourteen lookups have returned non-null views, so the
   * constructor just stores the references.
   */
  private AdbaseRewardViewBinding(@NonNull AutoRelativeLayout root, @NonNull ImageView adIv,
      @NonNull RelativeLayout adMedia, @NonNull ImageView adTipIv,
      @NonNull AutoRelativeLayout alContain, @NonNull ImageView bgIv, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull AutoLinearLayout llClick,
      @NonNull AutoLinearLayout llClose, @NonNull AutoRoundLinearLayout llCloseSplit,
      @NonNull AutoFrameLayout llEmpty, @NonNull AutoRelativeLayout rlTitleBar,
      @NonNull AutoTextView tvClose, @NonNull AutoTextView tvTitle) {
    this.root = root;
    this.adIv = adIv;
    this.adMedia = adMedia;
    this.adTipIv = adTipIv;
    this.alContain = alContain;
    this.bgIv = bgIv;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llClick = llClick;
    this.llClose = llClose;
    this.llCloseSplit = llCloseSplit;
    this.llEmpty = llEmpty;
    this.rlTitleBar = rlTitleBar;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the interface's View return type to AutoRelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent and no attaching, the root gets no layout params from a container until someone
   * adds it to one.
   */
  @NonNull
  public static AdbaseRewardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When it is true, inflate returns the parent instead of
    // the new root, and bind would then search and cast the wrong view. The parent is still passed
    // so the inflater can build matching layout params.
    View root = inflater.inflate(R.layout.adbase_reward_view, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseRewardViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Control reaches the
    // return inside the block only when all fourteen views were found.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the ID that failed. For
      // example, if both ad_media and tv_title are absent, the block exits with id equal to
      // R.id.ad_media, and only that ID is reported.
      id = R.id.adIv;
      // The generic result is cast to the declared type on assignment. A view with this ID but of
      // a different class throws ClassCastException here rather than yielding null.
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.ad_media;
      RelativeLayout adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.al_contain;
      AutoRelativeLayout alContain = ViewBindings.findChildViewById(rootView, id);
      if (alContain == null) {
        break missingId;
      }

      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_click;
      AutoLinearLayout llClick = ViewBindings.findChildViewById(rootView, id);
      if (llClick == null) {
        break missingId;
      }

      id = R.id.ll_close;
      AutoLinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_close_split;
      AutoRoundLinearLayout llCloseSplit = ViewBindings.findChildViewById(rootView, id);
      if (llCloseSplit == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      AutoFrameLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      AutoRelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AutoTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not an AutoRelativeLayout.
      return new AdbaseRewardViewBinding((AutoRelativeLayout) rootView, adIv, adMedia, adTipIv,
          alContain, bgIv, ivBack, ivClose, llClick, llClose, llCloseSplit, llEmpty, rlTitleBar,
          tvClose, tvTitle);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
