/*
 * Binds the root of the eshop_preview_button layout and its three required children to typed
 * fields. inflate creates the view tree and passes its root to bind. bind finds iv_preview,
 * rl_btn_preview and tv_preview in that order and throws on the first one that is absent.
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

public final class EshopPreviewButtonBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final AutoRelativeLayout rlBtnPreview;

  @NonNull
  public final AutoTextView tvPreview;

  public EshopPreviewButtonBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivPreview, @NonNull AutoRelativeLayout rlBtnPreview,
      @NonNull AutoTextView tvPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.rlBtnPreview = rlBtnPreview;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EshopPreviewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attachToRoot is false lets parent supply layout params without adding the
   * view. The add happens afterwards, only when attachToParent is true, and it needs a non-null
   * parent.
   */
  @NonNull
  public static EshopPreviewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eshop_preview_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rl_btn_preview is missing, iv_preview has already been found, id is R.id.rl_btn_preview at
   * the break, and tv_preview is never looked up.
   */
  @NonNull
  public static EshopPreviewButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.rl_btn_preview;
      AutoRelativeLayout rlBtnPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnPreview == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      AutoTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be an AutoRelativeLayout or a
      // ClassCastException is thrown.
      return new EshopPreviewButtonBinding((AutoRelativeLayout) rootView, ivPreview, rlBtnPreview,
          tvPreview);
    }
    // The name comes from the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
