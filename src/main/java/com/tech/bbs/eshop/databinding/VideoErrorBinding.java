/*
 * Binds the eshop_layout_video_error layout, exposing a round shadow button, an SVGA error image
 * and two tip texts under a relative-layout root. The inflate overloads create the view and pass
 * it to bind. bind checks the four children in order and returns the complete holder, or throws on
 * the first one absent.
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
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoRoundShadowView;
import com.tech.bbs.eshop.R;

public final class VideoErrorBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundShadowView btnError;

  /**
   * Filled from the id iv_error, so an error for this field names iv_error.
   */
  @NonNull
  public final SVGAImageView errorImage;

  /**
   * Filled from tv_tip1; tipText2 likewise comes from tv_tip2.
   */
  @NonNull
  public final AutoTextView tipText1;

  @NonNull
  public final AutoTextView tipText2;

  public VideoErrorBinding(@NonNull AutoRelativeLayout rootView,
                            @NonNull AutoRoundShadowView btnError,
                            @NonNull SVGAImageView errorImage,
                            @NonNull AutoTextView tipText1,
                            @NonNull AutoTextView tipText2) {
    this.rootView = rootView;
    this.btnError = btnError;
    this.errorImage = errorImage;
    this.tipText1 = tipText1;
    this.tipText2 = tipText2;
  }

  @Override
 @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout parameters stay unresolved and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; a true attachToParent then requires
    // a non-null parent for the manual add.
    View root = inflater.inflate(R.layout.eshop_layout_video_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out here with id set to the view just searched. For example, if
    // btn_error exists but iv_error does not, the message names iv_error, and tv_tip1 and tv_tip2
    // are never looked up.
    missingId: {
      id = R.id.btn_error;
      // Searches below rootView, not rootView itself; a view of another class under this id throws
      // ClassCastException rather than being counted as missing.
      AutoRoundShadowView btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.iv_error;
      SVGAImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      AutoTextView tipText1 = ViewBindings.findChildViewById(rootView, id);
      if (tipText1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      AutoTextView tipText2 = ViewBindings.findChildViewById(rootView, id);
      if (tipText2 == null) {
        break missingId;
      }

      return new VideoErrorBinding((AutoRelativeLayout) rootView, btnError, errorImage, tipText1,
          tipText2);
    }
    // Converts the last assigned id into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
