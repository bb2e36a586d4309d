/*
 * Wraps one inflated instance of the adbase_exit_portrait layout and exposes its eight required
 * child views as typed final fields. Both inflate overloads end in bind, and bind can also be
 * called directly on a tree the caller already has. bind resolves every child id in a fixed order
 * and passes the views to the private constructor only when all of them are found. Otherwise it
 * throws, naming the first id that is missing.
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
import com.taldavex.magina.autolayout.widget.AutoFrameLayout;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class AdbaseExitPortraitBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final TextView adTipTextView;

  @NonNull
  public final AutoFrameLayout clickInterceptFl;

  @NonNull
  public final AutoRelativeLayout parentRL;

  @NonNull
  public final AutoRelativeLayout titleBgRL;

  @NonNull
  public final AutoTextView titleTv;

  @NonNull
  public final AutoLinearLayout videoLl;

  private AdbaseExitPortraitBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView adIv,
      @NonNull ImageView adTipIv, @NonNull TextView adTipTextView,
      @NonNull AutoFrameLayout clickInterceptFl, @NonNull AutoRelativeLayout parentRL,
      @NonNull AutoRelativeLayout titleBgRL, @NonNull AutoTextView titleTv,
      @NonNull AutoLinearLayout videoLl) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.adTipTextView = adTipTextView;
    this.clickInterceptFl = clickInterceptFl;
    this.parentRL = parentRL;
    this.titleBgRL = titleBgRL;
    this.titleTv = titleTv;
    this.videoLl = videoLl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseExitPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseExitPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so its layout params
    // apply to the root, and the view is added by hand below. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.adbase_exit_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseExitPortraitBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several views are absent
      // only the earliest is reported. For example, if adIv is found but adTipIv is not, id still
      // holds R.id.adTipIv when the block is left.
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

      id = R.id.clickInterceptFl;
      AutoFrameLayout clickInterceptFl = ViewBindings.findChildViewById(rootView, id);
      if (clickInterceptFl == null) {
        break missingId;
      }

      id = R.id.parentRL;
      AutoRelativeLayout parentRL = ViewBindings.findChildViewById(rootView, id);
      if (parentRL == null) {
        break missingId;
      }

      id = R.id.titleBgRL;
      AutoRelativeLayout titleBgRL = ViewBindings.findChildViewById(rootView, id);
      if (titleBgRL == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.videoLl;
      AutoLinearLayout videoLl = ViewBindings.findChildViewById(rootView, id);
      if (videoLl == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the top view of the tree is not an
      // AutoRelativeLayout, even if every child was found.
      return new AdbaseExitPortraitBinding((AutoRelativeLayout) rootView, adIv, adTipIv,
          adTipTextView, clickInterceptFl, parentRL, titleBgRL, titleTv, videoLl);
    }
    // Reached only through a break. getResourceName turns the stored integer id into its full
    // resource name, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
