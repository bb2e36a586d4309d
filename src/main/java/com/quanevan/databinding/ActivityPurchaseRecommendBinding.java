/*
 * View binding for activity_purchase_recommend that exposes only the root AutoConstraintLayout,
 * since no child views are bound. inflate inflates without attaching, adds to the parent only on
 * request, then wraps the view through bind.
 */
package com.quanevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.R;
import com.tech.bbs.autolayout.widget.AutoConstraintLayout;

public final class ActivityPurchaseRecommendBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  private ActivityPurchaseRecommendBinding(@NonNull AutoConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_purchase_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseRecommendBinding bind(@NonNull View rootView) {
    // The null check runs although the parameter is @NonNull, because that annotation is not
    // enforced at runtime; the cast below throws if the root is another view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPurchaseRecommendBinding((AutoConstraintLayout) rootView);
  }
}
