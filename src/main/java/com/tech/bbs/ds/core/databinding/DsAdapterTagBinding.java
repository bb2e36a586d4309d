/*
 * Binds the ds_adapter_tag layout: a LinearLayout root holding one RedTextView, exposed as tvTag.
 * The inflate overloads inflate the layout and pass its root to bind, which resolves that single
 * child before constructing the binding.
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

public final class DsAdapterTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RedTextView tvTag;

  private DsAdapterTagBinding(@NonNull LinearLayout rootView, @NonNull RedTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params. The root is added only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.ds_adapter_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named tvTag, but the resource id it is found by is tv_tag. Searching the
      // layout for tvTag will not find the view.
      id = R.id.tv_tag;
      RedTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DsAdapterTagBinding((LinearLayout) rootView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
