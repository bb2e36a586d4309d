/*
 * Binds the eshop_layout_item_image layout to final fields: a default image, a rounded main image,
 * and a layout with the id root. inflate creates the tree, and bind looks the three children up
 * under the passed view. bind fails with a NullPointerException that names the first missing id.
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
import com.tech.bbs.autolayout.widget.AutoRoundImageView;
import com.tech.bbs.eshop.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final AutoRoundImageView ivMain;

  /**
   * Found by R.id.root beneath the passed view rather than being the passed view, so it is a
   * separate object from rootView.
   */
  @NonNull
  public final AutoRelativeLayout root;

  public ItemImageBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivDefault,
      @NonNull AutoRoundImageView ivMain, @NonNull AutoRelativeLayout root) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.ivMain = ivMain;
    this.root = root;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the given parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.eshop_layout_item_image, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view was not found; id then names it.
    int id;
    missingId: {
      // If ivDefault and ivMain are both absent, id is left at R.id.ivDefault, and that name is
      // the one reported.
      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivMain;
      AutoRoundImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.root;
      AutoRelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // rootView must be an AutoRelativeLayout, or this cast throws ClassCastException.
      return new ItemImageBinding((AutoRelativeLayout) rootView, ivDefault, ivMain, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
