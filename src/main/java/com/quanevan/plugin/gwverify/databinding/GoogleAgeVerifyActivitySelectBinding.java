/*
 * Holds typed references into the google_age_verify_activity_select layout, which has the same
 * root type and the same two ViewStub ids as the input activity binding. inflate creates the tree
 * from that layout and delegates to bind. bind checks each required child in a fixed order and
 * either returns an immutable holder or throws on the first missing one.
 */
package com.quanevan.plugin.gwverify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.gwverify.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class GoogleAgeVerifyActivitySelectBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Alias of the root: bind casts rootView itself, so getRoot() and this field return the same
   * layout.
   */
  @NonNull
  public final AutoRelativeLayout contentLayout;

  @NonNull
  public final ViewStub verifyUiAgeTypeSelectLandscape;

  /**
   * A stub reference stays attached only until it is inflated; afterwards the stub has replaced
   * itself in the view tree.
   */
  @NonNull
  public final ViewStub verifyUiAgeTypeSelectPortrait;

  private GoogleAgeVerifyActivitySelectBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout contentLayout, @NonNull ViewStub verifyUiAgeTypeSelectLandscape,
      @NonNull ViewStub verifyUiAgeTypeSelectPortrait) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.verifyUiAgeTypeSelectLandscape = verifyUiAgeTypeSelectLandscape;
    this.verifyUiAgeTypeSelectPortrait = verifyUiAgeTypeSelectPortrait;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleAgeVerifyActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleAgeVerifyActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.google_age_verify_activity_select, parent, false);
    if (attachToParent) {
      // Added only here, after inflating with attachToParent false, so parent must be non-null
      // whenever the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleAgeVerifyActivitySelectBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      AutoRelativeLayout contentLayout = (AutoRelativeLayout) rootView;

      id = R.id.verify_ui_age_type_select_landscape;
      ViewStub verifyUiAgeTypeSelectLandscape = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeTypeSelectLandscape == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_type_select_portrait;
      ViewStub verifyUiAgeTypeSelectPortrait = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeTypeSelectPortrait == null) {
        break missingId;
      }

      return new GoogleAgeVerifyActivitySelectBinding((AutoRelativeLayout) rootView, contentLayout,
          verifyUiAgeTypeSelectLandscape, verifyUiAgeTypeSelectPortrait);
    }
    // If only the portrait stub is missing, id was last set to its id and the message ends with
    // id/verify_ui_age_type_select_portrait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
