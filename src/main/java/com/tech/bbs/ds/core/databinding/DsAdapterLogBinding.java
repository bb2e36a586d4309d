/*
 * Binds the ds_adapter_log layout: a RelativeLayout root holding a RecyclerView of tags and a
 * RedTextView for the message. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up rvTag first and then tvMsg, and throws for whichever is missing first.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.ds.core.R;
import com.tech.bbs.ds.ui.widget.RedTextView;

public final class DsAdapterLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final RedTextView tvMsg;

  private DsAdapterLogBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvTag,
      @NonNull RedTextView tvMsg) {
    this.rootView = rootView;
    this.rvTag = rvTag;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params at this point. Attaching happens separately and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ds_adapter_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      // The lookup is typed by the assignment. A view with this id that is not a RedTextView fails
      // with ClassCastException here rather than returning null.
      RedTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new DsAdapterLogBinding((RelativeLayout) rootView, rvTag, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
