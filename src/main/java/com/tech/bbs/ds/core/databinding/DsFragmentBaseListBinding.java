/*
 * Holds typed references to the views of the ds_fragment_base_list layout: a RelativeLayout root
 * with a content RecyclerView and a menu RecyclerView. inflate builds the tree without attaching
 * it, then bind looks up both lists by id and wraps them with the root. A missing id ends in a
 * NullPointerException that names it.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.ds.core.R;

public final class DsFragmentBaseListBinding implements ViewBinding {
  /**
   * Private root, handed out only by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvMenu;

  private DsFragmentBaseListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsFragmentBaseListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order is rvContent then rvMenu, which decides which id appears in the error when
      // both are absent.
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout; anything else throws ClassCastException after both
      // lookups succeed.
      return new DsFragmentBaseListBinding((RelativeLayout) rootView, rvContent, rvMenu);
    }
    // Example: with rvContent found and rvMenu absent, id is R.id.rvMenu and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DsFragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsFragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, so bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.ds_fragment_base_list, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
