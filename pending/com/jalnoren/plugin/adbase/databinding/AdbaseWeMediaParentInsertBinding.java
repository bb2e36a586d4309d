/*
 * Binds the adbase_we_media_parent_insert layout into one object holding its AutoRelativeLayout
 * root and eight required children of mixed types. The inflate overloads inflate the layout,
 * optionally add it to a parent, and hand the root to bind. bind resolves the eight IDs in a fixed
 * order. It returns a binding only when all eight are found, and otherwise throws a
 * NullPointerException naming the first absent ID. Each child's declared type is enforced when the
 * lookup result is assigned.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseWeMediaParentInsertBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * Typed as AutoRoundImageView, so the view with ID adIv must be that class or a subclass.
   */
  @NonNull
  public final AutoRoundImageView adIv;

  @NonNull
  public final AutoRelativeLayout adIvParentRl;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final TextView adTipTextView;

  /**
   * Declared as plain View, so any view class with ID borderView satisfies the lookup.
   */
  @NonNull
  public final View borderView;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout contentRl;

  /**
   * Reached only from bind, once all eight lookups have returned non-null views.
   */
  private AdbaseWeMediaParentInsertBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoRoundImageView adIv, @NonNull AutoRelativeLayout adIvParentRl,
      @NonNull ImageView adTipIv, @NonNull TextView adTipTextView, @NonNull View borderView,
      @NonNull ImageView bottomIv, @NonNull ImageView closeIv,
      @NonNull AutoRelativeLayout contentRl) {
    this.root = root;
    this.adIv = adIv;
    this.adIvParentRl = adIvParentRl;
    this.adTipIv = adTipIv;
    this.adTipTextView = adTipTextView;
    this.borderView = borderView;
    this.bottomIv = bottomIv;
    this.closeIv = closeIv;
    this.contentRl = contentRl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdbaseWeMediaParentInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWeMediaParentInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind then casts. If it were
    // true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.adbase_we_media_parent_insert, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWeMediaParentInsertBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Breaking from this block on the first null lookup skips the return and leaves id set to the
    // ID that failed.
    missingId: {
      id = R.id.adIv;
      // The generic lookup is cast to the declared type on assignment, so a view of the wrong
      // class throws ClassCastException here instead of being reported as missing.
      AutoRoundImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adIvParentRl;
      AutoRelativeLayout adIvParentRl = ViewBindings.findChildViewById(rootView, id);
      if (adIvParentRl == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.adTipTextView;
      TextView adTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTipTextView == null) {
        break missingId;
      }

      // Lookups run in this order, so if borderView and contentRl are both absent, only
      // R.id.borderView appears in the exception.
      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.bottomIv;
      ImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentRl;
      AutoRelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      // The root view must be an AutoRelativeLayout, or this cast throws.
      return new AdbaseWeMediaParentInsertBinding((AutoRelativeLayout) rootView, adIv, adIvParentRl,
          adTipIv, adTipTextView, borderView, bottomIv, closeIv, contentRl);
    }
    // getResourceName gives the readable package:type/entry form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
