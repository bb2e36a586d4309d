/*
 * Binds the adbase_banner_h5 layout to typed view fields. inflate builds the view tree and passes
 * its root to bind, which finds each required child by id and either returns a binding with final
 * fields or throws naming the first id it failed to find. The layout root must be an
 * AutoRelativeLayout.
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
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseBannerH5Binding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView adTipIv;

  @NonNull
  public final AutoRelativeLayout alContain;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final AutoRelativeLayout container;

  private AdbaseBannerH5Binding(@NonNull AutoRelativeLayout rootView,
      @NonNull AppCompatImageView adTipIv, @NonNull AutoRelativeLayout alContain,
      @NonNull AppCompatImageView bgIv, @NonNull AutoRelativeLayout container) {
    this.rootView = rootView;
    this.adTipIv = adTipIv;
    this.alContain = alContain;
    this.bgIv = bgIv;
    this.container = container;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseBannerH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseBannerH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching, so the returned view is the layout root. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adbase_banner_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseBannerH5Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed one leaves the missing id for the error below.
    int id;
    // Example: if adTipIv is found but al_contain is not, id still holds R.id.al_contain, the
    // break skips the bgIv lookup, and the error names al_contain.
    missingId: {
      id = R.id.adTipIv;
      AppCompatImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.al_contain;
      AutoRelativeLayout alContain = ViewBindings.findChildViewById(rootView, id);
      if (alContain == null) {
        break missingId;
      }

      id = R.id.bgIv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      return new AdbaseBannerH5Binding((AutoRelativeLayout) rootView, adTipIv, alContain, bgIv,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
