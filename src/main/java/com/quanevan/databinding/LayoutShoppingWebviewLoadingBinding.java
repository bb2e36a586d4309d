/*
 * Binds the shopping web view loading layout: a relative root, exposed both as the root and as the
 * container field, with one required icon. inflate hands the new root to bind. bind casts the
 * root, finds the icon by id and throws with that id's name if the icon is absent.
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

public final class LayoutShoppingWebviewLoadingBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout container;

  @NonNull
  public final ImageView iconView;

  private LayoutShoppingWebviewLoadingBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout container, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.container = container;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoppingWebviewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShoppingWebviewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters from it without being attached.
    // Attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.layout_shopping_webview_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoppingWebviewLoadingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // The cast comes before the lookup, so a wrong root type surfaces as a ClassCastException
      // even when the icon exists.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      id = R.id.ivIcon;
      // The icon is the only child looked up, so it is the only id the missing-view exception can
      // name.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new LayoutShoppingWebviewLoadingBinding((AutoRelativeLayout) rootView, container,
          iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
