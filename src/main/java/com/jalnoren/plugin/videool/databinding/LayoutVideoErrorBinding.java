/*
 * Wraps the video error layout, an error icon and a text button inside an AutoRelativeLayout root.
 * bind looks up only those two children; the errorLayout field is the root itself. A missing child
 * ends bind with an exception naming its id.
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

public final class LayoutVideoErrorBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView errorButton;

  @NonNull
  public final ImageView errorIcon;

  /**
   * Not found by id: bind stores the root view here, so errorLayout and getRoot() return the same
   * object.
   */
  @NonNull
  public final AutoRelativeLayout errorLayout;

  /**
   * Private, so bind is the only producer and both looked-up fields are non-null.
   */
  private LayoutVideoErrorBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView errorButton, @NonNull ImageView errorIcon,
      @NonNull AutoRelativeLayout errorLayout) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorIcon = errorIcon;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent yields layout params only; attaching is done by hand afterwards so that bind
    // receives this layout's root.
    View root = inflater.inflate(R.layout.layout_video_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoErrorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Two lookups, btnError then ivError; whichever is first found absent is the one reported.
    missingId: {
      id = R.id.btnError;
      AutoTextView errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // rootView is cast twice, once for the root and once for errorLayout, so both arguments are
      // the same view.
      return new LayoutVideoErrorBinding((AutoRelativeLayout) rootView, errorButton, errorIcon,
          (AutoRelativeLayout) rootView);
    }
    // getResourceName gives the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
