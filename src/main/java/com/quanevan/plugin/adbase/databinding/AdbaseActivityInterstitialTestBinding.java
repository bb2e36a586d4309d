/*
 * View binding for the interstitial test layout, whose root is an AutoRelativeLayout with no child
 * views bound. Both inflate overloads inflate without attaching, optionally add the root to the
 * parent, then hand it to bind. bind only casts the root and wraps it.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseActivityInterstitialTestBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  private AdbaseActivityInterstitialTestBinding(@NonNull AutoRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseActivityInterstitialTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseActivityInterstitialTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView below attaches only on request while the parent
    // still supplies layout params. attachToParent with a null parent throws NullPointerException.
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

    return new AdbaseActivityInterstitialTestBinding((AutoRelativeLayout) rootView);
  }
}
