/*
 * Binds the eshop_activity_anim layout to typed fields, so callers reach its views without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes an already inflated view straight to bind. bind looks up each
 * required child in a fixed order and wraps the side bar view in a nested DetailSidebarBinding. It
 * then returns one holder whose final fields are set once in the constructor. If any lookup fails,
 * bind throws rather than return a partial binding.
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
import com.tech.bbs.eshop.page.shop.view.ErrorLayout;
import com.tech.bbs.eshop.page.shop.view.LoadingLayout;
import com.tech.bbs.eshop.view.widget.BottomView;

public final class ActivityAnimBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ErrorLayout layoutError;

  @NonNull
  public final LoadingLayout layoutLoading;

  /**
   * The side bar view is wrapped in its own binding, so its children are reached through this
   * field's members rather than directly here.
   */
  @NonNull
  public final DetailSidebarBinding layoutSideBar;

  @NonNull
  public final AutoLinearLayout llContent;

  @NonNull
  public final AutoRelativeLayout rlFullScreenView;

  @NonNull
  public final AutoRelativeLayout rlLeft;

  /**
   * Same object as rootView, since bind takes both from the one passed view, so changes through
   * either field act on the same layout.
   */
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AutoRelativeLayout viewRoot;

  /**
   * Only stores the views and does no lookups or checks, so a direct caller must supply matching
   * views itself; bind does this from the layout.
   */
  public ActivityAnimBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull BottomView bottomView, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ErrorLayout layoutError, @NonNull LoadingLayout layoutLoading,
      @NonNull DetailSidebarBinding layoutSideBar, @NonNull AutoLinearLayout llContent,
      @NonNull AutoRelativeLayout rlFullScreenView, @NonNull AutoRelativeLayout rlLeft,
      @NonNull AutoRelativeLayout root, @NonNull RecyclerView rv,
      @NonNull AutoRelativeLayout viewRoot) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.layoutSideBar = layoutSideBar;
    this.llContent = llContent;
    this.rlFullScreenView = rlFullScreenView;
    this.rlLeft = rlLeft;
    this.root = root;
    this.rv = rv;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against any
    // container, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, while parent still supplies layout parameters. Attaching happens by hand in the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.eshop_activity_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A lookup that finds nothing breaks out of this labelled block, skipping the return and
    // falling through to the error report. Lookups run in a fixed order and the first missing view
    // wins. For example, if ivBg and rv are both absent, id still holds R.id.ivBg when the break
    // fires, so only ivBg is named.
    missingId: {
      id = R.id.bottomView;
      // findChildViewById searches the views below rootView, not rootView itself. It takes the
      // target type from the variable, so a view of another class under this id throws
      // ClassCastException instead of counting as missing.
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

      id = R.id.layout_error;
      ErrorLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LoadingLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_side_bar;
      View layoutSideBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideBar == null) {
        break missingId;
      }
      // Built only after the null check, so the nested binding always receives an existing view.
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

      // Needs no lookup, because the root itself fills this role.
      AutoRelativeLayout root = (AutoRelativeLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.viewRoot;
      AutoRelativeLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      return new ActivityAnimBinding((AutoRelativeLayout) rootView, bottomView, ivBg, ivClose,
          layoutError, layoutLoading, binding_layoutSideBar, llContent, rlFullScreenView, rlLeft,
          root, rv, viewRoot);
    }
    // Only reached after a break. getResourceName turns the numeric id back into its
    // package:type/entry name for the message, so a missing bottomView is reported by the entry
    // name bottomView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
