/*
 * Wraps the ds_layout_floating layout, whose AutoRelativeLayout root holds one required child,
 * vButton, exposed as a plain View. inflate creates the tree, optionally adds it to a parent, and
 * passes the root to bind. bind fails if vButton is absent.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.ds.core.R;

public final class DsLayoutFloatingBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final View vButton;

  private DsLayoutFloatingBinding(@NonNull AutoRelativeLayout rootView, @NonNull View vButton) {
    this.rootView = rootView;
    this.vButton = vButton;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout parameters and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static DsLayoutFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsLayoutFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_layout_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsLayoutFloatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With a single lookup, a break here always leaves id equal to R.id.vButton, so the message
    // below can only ever name that view.
    missingId: {
      id = R.id.vButton;
      View vButton = ViewBindings.findChildViewById(rootView, id);
      if (vButton == null) {
        break missingId;
      }

      return new DsLayoutFloatingBinding((AutoRelativeLayout) rootView, vButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
