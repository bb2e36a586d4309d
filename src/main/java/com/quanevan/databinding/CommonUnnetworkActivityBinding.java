/*
 * Binds the no-network layout: a linear root holding a tip text and an arrow icon. inflate builds
 * the view tree and hands its root to bind. bind finds both children by id in a fixed order and
 * returns the holder, or throws with the resource name of the first id it could not find.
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

public final class CommonUnnetworkActivityBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoTextView tipsText;

  @NonNull
  public final ImageView tipsArrowIcon;

  private CommonUnnetworkActivityBinding(@NonNull AutoLinearLayout rootView,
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
  public static CommonUnnetworkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a root without parent-derived layout parameters, left
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUnnetworkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_unnetwork_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUnnetworkActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // The tip text is checked before the arrow icon, so a layout missing both reports this id.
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

      return new CommonUnnetworkActivityBinding((AutoLinearLayout) rootView, tipsText,
          tipsArrowIcon);
    }
    // This line is reached only via break, when id holds the constant of the view that was null;
    // getResourceName turns that id into its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
