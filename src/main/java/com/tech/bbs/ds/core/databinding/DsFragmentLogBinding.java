/*
 * Holds typed references to the views of the ds_fragment_log layout: a RelativeLayout root with a
 * search field and button, a shadow image, two nested RelativeLayouts and three RecyclerViews.
 * inflate produces the tree without attaching it and passes the root to bind. bind resolves all
 * eight children by id in a fixed order and only then builds the binding. A layout that lacks any
 * one of them cannot be bound at all.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.ds.core.R;

public final class DsFragmentLogBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatEditText, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * One of three RecyclerViews in this binding; they differ only by id, not by type.
   */
  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RecyclerView rvMenu;

  private DsFragmentLogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull ImageButton ibSearch,
      @NonNull ImageView ivShadow, @NonNull RelativeLayout llTop,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvLabel, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ibSearch = ibSearch;
    this.ivShadow = ivShadow;
    this.llTop = llTop;
    this.rlSearch = rlSearch;
    this.rvContent = rvContent;
    this.rvLabel = rvLabel;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsFragmentLogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run etSearch, ibSearch, ivShadow, llTop, rlSearch, rvContent, rvLabel, rvMenu; the
      // first absent one stops the block and is the only id reported.
      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ibSearch;
      ImageButton ibSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      // Despite its name, llTop is typed and looked up as a RelativeLayout, so the layout must
      // declare it as one.
      id = R.id.llTop;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rvLabel;
      RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // Reached only when all eight children exist; the root must be a RelativeLayout or the cast
      // throws ClassCastException here.
      return new DsFragmentLogBinding((RelativeLayout) rootView, etSearch, ibSearch, ivShadow,
          llTop, rlSearch, rvContent, rvLabel, rvMenu);
    }
    // Example: if ibSearch and rvMenu are both absent, the block breaks at ibSearch, so id is
    // R.id.ibSearch and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DsFragmentLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsFragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, if given, only sets
    // layout params.
    View root = inflater.inflate(R.layout.ds_fragment_log, parent, false);
    // A true flag needs a non-null parent, since addView is called on it unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
