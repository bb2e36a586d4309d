/*
 * Binds the adbase_we_media_welcome_insert layout, exposing its root and eight required children
 * as final fields. An instance is built by inflate, then bind, then the private constructor. bind
 * finds adIv, adTipIv, borderView, bottomIv, closeIv, closeRl, contentRl and parentRl in that
 * order and throws a NullPointerException with the resource name of the first one that is absent.
 * Since the fields are set once, a binding stays tied to the tree it was built from.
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

public final class AdbaseWeMediaWelcomeInsertBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final ImageView adTipIv;

  /**
   * Typed as View, so only the view's absence, not its class, can make bind fail.
   */
  @NonNull
  public final View borderView;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout closeRl;

  @NonNull
  public final AutoRelativeLayout contentRl;

  @NonNull
  public final AutoRelativeLayout parentRl;

  /**
   * Private so that callers must go through bind, which guarantees every argument is non-null.
   */
  private AdbaseWeMediaWelcomeInsertBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView adIv, @NonNull ImageView adTipIv, @NonNull View borderView,
      @NonNull ImageView bottomIv, @NonNull ImageView closeIv, @NonNull AutoRelativeLayout closeRl,
      @NonNull AutoRelativeLayout contentRl, @NonNull AutoRelativeLayout parentRl) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.borderView = borderView;
    this.bottomIv = bottomIv;
    this.closeIv = closeIv;
    this.closeRl = closeRl;
    this.contentRl = contentRl;
    this.parentRl = parentRl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseWeMediaWelcomeInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWeMediaWelcomeInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater. The branch below adds the root and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adbase_we_media_welcome_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWeMediaWelcomeInsertBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still holding its value. For example, a tree lacking
    // closeRl reports closeRl even if parentRl is also missing.
    missingId: {
      id = R.id.adIv;
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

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

      id = R.id.closeRl;
      AutoRelativeLayout closeRl = ViewBindings.findChildViewById(rootView, id);
      if (closeRl == null) {
        break missingId;
      }

      id = R.id.contentRl;
      AutoRelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.parentRl;
      AutoRelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
      if (parentRl == null) {
        break missingId;
      }

      // The cast means bind accepts only a tree whose top view is an AutoRelativeLayout; any other
      // root throws ClassCastException.
      return new AdbaseWeMediaWelcomeInsertBinding((AutoRelativeLayout) rootView, adIv, adTipIv,
          borderView, bottomIv, closeIv, closeRl, contentRl, parentRl);
    }
    // Looks up the readable resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
