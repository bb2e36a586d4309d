/*
 * Binds the adbase_banner_h5 layout: it finds the adTipIv image, the al_contain container and the
 * bgIv image under the root, and keeps the root under two names. inflate creates the views and
 * calls bind; bind either returns a binding with every field set or throws NullPointerException
 * naming the first absent view. The instance holds only final references.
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
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Binding class for the plugin.adbase module, view layout {@code res/layout/adbase_banner_h5.xml}.
 */
public final class AdbaseBannerH5Binding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView adTipIv;

  @NonNull
  public final AutoRelativeLayout containerLayout;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final AutoRelativeLayout rootRelative;

  private AdbaseBannerH5Binding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull AppCompatImageView adTipIv, @NonNull AutoRelativeLayout containerLayout,
      @NonNull AppCompatImageView bgIv, @NonNull AutoRelativeLayout rootRelative) {
    this.rootLayout = rootLayout;
    this.adTipIv = adTipIv;
    this.containerLayout = containerLayout;
    this.bgIv = bgIv;
    this.rootRelative = rootRelative;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AdbaseBannerH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseBannerH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it provide layout parameters; attaching happens
    // only through the addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.adbase_banner_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseBannerH5Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order adTipIv, al_contain, bgIv, and id always holds the current one, so
    // a break leaves the id of the first missing view for the error message.
    missingId: {
      id = R.id.adTipIv;
      AppCompatImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.al_contain;
      AutoRelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.bgIv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      // rootRelative is the root itself, not a child, so rootRelative, rootLayout and getRoot all
      // refer to one view.
      AutoRelativeLayout rootRelative = (AutoRelativeLayout) rootView;

      return new AdbaseBannerH5Binding((AutoRelativeLayout) rootView, adTipIv, containerLayout,
          bgIv, rootRelative);
    }
    // The int id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
