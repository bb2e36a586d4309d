/*
 * Binds the to-top layout, whose only required child is a rounded shadow view under a
 * relative-layout root. inflate builds the tree from the layout resource and calls bind. bind
 * looks up the child by ID and either wraps it with the root or throws a NullPointerException
 * carrying the ID's resource name.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.autolayout.widget.AutoRoundShadowView;
import com.tech.bbs.eshop.R;

public final class ToTopLayoutBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * Found under the ID box; bind throws if the layout lacks it.
   */
  @NonNull
  public final AutoRoundShadowView shadowBox;

  public ToTopLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundShadowView shadowBox) {
    this.rootView = rootView;
    this.shadowBox = shadowBox;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the binding root is the inflated view and not the
    // parent.
    View root = inflater.inflate(R.layout.eshop_layout_to_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box;
      AutoRoundShadowView shadowBox = ViewBindings.findChildViewById(rootView, id);
      if (shadowBox == null) {
        break missingId;
      }

      return new ToTopLayoutBinding((AutoRelativeLayout) rootView, shadowBox);
    }
    // With only one lookup, id here is always box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
