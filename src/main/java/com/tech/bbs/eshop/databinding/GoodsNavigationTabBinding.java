/*
 * Binds the eshop_layout_goods_navigation_tab layout: inflate builds the tree, and bind resolves
 * four required children under its root, namely a bar, two relative layouts and the RecyclerView
 * tabRv. The root view is held twice, as rootView and as root, and both fields are the same
 * object. A missing child makes bind throw a NullPointerException naming its id.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.eshop.R;

public final class GoodsNavigationTabBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Same object as rootView; bind casts the passed view instead of looking it up by id, so this
   * field can never be reported missing.
   */
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final LinearLayout tabBgBar;

  @NonNull
  public final AutoRelativeLayout tabBgRl;

  @NonNull
  public final AutoRelativeLayout tabBgShadowRl;

  @NonNull
  public final RecyclerView tabRv;

  public GoodsNavigationTabBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout root, @NonNull LinearLayout tabBgBar,
      @NonNull AutoRelativeLayout tabBgRl, @NonNull AutoRelativeLayout tabBgShadowRl,
      @NonNull RecyclerView tabRv) {
    this.rootView = rootView;
    this.root = root;
    this.tabBgBar = tabBgBar;
    this.tabBgRl = tabBgRl;
    this.tabBgShadowRl = tabBgShadowRl;
    this.tabRv = tabRv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsNavigationTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root's layout params are not generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNavigationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eshop_layout_goods_navigation_tab, parent, false);
    // Requires a non-null parent when true; the inflate call above never attaches, so the view is
    // added only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsNavigationTabBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view was not found; id then names it.
    int id;
    missingId: {
      // The cast runs first, so a root of another type throws ClassCastException before any child
      // lookup.
      AutoRelativeLayout root = (AutoRelativeLayout) rootView;

      // The first absent view in this order is the one reported; for example, with tab_bg_bar
      // present and tab_bg_rl absent, the message names tab_bg_rl.
      id = R.id.tab_bg_bar;
      LinearLayout tabBgBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBgBar == null) {
        break missingId;
      }

      id = R.id.tab_bg_rl;
      AutoRelativeLayout tabBgRl = ViewBindings.findChildViewById(rootView, id);
      if (tabBgRl == null) {
        break missingId;
      }

      id = R.id.tab_bg_shadow_rl;
      AutoRelativeLayout tabBgShadowRl = ViewBindings.findChildViewById(rootView, id);
      if (tabBgShadowRl == null) {
        break missingId;
      }

      id = R.id.tab_rv;
      RecyclerView tabRv = ViewBindings.findChildViewById(rootView, id);
      if (tabRv == null) {
        break missingId;
      }

      return new GoodsNavigationTabBinding((AutoRelativeLayout) rootView, root, tabBgBar, tabBgRl,
          tabBgShadowRl, tabRv);
    }
    // Resolves id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
