/*
 * Binds the ehop_layout_button_loading layout, exposing its linear-layout root and the two dot
 * views. Both inflate overloads lead to bind, which requires both dots and otherwise throws naming
 * the first one missing.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.tech.bbs.eshop.R;

public final class ButtonLoadingBinding implements ViewBinding {
  @NonNull
  public final AutoLinearLayout rootView;

  /**
   * Typed only as View, so any view class under this id is accepted and the lookup cannot fail on
   * a cast.
   */
  @NonNull
  public final View dotLeft;

  @NonNull
  public final View dotRight;

  public ButtonLoadingBinding(@NonNull AutoLinearLayout rootView,
                               @NonNull View dotLeft,
                               @NonNull View dotRight) {
    this.rootView = rootView;
    this.dotLeft = dotLeft;
    this.dotRight = dotRight;
  }

  @Override
 @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached with its XML layout parameters
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true, parent must be non-null for the manual add that follows.
    View root = inflater.inflate(R.layout.ehop_layout_button_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // dot_left is checked first, so if both dots are missing the message names dot_left and
    // dot_right is never searched.
    missingId: {
      id = R.id.dot_left;
      View dotLeft = ViewBindings.findChildViewById(rootView, id);
      if (dotLeft == null) {
        break missingId;
      }

      id = R.id.dot_right;
      View dotRight = ViewBindings.findChildViewById(rootView, id);
      if (dotRight == null) {
        break missingId;
      }

      return new ButtonLoadingBinding((AutoLinearLayout) rootView, dotLeft, dotRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
