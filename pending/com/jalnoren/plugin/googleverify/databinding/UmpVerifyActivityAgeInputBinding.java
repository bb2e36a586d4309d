/*
 * Binds a layout whose root holds two ViewStub children, found by their landscape and portrait
 * ids, and exposes both stubs as fields; nothing here inflates either stub. The inflate overloads
 * build the tree and pass it to bind. bind returns a binding only when both stubs are present, and
 * otherwise throws naming the first absent id.
 */
package com.jalnoren.plugin.googleverify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.googleverify.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class UmpVerifyActivityAgeInputBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Holds the stub itself; once a ViewStub is inflated it removes itself from its parent, so this
   * reference then points to a view no longer in the tree.
   */
  @NonNull
  public final ViewStub umpVerifyTypeSelectLandscape;

  @NonNull
  public final ViewStub umpVerifyTypeSelectPortrait;

  private UmpVerifyActivityAgeInputBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ViewStub umpVerifyTypeSelectLandscape,
      @NonNull ViewStub umpVerifyTypeSelectPortrait) {
    this.rootView = rootView;
    this.umpVerifyTypeSelectLandscape = umpVerifyTypeSelectLandscape;
    this.umpVerifyTypeSelectPortrait = umpVerifyTypeSelectPortrait;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmpVerifyActivityAgeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmpVerifyActivityAgeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ump_verify_activity_age_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmpVerifyActivityAgeInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ump_verify_type_select_landscape;
      ViewStub umpVerifyTypeSelectLandscape = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyTypeSelectLandscape == null) {
        break missingId;
      }

      // Reached only after the landscape stub is found, so if both stubs are absent only
      // ump_verify_type_select_landscape is reported.
      id = R.id.ump_verify_type_select_portrait;
      ViewStub umpVerifyTypeSelectPortrait = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyTypeSelectPortrait == null) {
        break missingId;
      }

      return new UmpVerifyActivityAgeInputBinding((AutoRelativeLayout) rootView,
          umpVerifyTypeSelectLandscape, umpVerifyTypeSelectPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
