/*
 * Wraps the root of the Recycier item layout in a binding that exposes only that root. No child
 * views are looked up, so bind has no missing-view failure; it checks only for null and casts.
 */
package com.jalnoren.plugin.googleverify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.googleverify.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;

/**
 *
 * Description:UI布局 ViewBinding Recycier item tv
 *
 */
public final class UmpVerifyRecycierItemTvBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  private UmpVerifyRecycierItemTvBinding(@NonNull AutoLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmpVerifyRecycierItemTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmpVerifyRecycierItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false so layout params fit parent. When attachToParent is
    // true, the next line attaches and parent must be non-null.
    View root = inflater.inflate(R.layout.ump_verify_recycier_item_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmpVerifyRecycierItemTvBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this check is what rejects a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not an AutoLinearLayout.
    return new UmpVerifyRecycierItemTvBinding((AutoLinearLayout) rootView);
  }
}
