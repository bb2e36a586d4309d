/*
 * Binds the adbase_interstitial_h5 layout. inflate produces the view tree, and bind checks that
 * all twelve required children are present before storing them with the AutoRelativeLayout root.
 * The children include a ViewStub, several image and text views, and nested layouts, each held in
 * a final field. Lookups stop at the first missing id, and the method then throws with that id's
 * resource name. So a binding either exists with every field set or is not created at all.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoFrameLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoRoundRelativeLayout;

public final class AdbaseInterstitialH5Binding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final AutoRelativeLayout alWebContain;

  @NonNull
  public final AutoRoundRelativeLayout debugClose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoFrameLayout llEmpty;

  @NonNull
  public final AutoRoundRelativeLayout rlClose;

  @NonNull
  public final AutoRelativeLayout rlTitleBar;

  @NonNull
  public final AutoRelativeLayout rlWebParent;

  @NonNull
  public final AutoTextView tvClose;

  @NonNull
  public final AutoTextView tvTitle;

  /**
   * Holds the stub itself, not the view it inflates. Once ViewStub.inflate runs, the stub removes
   * itself from the hierarchy, and this reference is no longer under the root.
   */
  @NonNull
  public final ViewStub vsImgParentRl;

  /**
   * The stub comes right after the root here, in the same place where bind looks it up first.
   */
  private AdbaseInterstitialH5Binding(@NonNull AutoRelativeLayout rootView,
      @NonNull ViewStub vsImgParentRl, @NonNull ImageView adTipIv,
      @NonNull AutoRelativeLayout alWebContain, @NonNull AutoRoundRelativeLayout debugClose,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull AutoFrameLayout llEmpty,
      @NonNull AutoRoundRelativeLayout rlClose, @NonNull AutoRelativeLayout rlTitleBar,
      @NonNull AutoRelativeLayout rlWebParent, @NonNull AutoTextView tvClose,
      @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.vsImgParentRl = vsImgParentRl;
    this.adTipIv = adTipIv;
    this.alWebContain = alWebContain;
    this.debugClose = debugClose;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llEmpty = llEmpty;
    this.rlClose = rlClose;
    this.rlTitleBar = rlTitleBar;
    this.rlWebParent = rlWebParent;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseInterstitialH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseInterstitialH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its layout params shape the root, while the explicit addView
    // below does the attaching. If attachToParent is true and parent is null, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.adbase_interstitial_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseInterstitialH5Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The stub is checked first, so when it is absent the message names it even if other views
      // are also missing.
      id = R.id.VsImgParentRl;
      ViewStub vsImgParentRl = ViewBindings.findChildViewById(rootView, id);
      if (vsImgParentRl == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.al_web_contain;
      AutoRelativeLayout alWebContain = ViewBindings.findChildViewById(rootView, id);
      if (alWebContain == null) {
        break missingId;
      }

      id = R.id.debug_close;
      // debugClose and rlClose share the AutoRoundRelativeLayout type, and both are required, so a
      // layout lacking either one cannot be bound.
      AutoRoundRelativeLayout debugClose = ViewBindings.findChildViewById(rootView, id);
      if (debugClose == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      AutoFrameLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rl_close;
      AutoRoundRelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      AutoRelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_web_parent;
      AutoRelativeLayout rlWebParent = ViewBindings.findChildViewById(rootView, id);
      if (rlWebParent == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AutoTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local is non-null by this point. The root cast throws ClassCastException if the top
      // view is of another type.
      return new AdbaseInterstitialH5Binding((AutoRelativeLayout) rootView, vsImgParentRl, adTipIv,
          alWebContain, debugClose, ivBack, ivClose, llEmpty, rlClose, rlTitleBar, rlWebParent,
          tvClose, tvTitle);
    }
    // Converts the id left by the last lookup into its resource name. For instance, a missing
    // tv_title yields a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
