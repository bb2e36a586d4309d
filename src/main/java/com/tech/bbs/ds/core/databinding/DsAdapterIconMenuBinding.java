/*
 * Binds the ds_adapter_icon_menu layout, which exposes no child views, so the binding carries only
 * its AutoRelativeLayout root. The inflate methods create the root, and bind wraps it without any
 * lookups.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.ds.core.R;

public final class DsAdapterIconMenuBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  private DsAdapterIconMenuBinding(@NonNull AutoRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterIconMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterIconMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_adapter_icon_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterIconMenuBinding bind(@NonNull View rootView) {
    // Because no child is looked up, this is the only check. A null view fails here with the
    // message "rootView", before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DsAdapterIconMenuBinding((AutoRelativeLayout) rootView);
  }
}
