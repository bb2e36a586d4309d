/*
 * Wraps the root view of the adbase_activity_interstitial_test layout, which names no child views,
 * so the root is the only state an instance keeps. The one-argument inflate passes no parent to
 * the three-argument inflate, which inflates the layout, attaches it if asked and hands the view
 * to bind.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Binding class for the plugin.adbase module, view layout {@code res/layout/adbase_activity_interstitial_test.xml}.
 */
public final class AdbaseActivityInterstitialTestBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  private AdbaseActivityInterstitialTestBinding(@NonNull AutoRelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AdbaseActivityInterstitialTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseActivityInterstitialTestBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false so its LayoutParams are applied without
    // attaching, and attaching is done by hand; with attachToParent true, parent must not be null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adbase_activity_interstitial_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseActivityInterstitialTestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AutoRelativeLayout makes this cast throw ClassCastException.
    return new AdbaseActivityInterstitialTestBinding((AutoRelativeLayout) rootView);
  }
}
