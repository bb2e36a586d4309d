/*
 * Binds the views of the eshop_activity_detail layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate method inflates the layout and hands the root to bind.
 * bind looks up every required child by id and returns a binding, or throws naming the first child
 * it cannot find. The side-bar include is wrapped in its own DetailSidebarBinding. rootContainer
 * is the root itself, so after bind it and getRoot give the same object.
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

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.view.widget.BottomView;

public final class EshopActivityDetailBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot; bind passes the same view for this field and for
   * rootContainer.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds a nested binding rather than a view: bind finds the view under layout_side_bar and wraps
   * it with DetailSidebarBinding.bind.
   */
  @NonNull
  public final DetailSidebarBinding layoutSideBar;

  @NonNull
  public final AutoLinearLayout llContent;

  @NonNull
  public final AutoRelativeLayout rlFullScreenView;

  @NonNull
  public final AutoRelativeLayout rlLeft;

  @NonNull
  public final AutoRelativeLayout rootContainer;

  /**
   * Child found by the id rootView; the trailing underscore keeps it apart from the rootView field
   * that holds the layout root.
   */
  @NonNull
  public final AutoRelativeLayout rootView_;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final View viewSpan;

  /**
   * Stores each reference as given, with no checks of its own; bind calls it only after every
   * lookup has returned a non-null view.
   */
  public EshopActivityDetailBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull BottomView bottomView, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull DetailSidebarBinding layoutSideBar, @NonNull AutoLinearLayout llContent,
      @NonNull AutoRelativeLayout rlFullScreenView, @NonNull AutoRelativeLayout rlLeft,
      @NonNull AutoRelativeLayout rootContainer, @NonNull AutoRelativeLayout rootView_,
      @NonNull RecyclerView rv, @NonNull View viewShadow, @NonNull View viewSpan) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layoutSideBar = layoutSideBar;
    this.llContent = llContent;
    this.rlFullScreenView = rlFullScreenView;
    this.rlLeft = rlLeft;
    this.rootContainer = rootContainer;
    this.rootView_ = rootView_;
    this.rv = rv;
    this.viewShadow = viewShadow;
    this.viewSpan = viewSpan;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EshopActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that parent only supplies layout params, then adds the root by
   * hand when attachToParent is true; parent must then be non-null, because addView is called on
   * it.
   */
  @NonNull
  public static EshopActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eshop_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and stops at the first one missing, so only that id is
   * reported even when several are absent. For example, if bottomView is found but ivBg is not, id
   * holds R.id.ivBg at the break and the message ends with that id's resource name.
   */
  @NonNull
  public static EshopActivityDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.bottomView;
      BottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_side_bar;
      View layoutSideBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideBar == null) {
        break missingId;
      }
      // An exception thrown while binding the side-bar subtree is not caught here and leaves this
      // method directly.
      DetailSidebarBinding binding_layoutSideBar = DetailSidebarBinding.bind(layoutSideBar);

      id = R.id.llContent;
      AutoLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rlFullScreenView;
      AutoRelativeLayout rlFullScreenView = ViewBindings.findChildViewById(rootView, id);
      if (rlFullScreenView == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      AutoRelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because ViewBindings.findChildViewById searches only
      // below rootView; a root that is not an AutoRelativeLayout fails here with
      // ClassCastException.
      AutoRelativeLayout rootContainer = (AutoRelativeLayout) rootView;

      id = R.id.rootView;
      AutoRelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.viewSpan;
      View viewSpan = ViewBindings.findChildViewById(rootView, id);
      if (viewSpan == null) {
        break missingId;
      }

      return new EshopActivityDetailBinding((AutoRelativeLayout) rootView, bottomView, ivBg,
          ivClose, binding_layoutSideBar, llContent, rlFullScreenView, rlLeft, rootContainer,
          rootView_, rv, viewShadow, viewSpan);
    }
    // Reached only through a break; getResourceName turns the last assigned id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
