/*
 * Binds the eshop_layout_video_loading layout, exposing an SVGA image view and a stroke text view
 * under a relative-layout root. inflate produces the view and hands it to bind, which requires
 * both children and otherwise throws naming the missing one.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;
import com.tech.bbs.eshop.R;

public final class LoadingVideoBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Filled from the id iv_loading, so an error for this field shows that id rather than the field
   * name.
   */
  @NonNull
  public final SVGAImageView loadingImage;

  /**
   * Filled from the id tv_loading.
   */
  @NonNull
  public final AutoStrokeTextView loadingText;

  public LoadingVideoBinding(@NonNull AutoRelativeLayout rootView,
                              @NonNull SVGAImageView loadingImage,
                              @NonNull AutoStrokeTextView loadingText) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
  }

  @Override
 @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters are not resolved and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.eshop_layout_video_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // iv_loading is searched first, so when both views are missing the message names iv_loading.
    missingId: {
      id = R.id.iv_loading;
      SVGAImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      AutoStrokeTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new LoadingVideoBinding((AutoRelativeLayout) rootView, loadingImage, loadingText);
    }
    // Turns the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
