/*
 * Inflates or wraps the adapter_video layout and exposes its six children as typed final fields.
 * The inflate overloads build the view tree and pass its root to bind, which looks up each child
 * by id, in a fixed order, inside a labelled block. A failed lookup leaves that block and throws
 * with the resource name of the absent id. When every lookup succeeds, the private constructor
 * stores the references, so an instance is never partly filled.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class AdapterVideoBinding implements ViewBinding {
  /**
   * The top of the tree, reached only through getRoot(); bind casts the view it is given to
   * AutoRelativeLayout, so a layout whose root has another class fails with ClassCastException.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTv;

  /**
   * Comes from the child with id lay, which is a separate view from rootView even though it has
   * the same class.
   */
  @NonNull
  public final AutoRelativeLayout layout;

  @NonNull
  public final AutoTextView tvName;

  /**
   * Private, so bind is the only way to build an instance and each field comes from a lookup that
   * succeeded.
   */
  private AdapterVideoBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivDown,
      @NonNull ImageView ivIcon, @NonNull ImageView ivTag, @NonNull ImageView ivTv,
      @NonNull AutoRelativeLayout layout, @NonNull AutoTextView tvName) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.ivIcon = ivIcon;
    this.ivTag = ivTag;
    this.ivTv = ivTv;
    this.layout = layout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_ attributes become layout params, while attaching
    // is left to the next step; inflating with attachToRoot true would return the parent instead
    // of this layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.adapter_video, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break leaves id holding the id that was just searched, so only the first missing child in
    // lookup order is reported, e.g. iv_icon when iv_down is present and iv_icon is not.
    missingId: {
      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.iv_tv;
      ImageView ivTv = ViewBindings.findChildViewById(rootView, id);
      if (ivTv == null) {
        break missingId;
      }

      id = R.id.lay;
      AutoRelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterVideoBinding((AutoRelativeLayout) rootView, ivDown, ivIcon, ivTag, ivTv,
          layout, tvName);
    }
    // getResourceName yields a package:type/entry string, so the message above would end in
    // ":id/iv_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
