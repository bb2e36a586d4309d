/*
 * Binds the banner dialog layout to typed fields. inflate creates the view tree without attaching
 * it, optionally adds it to the parent, then hands it to bind. bind looks up the image and the
 * close button by id and throws a NullPointerException naming the first one missing. The container
 * field is the root view itself.
 */
package com.tech.bbs.pc.overseas.fragment.aboutus.databinding;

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
import com.tech.bbs.pc.overseas.fragment.aboutus.R;

public final class AboutUsDialogBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView image;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AutoRelativeLayout container;

  private AboutUsDialogBannerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView image, @NonNull ImageView closeButton,
      @NonNull AutoRelativeLayout container) {
    this.rootView = rootView;
    this.image = image;
    this.closeButton = closeButton;
    this.container = container;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsDialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsDialogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent build layout params but leaves
    // the adding to the next step. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.about_us_dialog_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsDialogBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // For example, if iv resolves and ivClose does not, the message names ivClose.
    missingId: {
      id = R.id.iv;
      AutoRoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      return new AboutUsDialogBannerBinding((AutoRelativeLayout) rootView, image, closeButton,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
