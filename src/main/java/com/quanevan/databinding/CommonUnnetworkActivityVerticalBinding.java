/*
 * Binds the vertical no-network layout, which uses the same two child ids as the horizontal one
 * but its own layout resource. Either inflate overload passes the new root to bind. bind resolves
 * the tip text, then the arrow icon, and stops at the first one absent, throwing with its resource
 * name.
 */
package com.quanevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class CommonUnnetworkActivityVerticalBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoTextView tipsText;

  @NonNull
  public final ImageView tipsArrowIcon;

  private CommonUnnetworkActivityVerticalBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoTextView tipsText, @NonNull ImageView tipsArrowIcon) {
    this.rootView = rootView;
    this.tipsText = tipsText;
    this.tipsArrowIcon = tipsArrowIcon;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUnnetworkActivityVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUnnetworkActivityVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the horizontal binding. The two holders share field
    // names and ids, but they remain distinct types.
    View root = inflater.inflate(R.layout.common_unnetwork_activity_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUnnetworkActivityVerticalBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.common_unnetwork_activity_tips;
      AutoTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.common_unnetwork_activity_tips_ar;
      ImageView tipsArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsArrowIcon == null) {
        break missingId;
      }

      // The root must be a linear layout of this type. A layout whose root type changed would pass
      // both lookups and then fail here with a ClassCastException.
      return new CommonUnnetworkActivityVerticalBinding((AutoLinearLayout) rootView, tipsText,
          tipsArrowIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
