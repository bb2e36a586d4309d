/*
 * Holds typed references to the views of the ds_adapter_widget_json layout: a LinearLayout root
 * with a JSONRecyclerView, a TextView and a plain View. Both inflate overloads inflate that layout
 * without attaching it, then hand the root to bind. bind looks up each child by id and builds an
 * immutable binding, or throws naming the first id it could not find.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.ds.core.R;
import com.tech.bbs.ds.utils.jsonrecyclerview.view.JSONRecyclerView;

public final class DsAdapterWidgetJsonBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JSONRecyclerView rvItemJson;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final View viewInterval;

  private DsAdapterWidgetJsonBinding(@NonNull LinearLayout rootView,
      @NonNull JSONRecyclerView rvItemJson, @NonNull TextView tvItemName,
      @NonNull View viewInterval) {
    this.rootView = rootView;
    this.rvItemJson = rvItemJson;
    this.tvItemName = tvItemName;
    this.viewInterval = viewInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterWidgetJsonBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent only the earliest one is
      // reported.
      id = R.id.rvItemJson;
      JSONRecyclerView rvItemJson = ViewBindings.findChildViewById(rootView, id);
      if (rvItemJson == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.viewInterval;
      View viewInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewInterval == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, and it requires the inflated root to
      // be a LinearLayout; any other root type throws ClassCastException here.
      return new DsAdapterWidgetJsonBinding((LinearLayout) rootView, rvItemJson, tvItemName,
          viewInterval);
    }
    // Example: if only viewInterval is absent, id still holds R.id.viewInterval, so the message
    // ends with its full resource name in package:id/viewInterval form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DsAdapterWidgetJsonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterWidgetJsonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root and not the parent; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.ds_adapter_widget_json, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
