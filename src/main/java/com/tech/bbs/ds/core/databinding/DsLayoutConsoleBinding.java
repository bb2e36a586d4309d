/*
 * Wraps the ds_layout_console layout: an AutoRelativeLayout root holding one RecyclerView,
 * rvContent. inflate builds the tree and passes its root to bind, which finds rvContent and
 * returns the binding, or throws with the resource name if it is missing.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.ds.core.R;

public final class DsLayoutConsoleBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * The list view found under id rvContent; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvContent;

  private DsLayoutConsoleBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsLayoutConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsLayoutConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_layout_console, parent, false);
    // Requires a non-null parent when attachToParent is true; the root is attached here, not by
    // the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsLayoutConsoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new DsLayoutConsoleBinding((AutoRelativeLayout) rootView, rvContent);
    }
    // id still holds R.id.rvContent, the only id tried, so the message always names rvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
