/*
 * Binds the layout R.layout.adbase_insert_close, holding its root and three child views. Either
 * inflate overload feeds bind, which looks up bgView, closeIv and closeRl in that order. bind
 * returns a binding only when all three exist, and otherwise throws a NullPointerException naming
 * the first one missing.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseInsertCloseBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * Typed as plain View, so the lookup accepts whatever widget class the layout uses for this id.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout closeRl;

  private AdbaseInsertCloseBinding(@NonNull AutoRelativeLayout root, @NonNull View bgView,
      @NonNull ImageView closeIv, @NonNull AutoRelativeLayout closeRl) {
    this.root = root;
    this.bgView = bgView;
    this.closeIv = closeIv;
    this.closeRl = closeRl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdbaseInsertCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseInsertCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root. Attaching with a null
    // parent would throw.
    View root = inflater.inflate(R.layout.adbase_insert_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseInsertCloseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With three checks, a missing closeIv and closeRl would report only closeIv, since id is left
    // at the first failed step.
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

      // Casts the root to AutoRelativeLayout, so a layout with any other root type fails here with
      // a ClassCastException.
      return new AdbaseInsertCloseBinding((AutoRelativeLayout) rootView, bgView, closeIv, closeRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
