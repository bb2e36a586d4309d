/*
 * Binds the ds_adapter_network_content layout, whose LinearLayout root holds two RedTextViews and
 * a plain View. The inflate overloads inflate the layout and delegate to bind. bind resolves
 * tvContent, tvName and viewInterval in that order. The first missing child stops the sequence
 * with an exception, so the constructor only ever receives three non-null views.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.ds.core.R;
import com.tech.bbs.ds.ui.widget.RedTextView;

public final class DsAdapterNetworkContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RedTextView tvContent;

  @NonNull
  public final RedTextView tvName;

  @NonNull
  public final View viewInterval;

  private DsAdapterNetworkContentBinding(@NonNull LinearLayout rootView,
      @NonNull RedTextView tvContent, @NonNull RedTextView tvName, @NonNull View viewInterval) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.viewInterval = viewInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterNetworkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterNetworkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The root is attached below just when attachToParent is
    // true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_adapter_network_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterNetworkContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching. For example, if tvContent and tvName are found but
    // viewInterval is absent, the break leaves id as R.id.viewInterval.
    missingId: {
      id = R.id.tvContent;
      RedTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      RedTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewInterval;
      // viewInterval is typed as plain View, so any view with this id satisfies the lookup
      // regardless of its class.
      View viewInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewInterval == null) {
        break missingId;
      }

      // Unlike most of the sibling bindings, this root is cast to LinearLayout, so the layout's
      // top element must be one.
      return new DsAdapterNetworkContentBinding((LinearLayout) rootView, tvContent, tvName,
          viewInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
