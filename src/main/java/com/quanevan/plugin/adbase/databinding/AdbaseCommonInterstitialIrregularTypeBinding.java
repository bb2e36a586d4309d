/*
 * Binds the adbase_common_interstitial_irregular_type layout to typed fields for its images, close
 * control and two nested containers. inflate builds the tree and passes its root to bind. bind
 * finds six required children in a fixed order and either returns a binding with final fields or
 * throws naming the first id it could not find. The root is cast to AutoRelativeLayout, so the
 * layout's root must be one.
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
import com.quanevan.plugin.adbase.widget.InsertCloseView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseCommonInterstitialIrregularTypeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final InsertCloseView closeView;

  @NonNull
  public final AutoRelativeLayout contentRl;

  @NonNull
  public final AutoRelativeLayout parentRl;

  private AdbaseCommonInterstitialIrregularTypeBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView adIv, @NonNull ImageView adTipIv, @NonNull ImageView bottomIv,
      @NonNull InsertCloseView closeView, @NonNull AutoRelativeLayout contentRl,
      @NonNull AutoRelativeLayout parentRl) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.bottomIv = bottomIv;
    this.closeView = closeView;
    this.contentRl = contentRl;
    this.parentRl = parentRl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseCommonInterstitialIrregularTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so XML layout params on the root are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseCommonInterstitialIrregularTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching layout params. Attaching is done separately
    // so that the root, not the parent, is what gets bound. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.adbase_common_interstitial_irregular_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseCommonInterstitialIrregularTypeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed one leaves the missing id for the error below.
    int id;
    // Lookups run in field order and stop at the first null. Reaching the end of this block
    // without returning means id holds that missing view's id.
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

      return new AdbaseCommonInterstitialIrregularTypeBinding((AutoRelativeLayout) rootView, adIv,
          adTipIv, bottomIv, closeView, contentRl, parentRl);
    }
    // getResourceName gives a full name such as package:id/closeView, so a missing closeView is
    // reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
