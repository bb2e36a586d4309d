/*
 * Binds the eshop_layout_item_video layout, which pairs an ExoPlayer PlayerView with a control bar
 * and a loading layout. It also holds cover and default images, a play button, their containers
 * and a rounded foreground view. inflate builds the tree, and bind looks the ten children up by id
 * in a fixed order, building the holder only when every one is found. The first id not found is
 * turned into its resource name and thrown in a NullPointerException, so a layout missing any of
 * these views fails at bind rather than later.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.autolayout.widget.AutoRoundImageView;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.view.widget.ControlBarLayout;
import com.tech.bbs.eshop.view.widget.EshopVideoLoadingLayout;
import com.tech.bbs.eshop.view.widget.VideoRoundRectForegroundView;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final ControlBarLayout controlBar;

  @NonNull
  public final AutoRoundImageView ivCover;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final EshopVideoLoadingLayout loading;

  /**
   * ExoPlayer's PlayerView; bind only finds it, and no player is set on it here.
   */
  @NonNull
  public final PlayerView playView;

  @NonNull
  public final AutoRelativeLayout rlCover;

  @NonNull
  public final AutoRelativeLayout rlPlay;

  /**
   * Found by R.id.root beneath the passed view, so it is a separate view from rootView.
   */
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final VideoRoundRectForegroundView roundView;

  /**
   * Assigns without null checks; bind is what ensures every argument is present.
   */
  public ItemVideoBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ControlBarLayout controlBar, @NonNull AutoRoundImageView ivCover,
      @NonNull ImageView ivDefault, @NonNull ImageView ivPlayBtn,
      @NonNull EshopVideoLoadingLayout loading, @NonNull PlayerView playView,
      @NonNull AutoRelativeLayout rlCover, @NonNull AutoRelativeLayout rlPlay,
      @NonNull AutoRelativeLayout root, @NonNull VideoRoundRectForegroundView roundView) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.ivCover = ivCover;
    this.ivDefault = ivDefault;
    this.ivPlayBtn = ivPlayBtn;
    this.loading = loading;
    this.playView = playView;
    this.rlCover = rlCover;
    this.rlPlay = rlPlay;
    this.root = root;
    this.roundView = roundView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching is handled below.
    View root = inflater.inflate(R.layout.eshop_layout_item_video, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view was not found; id then names it.
    int id;
    missingId: {
      // The order of these checks fixes which id is reported: with controlBar present but both
      // ivCover and playView absent, id stays R.id.ivCover.
      id = R.id.controlBar;
      ControlBarLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AutoRoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivPlayBtn;
      ImageView ivPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = R.id.loading;
      EshopVideoLoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.playView;
      PlayerView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.rlCover;
      AutoRelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rlPlay;
      AutoRelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.root;
      AutoRelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.roundView;
      VideoRoundRectForegroundView roundView = ViewBindings.findChildViewById(rootView, id);
      if (roundView == null) {
        break missingId;
      }

      // Reached only after all ten lookups; the cast throws ClassCastException if the layout's
      // root is of another type.
      return new ItemVideoBinding((AutoRelativeLayout) rootView, controlBar, ivCover, ivDefault,
          ivPlayBtn, loading, playView, rlCover, rlPlay, root, roundView);
    }
    // The id of the failed lookup becomes its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
