/*
 * Binds the eshop_layout_goods_navigation_tab_item layout, which holds two parallel groups of a
 * container, an icon and a text. One group has ids prefixed tab_item_clicked and the other
 * tab_item_unclicked. inflate creates the tree and passes the root to bind, which fetches the six
 * children in order and builds the holder only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The binding only exposes both groups and sets
 * no visibility itself.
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

public final class GoodsNavigationTabItemBinding implements ViewBinding {
  /**
   * The inflated or passed root, cast to AutoRelativeLayout; getRoot returns it.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Container of the clicked-group icon and text; bind looks it up before either child, so its
   * absence is reported first.
   */
  @NonNull
  public final AutoRelativeLayout tabItemClicked;

  @NonNull
  public final ImageView tabItemClickedIcon;

  @NonNull
  public final AutoTextView tabItemClickedText;

  /**
   * Container of the unclicked group, looked up only after all three clicked-group views were
   * found.
   */
  @NonNull
  public final AutoRelativeLayout tabItemUnclicked;

  @NonNull
  public final ImageView tabItemUnclickedIcon;

  @NonNull
  public final AutoTextView tabItemUnclickedText;

  /**
   * Takes the views without checking them; only bind guarantees they are non-null.
   */
  public GoodsNavigationTabItemBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout tabItemClicked, @NonNull ImageView tabItemClickedIcon,
      @NonNull AutoTextView tabItemClickedText, @NonNull AutoRelativeLayout tabItemUnclicked,
      @NonNull ImageView tabItemUnclickedIcon, @NonNull AutoTextView tabItemUnclickedText) {
    this.rootView = rootView;
    this.tabItemClicked = tabItemClicked;
    this.tabItemClickedIcon = tabItemClickedIcon;
    this.tabItemClickedText = tabItemClickedText;
    this.tabItemUnclicked = tabItemUnclicked;
    this.tabItemUnclickedIcon = tabItemUnclickedIcon;
    this.tabItemUnclickedText = tabItemUnclickedText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsNavigationTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for callers that add the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNavigationTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when a parent is given, it supplies layout params only.
    View root = inflater.inflate(R.layout.eshop_layout_goods_navigation_tab_item, parent, false);
    // The parent must not be null on this branch, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsNavigationTabItemBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view was not found; id then names it.
    int id;
    missingId: {
      // Lookups run in field order; if both tab_item_clicked_icon and tab_item_unclicked are
      // absent, only tab_item_clicked_icon is reported.
      id = R.id.tab_item_clicked;
      AutoRelativeLayout tabItemClicked = ViewBindings.findChildViewById(rootView, id);
      if (tabItemClicked == null) {
        break missingId;
      }

      id = R.id.tab_item_clicked_icon;
      ImageView tabItemClickedIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabItemClickedIcon == null) {
        break missingId;
      }

      id = R.id.tab_item_clicked_text;
      AutoTextView tabItemClickedText = ViewBindings.findChildViewById(rootView, id);
      if (tabItemClickedText == null) {
        break missingId;
      }

      id = R.id.tab_item_unclicked;
      AutoRelativeLayout tabItemUnclicked = ViewBindings.findChildViewById(rootView, id);
      if (tabItemUnclicked == null) {
        break missingId;
      }

      id = R.id.tab_item_unclicked_icon;
      ImageView tabItemUnclickedIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabItemUnclickedIcon == null) {
        break missingId;
      }

      id = R.id.tab_item_unclicked_text;
      AutoTextView tabItemUnclickedText = ViewBindings.findChildViewById(rootView, id);
      if (tabItemUnclickedText == null) {
        break missingId;
      }

      // Reached only after all six lookups; the root is cast rather than looked up, so a root that
      // is not an AutoRelativeLayout throws ClassCastException.
      return new GoodsNavigationTabItemBinding((AutoRelativeLayout) rootView, tabItemClicked,
          tabItemClickedIcon, tabItemClickedText, tabItemUnclicked, tabItemUnclickedIcon,
          tabItemUnclickedText);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
