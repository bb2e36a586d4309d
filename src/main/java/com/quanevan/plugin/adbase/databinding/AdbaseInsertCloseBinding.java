/*
 * Binds the adbase_insert_close layout by checking that its three required children exist, then
 * holds them and the AutoRelativeLayout root as final fields. Both inflate overloads finish in
 * bind, which looks up bgView, closeIv and closeRl in that order and throws on the first one that
 * is missing.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseInsertCloseBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout closeRl;

  private AdbaseInsertCloseBinding(@NonNull AutoRelativeLayout rootView, @NonNull View bgView,
      @NonNull ImageView closeIv, @NonNull AutoRelativeLayout closeRl) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeIv = closeIv;
    this.closeRl = closeRl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseInsertCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseInsertCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; that happens by hand below. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adbase_insert_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseInsertCloseBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.closeRl;
      AutoRelativeLayout closeRl = ViewBindings.findChildViewById(rootView, id);
      if (closeRl == null) {
        break missingId;
      }

      // Only reached once all three lookups succeed, and the cast needs the root itself to be an
      // AutoRelativeLayout.
      return new AdbaseInsertCloseBinding((AutoRelativeLayout) rootView, bgView, closeIv, closeRl);
    }
    // id is the value set just before the lookup that failed, for example R.id.closeRl when only
    // closeRl is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
