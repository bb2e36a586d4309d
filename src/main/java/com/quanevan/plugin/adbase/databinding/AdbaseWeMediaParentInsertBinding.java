/*
 * Binds the adbase_we_media_parent_insert layout: the root AutoRelativeLayout plus eight required
 * children, including an AutoRoundImageView, a TextView and a plain View. inflate produces the
 * tree and passes it to bind. bind looks up each child by id in a fixed order, stops at the first
 * one that is absent, and throws a NullPointerException carrying that id's resource name. On
 * success the private constructor stores each reference in a final field, and callers reach the
 * top of the tree through getRoot.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.autolayout.widget.AutoRoundImageView;

public final class AdbaseWeMediaParentInsertBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView adIv;

  @NonNull
  public final AutoRelativeLayout adIvParentRl;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final TextView adTipTextView;

  /**
   * Declared as plain View, so any view type with this id passes. The other fields fail with
   * ClassCastException if their id belongs to a view of an incompatible class.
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
   * Only bind calls this, and only with references it has already null-checked.
   */
  private AdbaseWeMediaParentInsertBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView adIv, @NonNull AutoRelativeLayout adIvParentRl,
      @NonNull ImageView adTipIv, @NonNull TextView adTipTextView, @NonNull View borderView,
      @NonNull ImageView bottomIv, @NonNull ImageView closeIv,
      @NonNull AutoRelativeLayout contentRl) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static AdbaseWeMediaParentInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWeMediaParentInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so requesting attachment with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.adbase_we_media_parent_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWeMediaParentInsertBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and the first null breaks out with id still set, so at most one
    // missing view is reported even when several are absent.
    missingId: {
      id = R.id.adIv;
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

      id = R.id.borderView;
      // This lookup can fail only when the id is absent, never because of the view's type.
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

      // Reached only after all eight lookups succeeded. The root cast throws ClassCastException if
      // the top view is not an AutoRelativeLayout.
      return new AdbaseWeMediaParentInsertBinding((AutoRelativeLayout) rootView, adIv, adIvParentRl,
          adTipIv, adTipTextView, borderView, bottomIv, closeIv, contentRl);
    }
    // Converts the failing int id to its resource name so the message identifies the view, for
    // example a name ending in contentRl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
