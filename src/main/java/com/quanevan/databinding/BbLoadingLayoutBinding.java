/*
 * Wraps the loading layout's root and four required children (a close icon, a background view, an
 * image and a title text) in one object, so callers reach them as fields. Both inflate overloads
 * end in bind, which looks up each child once. It then either builds the holder or throws, naming
 * the first id it could not find.
 */
package com.quanevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class BbLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View loadingBgView;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final AutoTextView loadingTitleTv;

  private BbLoadingLayoutBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull View loadingBgView, @NonNull ImageView loadingIv,
      @NonNull AutoTextView loadingTitleTv) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loadingBgView = loadingBgView;
    this.loadingIv = loadingIv;
    this.loadingTitleTv = loadingTitleTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, so parent only supplies layout parameters. When
    // attachToParent is true the root is added here instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bb_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbLoadingLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.ivClose;
      // Lookups run in field order, so if several views are absent, only the first one's id
      // reaches the exception.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadingBgView;
      View loadingBgView = ViewBindings.findChildViewById(rootView, id);
      if (loadingBgView == null) {
        break missingId;
      }

      id = R.id.loadingIv;
      ImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.loadingTitleTv;
      AutoTextView loadingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitleTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is this relative layout type. Any other root makes bind
      // fail with a ClassCastException rather than the missing-view error.
      return new BbLoadingLayoutBinding((AutoRelativeLayout) rootView, ivClose, loadingBgView,
          loadingIv, loadingTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
