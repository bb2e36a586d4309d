/*
 * Binds the about-us banner dialog layout to typed fields: the banner image, the close button and
 * the root layout. inflate builds the view from the layout and hands it to bind, which looks up
 * each required child by id. If a child is absent, bind fails with the missing resource name.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.pc.fragment.aboutus.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class AboutUsDialogBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView bannerImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AutoRelativeLayout contentLayout;

  private AboutUsDialogBannerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView bannerImage, @NonNull ImageView closeButton,
      @NonNull AutoRelativeLayout contentLayout) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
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
    // Inflates with attachToRoot false so the parent only supplies layout parameters; the view is
    // added to the parent below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.about_us_dialog_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsDialogBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // so the code after the block can name it.
    missingId: {
      id = R.id.iv;
      AutoRoundImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // contentLayout is the root itself, cast the same way as rootView, so both fields refer to
      // one view; a root of any other type throws ClassCastException.
      AutoRelativeLayout contentLayout = (AutoRelativeLayout) rootView;

      return new AboutUsDialogBannerBinding((AutoRelativeLayout) rootView, bannerImage,
          closeButton, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
