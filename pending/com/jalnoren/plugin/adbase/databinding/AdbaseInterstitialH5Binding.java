/*
 * Binds the layout R.layout.adbase_interstitial_h5, holding its AutoRelativeLayout root and eleven
 * child views, one of them a ViewStub. Both inflate overloads pass the unattached root to bind.
 * bind looks up each child in a fixed order and returns a fully populated binding, or throws a
 * NullPointerException naming the first id not found.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoFrameLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class AdbaseInterstitialH5Binding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with the narrowed AutoRelativeLayout type.
   */
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * Held as the stub itself. Inflating a ViewStub replaces it in the tree with the inflated
   * content, so after that this field still points at the removed stub, not at the new views.
   */
  @NonNull
  public final ViewStub VsImgParentRl;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final AutoRelativeLayout alWebContain;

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
   * Private so only bind, after its null checks, can create an instance.
   */
  private AdbaseInterstitialH5Binding(@NonNull AutoRelativeLayout root,
      @NonNull ViewStub VsImgParentRl, @NonNull ImageView adTipIv,
      @NonNull AutoRelativeLayout alWebContain, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull AutoFrameLayout llEmpty, @NonNull AutoRoundRelativeLayout rlClose,
      @NonNull AutoRelativeLayout rlTitleBar, @NonNull AutoRelativeLayout rlWebParent,
      @NonNull AutoTextView tvClose, @NonNull AutoTextView tvTitle) {
    this.root = root;
    this.VsImgParentRl = VsImgParentRl;
    this.adTipIv = adTipIv;
    this.alWebContain = alWebContain;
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
    return root;
  }

  @NonNull
  public static AdbaseInterstitialH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseInterstitialH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root and still applies parent's
    // layout params. The root is then added to parent only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.adbase_interstitial_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseInterstitialH5Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before every lookup, so on break it holds the view that failed. For
    // example, if VsImgParentRl and adTipIv resolve but al_web_contain does not, the block exits
    // after three steps and the message names al_web_contain.
    missingId: {
      id = R.id.VsImgParentRl;
      ViewStub VsImgParentRl = ViewBindings.findChildViewById(rootView, id);
      if (VsImgParentRl == null) {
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

      // Reached only after all eleven lookups succeed. The root must be an AutoRelativeLayout or
      // the cast throws.
      return new AdbaseInterstitialH5Binding((AutoRelativeLayout) rootView, VsImgParentRl, adTipIv,
          alWebContain, ivBack, ivClose, llEmpty, rlClose, rlTitleBar, rlWebParent, tvClose,
          tvTitle);
    }
    // The resource name makes the NullPointerException message name the view instead of an integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
