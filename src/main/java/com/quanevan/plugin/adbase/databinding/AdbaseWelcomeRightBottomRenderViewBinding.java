/*
 * Binds the right-bottom welcome render layout, exposing its two image views and its
 * AutoRelativeLayout root as fields. inflate creates the view tree, optionally adds it to a
 * parent, and then delegates to bind. bind resolves the children in a fixed order and either
 * returns a fully populated binding or throws on the first ID it cannot find.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseWelcomeRightBottomRenderViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final AppCompatImageView adTipIv;

  private AdbaseWelcomeRightBottomRenderViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView adIv, @NonNull AppCompatImageView adTipIv) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseWelcomeRightBottomRenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWelcomeRightBottomRenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so it returns the inflated root itself; if it
    // attached, it would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.adbase_welcome_right_bottom_render_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWelcomeRightBottomRenderViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the error path: a successful lookup sequence returns from inside it,
    // and any null result breaks out with id still set to the view that was missing.
    missingId: {
      id = R.id.adIv;
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      AppCompatImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      return new AdbaseWelcomeRightBottomRenderViewBinding((AutoRelativeLayout) rootView, adIv,
          adTipIv);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form, so the
    // message names the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
