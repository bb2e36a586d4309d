/*
 * Wraps the loadingview layout in an object whose final fields hold its root and four required
 * children, so callers fetch each view only once. Either inflate overload inflates the layout
 * unattached, optionally adds it to a parent, and passes the root to bind. Bind looks the children
 * up by id in a fixed order and builds the binding only when all four exist; otherwise it throws
 * for the first absent one.
 */
package com.jalnoren.plugin.welcomeview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.welcomeview.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class LoadingviewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout containLayout;

  @NonNull
  public final AutoRelativeLayout crossLayout;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView loadingBgImage;

  private LoadingviewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout containLayout, @NonNull AutoRelativeLayout crossLayout,
      @NonNull ImageView loadingImage, @NonNull ImageView loadingBgImage) {
    this.rootView = rootView;
    this.containLayout = containLayout;
    this.crossLayout = crossLayout;
    this.loadingImage = loadingImage;
    this.loadingBgImage = loadingBgImage;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, not parent; parent only
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.loadingview, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingviewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block with id still set to that child's id, and
    // the lines after the block name that id in the exception.
    missingId: {
      id = R.id.contain_al;
      AutoRelativeLayout containLayout = ViewBindings.findChildViewById(rootView, id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.cross_al;
      AutoRelativeLayout crossLayout = ViewBindings.findChildViewById(rootView, id);
      if (crossLayout == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.iv_loading_bg;
      ImageView loadingBgImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingBgImage == null) {
        break missingId;
      }

      return new LoadingviewBinding((AutoRelativeLayout) rootView, containLayout, crossLayout,
          loadingImage, loadingBgImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
