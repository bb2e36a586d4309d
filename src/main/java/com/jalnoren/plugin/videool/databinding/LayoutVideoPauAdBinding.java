/*
 * Binds the layout shown for a pause ad: a close button, a rounded ad image, an inner frame and a
 * tip label, with the root also exposed as adLayout. inflate creates the tree and bind finds the
 * four children by id in a fixed order. The first absent child stops bind, which throws naming it.
 * Only a complete bind produces an instance.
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
import com.quanevan.widgets.RoundImageView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoPauAdBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Expects a RoundImageView under iv_ad_pau_img; a plain ImageView there would throw
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RoundImageView adImage;

  /**
   * Same object as getRoot(); adFrame below is the separate child found under rl_ad_pau_frame.
   */
  @NonNull
  public final AutoRelativeLayout adLayout;

  @NonNull
  public final AutoRelativeLayout adFrame;

  @NonNull
  public final AutoTextView adTipText;

  /**
   * Private, so every instance comes from bind with all five references set.
   */
  private LayoutVideoPauAdBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull RoundImageView adImage,
      @NonNull AutoRelativeLayout adLayout, @NonNull AutoRelativeLayout adFrame,
      @NonNull AutoTextView adTipText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.adImage = adImage;
    this.adLayout = adLayout;
    this.adFrame = adFrame;
    this.adTipText = adTipText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPauAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPauAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here, so bind receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.layout_video_pau_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPauAdBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookup order is iv_ad_pau_close, iv_ad_pau_img, rl_ad_pau_frame, tv_ad_pau_adtip; e.g. with
    // only the frame absent, the first two succeed and rl_ad_pau_frame is reported.
    missingId: {
      id = R.id.iv_ad_pau_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_ad_pau_img;
      RoundImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break out; a root of another class fails with
      // ClassCastException at this cast instead.
      AutoRelativeLayout adLayout = (AutoRelativeLayout) rootView;

      id = R.id.rl_ad_pau_frame;
      AutoRelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.tv_ad_pau_adtip;
      AutoTextView adTipText = ViewBindings.findChildViewById(rootView, id);
      if (adTipText == null) {
        break missingId;
      }

      // The root is cast again for the root field, so rootView and adLayout refer to the same
      // view.
      return new LayoutVideoPauAdBinding((AutoRelativeLayout) rootView, closeButton, adImage,
          adLayout, adFrame, adTipText);
    }
    // Reached only by a break, with id still naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
