/*
 * Binds the adbase_common_interstitial_irregular_type layout, giving non-null handles to three
 * image views, the close view and two nested AutoRelativeLayout containers. Both inflate overloads
 * lead to bind, which searches the root's descendants for each id in turn and builds the instance
 * only if all six are present. The first absent id stops the search and is thrown as a
 * NullPointerException carrying its resource name. Each field is final and assigned once by the
 * private constructor, so a binding never holds a null view.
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
import com.jalnoren.plugin.adbase.widget.InsertCloseView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Binding class for the plugin.adbase module, view layout {@code res/layout/adbase_common_interstitial_irregular_type.xml}.
 */
public final class AdbaseCommonInterstitialIrregularTypeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final InsertCloseView closeView;

  @NonNull
  public final AutoRelativeLayout contentLayout;

  @NonNull
  public final AutoRelativeLayout parentLayout;

  private AdbaseCommonInterstitialIrregularTypeBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull ImageView adIv, @NonNull ImageView adTipIv, @NonNull ImageView bottomIv,
      @NonNull InsertCloseView closeView, @NonNull AutoRelativeLayout contentLayout,
      @NonNull AutoRelativeLayout parentLayout) {
    this.rootLayout = rootLayout;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.bottomIv = bottomIv;
    this.closeView = closeView;
    this.contentLayout = contentLayout;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AdbaseCommonInterstitialIrregularTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseCommonInterstitialIrregularTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated view fitting layout parameters while attach stays false;
    // attachToParent true then adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.adbase_common_interstitial_irregular_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseCommonInterstitialIrregularTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing view; with
    // several missing, the first in the order adIv, adTipIv, bottomIv, closeView, contentRl,
    // parentRl is the one reported.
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

      id = R.id.bottomIv;
      ImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomIv == null) {
        break missingId;
      }

      id = R.id.closeView;
      InsertCloseView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      // The ids contentRl and parentRl are exposed as the fields contentLayout and parentLayout.
      id = R.id.contentRl;
      AutoRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.parentRl;
      AutoRelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The root is cast without a lookup and throws ClassCastException if the layout's root is
      // not an AutoRelativeLayout.
      return new AdbaseCommonInterstitialIrregularTypeBinding((AutoRelativeLayout) rootView, adIv,
          adTipIv, bottomIv, closeView, contentLayout, parentLayout);
    }
    // The failing int id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
