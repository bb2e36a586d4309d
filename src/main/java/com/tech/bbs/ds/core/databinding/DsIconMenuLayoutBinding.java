/*
 * Wraps the ds_icon_menu_layout layout, whose root is an AutoLinearLayout holding an
 * AppCompatImageView under ivIcon and an AutoTextView under tvName. inflate builds the tree and
 * passes the root to bind. bind finds both children in order and builds the binding, or throws
 * naming the first one missing.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.ds.core.R;

public final class DsIconMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AutoTextView tvName;

  private DsIconMenuLayoutBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AutoTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    // Returns the same root instance, stored at construction, on every call.
    return rootView;
  }

  @NonNull
  public static DsIconMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsIconMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_icon_menu_layout, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsIconMenuLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DsIconMenuLayoutBinding((AutoLinearLayout) rootView, ivIcon, tvName);
    }
    // Reached only after a break. getResourceName turns the int left in id into a readable name in
    // package:type/entry form, such as one ending in id/tvName when only the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
