/*
 * Binds the adbase_common_interstitial_text_image_type layout, built from several custom view
 * types, to typed fields. inflate builds the tree and passes its root to bind. bind finds twelve
 * required children in a fixed order and either returns a binding with final fields or throws
 * NullPointerException naming the first missing id. Each field's declared type must match the view
 * the layout places at that id, and the root must be an AutoRelativeLayout.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.quanevan.plugin.adbase.widget.InsertCloseView;
import com.quanevan.widgets.RoundImageView;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.extensions.shadow.BBShadowView;
import com.tech.bbs.autolayout.widget.AutoNinePatchLinearLayout;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;

public final class AdbaseCommonInterstitialTextImageTypeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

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

  private AdbaseCommonInterstitialTextImageTypeBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull RoundImageView adIv, @NonNull ImageView adTipIv, @NonNull AutoLinearLayout adView,
      @NonNull BBShadowView bgView, @NonNull AutoStrokeTextView bottomTv,
      @NonNull AutoNinePatchLinearLayout bottomView, @NonNull Space closeLocationView,
      @NonNull InsertCloseView closeView, @NonNull AutoTextView desTv,
      @NonNull AutoRelativeLayout parentRl, @NonNull AutoStrokeTextView titleTv,
      @NonNull AutoNinePatchLinearLayout titleView) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static AdbaseCommonInterstitialTextImageTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so root layout params from XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseCommonInterstitialTextImageTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching manually keeps the returned view the
    // layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adbase_common_interstitial_text_image_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseCommonInterstitialTextImageTypeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed one leaves the missing id for the error below.
    int id;
    // Lookups go in alphabetical field order and stop at the first null. id then still holds that
    // view's id for the error below.
    missingId: {
      id = R.id.adIv;
      // The generic lookup casts to the variable's type, so a view of the wrong class at this id
      // throws ClassCastException instead of being reported as missing.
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
      // Example: with the first seven views found and closeView absent, the break skips desTv
      // through titleView and the message ends in id/closeView.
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

      // Reached only when all twelve lookups return non-null views. The root cast throws
      // ClassCastException for any other root type.
      return new AdbaseCommonInterstitialTextImageTypeBinding((AutoRelativeLayout) rootView, adIv,
          adTipIv, adView, bgView, bottomTv, bottomView, closeLocationView, closeView, desTv,
          parentRl, titleTv, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
