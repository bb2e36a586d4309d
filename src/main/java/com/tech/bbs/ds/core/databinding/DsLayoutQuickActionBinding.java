/*
 * Binds the ds_layout_quick_action layout: an AutoRelativeLayout root holding an AutoLinearLayout,
 * a RecyclerView and three IconMenuLayout views. inflate builds the tree and passes its root to
 * bind. bind resolves the five children by id and returns a binding only when all of them are
 * present; otherwise it throws a NullPointerException naming the first missing id. Because the
 * constructor is private, a binding cannot be made with any view left null.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.ds.core.R;
import com.tech.bbs.ds.ui.widget.IconMenuLayout;

public final class DsLayoutQuickActionBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * bind assigns whatever view carries R.id.relTop to this field, so that view must be an
   * AutoLinearLayout or the assignment throws ClassCastException.
   */
  @NonNull
  public final AutoLinearLayout relTop;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * The three menu fields share the IconMenuLayout type and differ only in the id each one was
   * found under.
   */
  @NonNull
  public final IconMenuLayout vAllMenu;

  @NonNull
  public final IconMenuLayout vAlphaMenu;

  @NonNull
  public final IconMenuLayout vCloseMenu;

  private DsLayoutQuickActionBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout relTop, @NonNull RecyclerView rvContent,
      @NonNull IconMenuLayout vAllMenu, @NonNull IconMenuLayout vAlphaMenu,
      @NonNull IconMenuLayout vCloseMenu) {
    this.rootView = rootView;
    this.relTop = relTop;
    this.rvContent = rvContent;
    this.vAllMenu = vAllMenu;
    this.vAlphaMenu = vAlphaMenu;
    this.vCloseMenu = vCloseMenu;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsLayoutQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsLayoutQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so the method still returns the layout root, with layout
    // parameters taken from parent when one is given; attachToParent true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.ds_layout_quick_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsLayoutQuickActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checked in the order relTop, rvContent, vAllMenu, vAlphaMenu, vCloseMenu. If vAlphaMenu were
    // missing, id would be R.id.vAlphaMenu and vCloseMenu would go unchecked.
    missingId: {
      id = R.id.relTop;
      AutoLinearLayout relTop = ViewBindings.findChildViewById(rootView, id);
      if (relTop == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.vAllMenu;
      IconMenuLayout vAllMenu = ViewBindings.findChildViewById(rootView, id);
      if (vAllMenu == null) {
        break missingId;
      }

      id = R.id.vAlphaMenu;
      IconMenuLayout vAlphaMenu = ViewBindings.findChildViewById(rootView, id);
      if (vAlphaMenu == null) {
        break missingId;
      }

      id = R.id.vCloseMenu;
      IconMenuLayout vCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (vCloseMenu == null) {
        break missingId;
      }

      return new DsLayoutQuickActionBinding((AutoRelativeLayout) rootView, relTop, rvContent,
          vAllMenu, vAlphaMenu, vCloseMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
