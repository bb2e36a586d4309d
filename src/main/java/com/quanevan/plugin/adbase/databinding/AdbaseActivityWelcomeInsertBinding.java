package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Binding for a layout whose root must be an AutoRelativeLayout; otherwise bind throws
 * ClassCastException. There are no child lookups.
 */
public final class AdbaseActivityWelcomeInsertBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  private AdbaseActivityWelcomeInsertBinding(@NonNull AutoRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseActivityWelcomeInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseActivityWelcomeInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only gives layout params. attachToParent true
    // requires a non-null parent for addView.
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

    return new AdbaseActivityWelcomeInsertBinding((AutoRelativeLayout) rootView);
  }
}
