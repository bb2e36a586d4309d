/*
 * View binding for the refresh layout, whose root RelativeLayout is exposed twice: through getRoot
 * and as the public refresh field. Inflation goes through bind, which throws NullPointerException
 * on a null root and otherwise casts it without looking up any child.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.plugin.adbase.R;

public final class AdbaseActivityRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout refresh;

  private AdbaseActivityRefreshBinding(@NonNull RelativeLayout rootView,
                                       @NonNull RelativeLayout refresh) {
    this.rootView = rootView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseActivityRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseActivityRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding manually keeps the inflated root as the value passed to
    // bind, rather than the parent.
    View root = inflater.inflate(R.layout.adbase_activity_refresh, parent, false);
    // attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseActivityRefreshBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The refresh field is the root itself, not a child found by id, so both fields reference the
    // same view.
    RelativeLayout refresh = (RelativeLayout) rootView;

    return new AdbaseActivityRefreshBinding((RelativeLayout) rootView, refresh);
  }
}
