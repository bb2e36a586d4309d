/*
 * Binds the banner fragment layout. The inflate methods load that layout and pass its root to
 * bind, which finds the content layout and the ViewPager2 under it. The returned object keeps
 * those two views and the root, so callers reach them without looking them up again. bind needs
 * the root to be an AutoRelativeLayout and both children to be present, or it throws.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.eshop.R;

/**
 * Each field is set once in the constructor and never reassigned, so one instance always refers to
 * a single inflated view tree.
 */
public final class BannerFragmentBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public BannerFragmentBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout contentLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // adding the view. Attaching is done explicitly below, so bind always receives the inflated
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.eshop_subs_fragment_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.llContent;
      AutoLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be an AutoRelativeLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new BannerFragmentBinding((AutoRelativeLayout) rootView, contentLayout, viewPager);
    }
    // Example: if llContent is found but viewPager is not, id still holds R.id.viewPager, so the
    // message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
