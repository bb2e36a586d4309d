/*
 * Wraps the recommen_dation_view layout, whose root holds a ViewPager2 and a linear layout for
 * dots, and exposes both through final fields. inflate creates the layout unattached, adds it to a
 * parent only on request, and delegates to bind. Bind requires both children and throws a
 * NullPointerException naming the first absent id.
 */
package com.jalnoren.plugin.welcomeview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnoren.plugin.welcomeview.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class RecommenDationViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout dotsLayout;

  @NonNull
  public final ViewPager2 recommendationPager;

  private RecommenDationViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout dotsLayout, @NonNull ViewPager2 recommendationPager) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.recommendationPager = recommendationPager;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommenDationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommenDationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommen_dation_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommenDationViewBinding bind(@NonNull View rootView) {
    int id;
    // On each failed lookup the break leaves id pointing at the missing child, e.g.
    // R.id.vp_recommendation when only the pager is absent, so the message names that view.
    missingId: {
      id = R.id.ll_dots;
      AutoLinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.vp_recommendation;
      ViewPager2 recommendationPager = ViewBindings.findChildViewById(rootView, id);
      if (recommendationPager == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not an
      // AutoRelativeLayout; it runs only after both children are found.
      return new RecommenDationViewBinding((AutoRelativeLayout) rootView, dotsLayout,
          recommendationPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
