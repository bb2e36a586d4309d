/*
 * Binds the default web view error layout, whose only exposed view is its linear root, returned
 * both by getRoot and as the container field. bind does no child lookups, so it fails only on a
 * null root or a root of another type.
 */
package com.quanevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;

public final class LayoutDefaultWebviewErrorBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout container;

  private LayoutDefaultWebviewErrorBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultWebviewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultWebviewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_default_webview_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultWebviewErrorBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, there is no missing-id path here, so a null root is rejected by
    // this explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, cast once here. The cast fails with a ClassCastException if
    // the layout's root type changes.
    AutoLinearLayout container = (AutoLinearLayout) rootView;

    return new LayoutDefaultWebviewErrorBinding((AutoLinearLayout) rootView, container);
  }
}
