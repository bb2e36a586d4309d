/*
 * Wraps the ds_item_widget_button layout, whose root is an AutoRelativeLayout with two
 * AutoTextView children, tvDes and tvName. inflate builds the tree and hands its root to bind.
 * bind looks up tvDes, then tvName, and builds the binding only if both are found.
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
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.ds.core.R;

public final class DsItemWidgetButtonBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * The text view found under id tvDes; bind checks it first.
   */
  @NonNull
  public final AutoTextView tvDes;

  @NonNull
  public final AutoTextView tvName;

  private DsItemWidgetButtonBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView tvDes, @NonNull AutoTextView tvName) {
    this.rootView = rootView;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsItemWidgetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container, and a caller that wants it shown must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsItemWidgetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_item_widget_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsItemWidgetButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If tvDes is missing, the block is left with id equal to R.id.tvDes and tvName is never
    // looked up, so each call reports only one missing view.
    missingId: {
      id = R.id.tvDes;
      AutoTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DsItemWidgetButtonBinding((AutoRelativeLayout) rootView, tvDes, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
