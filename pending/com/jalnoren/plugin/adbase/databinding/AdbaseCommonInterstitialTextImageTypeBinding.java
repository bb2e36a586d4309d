/*
 * Wraps one inflated interstitial layout and holds direct references to its root and twelve child
 * views, so callers reach them without repeated id lookups. Both inflate overloads end in bind,
 * which resolves every child by id and builds an instance only when all twelve are found. If any
 * child is missing, bind throws a NullPointerException naming that view's resource. All fields are
 * final and set once in the private constructor, so each reference stays fixed for the life of the
 * binding.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugin.adbase.widget.InsertCloseView;
import com.jalnoren.widgets.RoundImageView;
import com.ralbetec.jalnoren.autolayout.extensions.shadow.BBShadowView;
import com.ralbetec.jalnoren.autolayout.widget.AutoNinePatchLinearLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class AdbaseCommonInterstitialTextImageTypeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final RoundImageView adIv;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final AutoLinearLayout adView;

  @NonNull
  public final BBShadowView bgView;

  @NonNull
  public final AutoStrokeTextView bottomTv;

  @NonNull
  public final AutoNinePatchLinearLayout bottomView;

  @NonNull
  public final Space closeLocationView;

  @NonNull
  public final InsertCloseView closeView;

  @NonNull
  public final AutoTextView desTv;

  @NonNull
  public final AutoRelativeLayout parentRl;

  @NonNull
  public final AutoStrokeTextView titleTv;

  @NonNull
  public final AutoNinePatchLinearLayout titleView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AdbaseCommonInterstitialTextImageTypeBinding(@NonNull AutoRelativeLayout root,
      @NonNull RoundImageView adIv, @NonNull ImageView adTipIv, @NonNull AutoLinearLayout adView,
      @NonNull BBShadowView bgView, @NonNull AutoStrokeTextView bottomTv,
      @NonNull AutoNinePatchLinearLayout bottomView, @NonNull Space closeLocationView,
      @NonNull InsertCloseView closeView, @NonNull AutoTextView desTv,
      @NonNull AutoRelativeLayout parentRl, @NonNull AutoStrokeTextView titleTv,
      @NonNull AutoNinePatchLinearLayout titleView) {
    this.root = root;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.adView = adView;
    this.bgView = bgView;
    this.bottomTv = bottomTv;
    this.bottomView = bottomView;
    this.closeLocationView = closeLocationView;
    this.closeView = closeView;
    this.desTv = desTv;
    this.parentRl = parentRl;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdbaseCommonInterstitialTextImageTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater ignores the root's layout_ attributes and does not
    // attach the root. The caller must add the root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseCommonInterstitialTextImageTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching, because an attaching inflate returns the parent
    // rather than the layout's root. Passing parent still lets the inflater build layout params
    // for the root, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.adbase_common_interstitial_text_image_type, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseCommonInterstitialTextImageTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the view that
    // failed. Because the order is fixed, only the first missing view is reported. For example, if
    // adIv is found but adTipIv is not, the block exits at the second check and the message names
    // adTipIv's resource.
    missingId: {
      id = R.id.adIv;
      RoundImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.adView;
      AutoLinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bgView;
      BBShadowView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomTv;
      AutoStrokeTextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.bottomView;
      AutoNinePatchLinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.closeLocationView;
      Space closeLocationView = ViewBindings.findChildViewById(rootView, id);
      if (closeLocationView == null) {
        break missingId;
      }

      id = R.id.closeView;
      InsertCloseView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.desTv;
      AutoTextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.parentRl;
      AutoRelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
      if (parentRl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AutoStrokeTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      AutoNinePatchLinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. The cast requires the layout's root
      // to be an AutoRelativeLayout, or a ClassCastException is thrown.
      return new AdbaseCommonInterstitialTextImageTypeBinding((AutoRelativeLayout) rootView, adIv,
          adTipIv, adView, bgView, bottomTv, bottomView, closeLocationView, closeView, desTv,
          parentRl, titleTv, titleView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception text
    // is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
