/*
 * View binding for banner layout A: an AutoRelativeLayout root with tip, background and large
 * images, an icon, and title and description texts. bind finds six children by id in turn, leaves
 * a labelled block on the first null, and puts that id's resource name in a NullPointerException.
 * The container field is not looked up but is the root view cast again, so getRoot and container
 * return the same object.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.quanevan.widgets.RoundImageView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class AdbaseBannerABinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView adTipIv;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final AppCompatImageView bigImageIv;

  @NonNull
  public final AutoTextView descTv;

  @NonNull
  public final RoundImageView iconIv;

  @NonNull
  public final AutoRelativeLayout container;

  @NonNull
  public final AutoTextView titleTv;

  private AdbaseBannerABinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AppCompatImageView adTipIv, @NonNull AppCompatImageView bgIv,
      @NonNull AppCompatImageView bigImageIv, @NonNull AutoTextView descTv,
      @NonNull RoundImageView iconIv, @NonNull AutoRelativeLayout container,
      @NonNull AutoTextView titleTv) {
    this.rootView = rootView;
    this.adTipIv = adTipIv;
    this.bgIv = bgIv;
    this.bigImageIv = bigImageIv;
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.container = container;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseBannerABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseBannerABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; with attachToParent it is added to parent afterwards, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.adbase_banner_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseBannerABinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: adTipIv first, titleTv
      // last.
      id = R.id.adTipIv;
      AppCompatImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.bgIv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bigImageIv;
      AppCompatImageView bigImageIv = ViewBindings.findChildViewById(rootView, id);
      if (bigImageIv == null) {
        break missingId;
      }

      // The view with id desTv is bound to the descTv field.
      id = R.id.desTv;
      AutoTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      RoundImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // No lookup happens here because container is the root itself, so this step cannot fail, and
      // id keeps iconIv's id until titleTv is assigned. A root of another type throws
      // ClassCastException here.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      id = R.id.titleTv;
      AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Every lookup succeeded, so the binding is built with the root and container as the same
      // view.
      return new AdbaseBannerABinding((AutoRelativeLayout) rootView, adTipIv, bgIv, bigImageIv,
          descTv, iconIv, container, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
