/*
 * Gives typed access to a layout inflated from ump_verify_activity_age_select whose root contains
 * two ViewStub children, one for each orientation id, kept as fields without inflating them.
 * Callers either inflate through this class, which passes the new tree to bind, or bind an
 * existing tree. bind checks the landscape stub first, then the portrait one, and builds the
 * binding only when neither is missing.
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

public final class UmpVerifyActivityAgeSelectBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ViewStub umpVerifyTypeSelectLandscape;

  /**
   * Like the landscape field, this stays a reference to the stub object even after the stub is
   * inflated and replaced in the tree.
   */
  @NonNull
  public final ViewStub umpVerifyTypeSelectPortrait;

  private UmpVerifyActivityAgeSelectBinding(@NonNull AutoRelativeLayout rootView,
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
  public static UmpVerifyActivityAgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmpVerifyActivityAgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that addView below is the only attach step; with attachToParent
    // true a null parent cannot be used.
    View root = inflater.inflate(R.layout.ump_verify_activity_age_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmpVerifyActivityAgeSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ump_verify_type_select_landscape;
      ViewStub umpVerifyTypeSelectLandscape = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyTypeSelectLandscape == null) {
        break missingId;
      }

      id = R.id.ump_verify_type_select_portrait;
      ViewStub umpVerifyTypeSelectPortrait = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyTypeSelectPortrait == null) {
        break missingId;
      }

      return new UmpVerifyActivityAgeSelectBinding((AutoRelativeLayout) rootView,
          umpVerifyTypeSelectLandscape, umpVerifyTypeSelectPortrait);
    }
    // The message names the id set just before the failed lookup, for example
    // ump_verify_type_select_portrait when only that stub is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
