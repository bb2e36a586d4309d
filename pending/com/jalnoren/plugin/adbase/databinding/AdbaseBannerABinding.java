/*
 * Binds the adbase_banner_a layout, giving typed, non-null access to its three image views, two
 * text views and round icon. inflate builds the view tree and passes its root to bind, which looks
 * up each required child by id in a fixed order and creates the instance only when every one is
 * found. A missing child stops the lookup at once and is reported by resource name, so an existing
 * instance always holds every view. All fields are final and set once in the private constructor.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.widgets.RoundImageView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

/**
 * Binding class for the plugin.adbase module, view layout {@code res/layout/adbase_banner_a.xml}.
 */
public final class AdbaseBannerABinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView adTipIv;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final AppCompatImageView bigImageIv;

  @NonNull
  public final AutoTextView descriptionTv;

  @NonNull
  public final RoundImageView iconIv;

  @NonNull
  public final AutoRelativeLayout containerLayout;

  @NonNull
  public final AutoTextView titleTv;

  private AdbaseBannerABinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull AppCompatImageView adTipIv, @NonNull AppCompatImageView bgIv,
      @NonNull AppCompatImageView bigImageIv, @NonNull AutoTextView descriptionTv,
      @NonNull RoundImageView iconIv, @NonNull AutoRelativeLayout containerLayout,
      @NonNull AutoTextView titleTv) {
    this.rootLayout = rootLayout;
    this.adTipIv = adTipIv;
    this.bgIv = bgIv;
    this.bigImageIv = bigImageIv;
    this.descriptionTv = descriptionTv;
    this.iconIv = iconIv;
    this.containerLayout = containerLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AdbaseBannerABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseBannerABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach stays false; addView then attaches only
    // on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adbase_banner_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseBannerABinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on break, it still holds the id that was not found; if
    // several are missing, only the first in the order adTipIv, bgIv, bigImageIv, desTv, iconIv,
    // titleTv is reported.
    missingId: {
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

      // The view with id desTv is stored in the field descriptionTv.
      id = R.id.desTv;
      AutoTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      RoundImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // containerLayout is not looked up among the children but is the root itself, so it and
      // getRoot return the same object; the cast throws ClassCastException if the root is not an
      // AutoRelativeLayout.
      AutoRelativeLayout containerLayout = (AutoRelativeLayout) rootView;

      id = R.id.titleTv;
      AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new AdbaseBannerABinding((AutoRelativeLayout) rootView, adTipIv, bgIv, bigImageIv,
          descriptionTv, iconIv, containerLayout, titleTv);
    }
    // getResourceName turns the int id into its full name, so a missing titleTv yields a message
    // ending in the package name, a colon and id/titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
