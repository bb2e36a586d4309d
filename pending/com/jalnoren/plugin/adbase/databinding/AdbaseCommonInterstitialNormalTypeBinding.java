/*
 * Binds the adbase_common_interstitial_normal_type layout, holding non-null references to four
 * image-style views, a tip text view, a border view, the close view and two AutoRelativeLayout
 * containers. inflate creates the view tree and passes its root to bind, which checks eight ids
 * one after another and creates the instance only when all are found. On the first absent id it
 * throws a NullPointerException with that id's resource name, so callers never see a partly filled
 * binding. Fields are final, set once by the private constructor and read directly by callers.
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
import com.jalnoren.plugin.adbase.widget.InsertCloseView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Binding class for the plugin.adbase module, view layout {@code res/layout/adbase_common_interstitial_normal_type.xml}.
 */
public final class AdbaseCommonInterstitialNormalTypeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final ImageView adTipIv;

  /**
   * borderView is held as a plain View, so only View methods are available on it without a further
   * cast.
   */
  @NonNull
  public final TextView adTipTextView;

  @NonNull
  public final View borderView;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final InsertCloseView closeView;

  @NonNull
  public final AutoRelativeLayout contentLayout;

  @NonNull
  public final AutoRelativeLayout parentLayout;

  private AdbaseCommonInterstitialNormalTypeBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull ImageView adIv, @NonNull ImageView adTipIv, @NonNull TextView adTipTextView,
      @NonNull View borderView, @NonNull ImageView bottomIv, @NonNull InsertCloseView closeView,
      @NonNull AutoRelativeLayout contentLayout, @NonNull AutoRelativeLayout parentLayout) {
    this.rootLayout = rootLayout;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.adTipTextView = adTipTextView;
    this.borderView = borderView;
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
  public static AdbaseCommonInterstitialNormalTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseCommonInterstitialNormalTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is left to the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adbase_common_interstitial_normal_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseCommonInterstitialNormalTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so a break leaves it on the missing view; the order adIv,
    // adTipIv, adTipTextView, borderView, bottomIv, closeView, contentRl, parentRl decides which
    // id is reported when several are absent.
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

      id = R.id.adTipTextView;
      TextView adTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTipTextView == null) {
        break missingId;
      }

      id = R.id.borderView;
      // findChildViewById is generic, so each result is cast to the variable's type; a view with a
      // matching id but another class throws ClassCastException instead of breaking out.
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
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

      return new AdbaseCommonInterstitialNormalTypeBinding((AutoRelativeLayout) rootView, adIv,
          adTipIv, adTipTextView, borderView, bottomIv, closeView, contentLayout, parentLayout);
    }
    // getResourceName maps the int id to its full name so the thrown message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
