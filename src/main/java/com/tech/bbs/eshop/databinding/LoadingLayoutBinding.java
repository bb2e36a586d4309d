/*
 * Holds typed references to the views of the eshop loading layout under a frame root: a close
 * icon, a background view, a container, a title text, a dot text and an icon. Both inflate
 * overloads build the view tree from the layout resource and pass it to bind. bind looks up each
 * child by ID and builds the binding, or throws if a child is missing. Callers either inflate a
 * fresh tree or bind one that is already inflated. Every field is set once in the constructor, and
 * getRoot returns the root that was passed in.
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

import com.taldavex.magina.autolayout.widget.AutoFrameLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.eshop.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final AutoFrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View loadingBg;

  @NonNull
  public final AutoFrameLayout loadingContainer;

  @NonNull
  public final AutoTextView loadingDotText;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final AutoTextView loadingTitleText;

  public LoadingLayoutBinding(@NonNull AutoFrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull View loadingBg, @NonNull AutoFrameLayout loadingContainer,
      @NonNull AutoTextView loadingDotText, @NonNull ImageView loadingIcon,
      @NonNull AutoTextView loadingTitleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.loadingBg = loadingBg;
    this.loadingContainer = loadingContainer;
    this.loadingDotText = loadingDotText;
    this.loadingIcon = loadingIcon;
    this.loadingTitleText = loadingTitleText;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false inflates a detached tree, so the caller must add getRoot to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. The root is
    // added by addView below only when asked, so the returned binding wraps the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.eshop_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labeled block
    // therefore leaves id set to the first child that was not found. Lookups run in the order
    // shown and stop at that first miss.
    missingId: {
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.loadingBgView;
      View loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loadingContainFl;
      AutoFrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loadingDotTv;
      AutoTextView loadingDotText = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotText == null) {
        break missingId;
      }

      id = R.id.loadingIv;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loadingTitleTv;
      AutoTextView loadingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitleText == null) {
        break missingId;
      }

      // The cast requires the given root to be an AutoFrameLayout. Any other view type throws
      // ClassCastException here, after all six children were found.
      return new LoadingLayoutBinding((AutoFrameLayout) rootView, closeIcon, loadingBg,
          loadingContainer, loadingDotText, loadingIcon, loadingTitleText);
    }
    // Reached only through a break. The ID is turned into its resource name so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
