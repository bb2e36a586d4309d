/*
 * Holds the root of the adbase_activity_welcome_insert layout; the layout names no child views, so
 * getRoot is the only accessor. Both inflate overloads end in bind, which rejects a null view and
 * casts the root to AutoRelativeLayout before storing it.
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
 * Binding class for the plugin.adbase module, view layout {@code res/layout/adbase_activity_welcome_insert.xml}.
 */
public final class AdbaseActivityWelcomeInsertBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  private AdbaseActivityWelcomeInsertBinding(@NonNull AutoRelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AdbaseActivityWelcomeInsertBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseActivityWelcomeInsertBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the new view layout parameters suited to
    // that parent; the optional addView below then attaches it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.adbase_activity_welcome_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseActivityWelcomeInsertBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is some other view type.
    return new AdbaseActivityWelcomeInsertBinding((AutoRelativeLayout) rootView);
  }
}
