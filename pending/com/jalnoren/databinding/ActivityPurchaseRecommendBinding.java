/*
 * Wraps the inflated activity_purchase_recommend layout, whose root is an AutoConstraintLayout
 * with no child views bound. Both inflate overloads end in bind, which only null-checks the root
 * and casts it.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoConstraintLayout;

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
    // The inflater gets the parent only for layout params and never attaches. Attaching is done
    // explicitly below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_purchase_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseRecommendBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not an AutoConstraintLayout.
    return new ActivityPurchaseRecommendBinding((AutoConstraintLayout) rootView);
  }
}
