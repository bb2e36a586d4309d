/*
 * Gives typed access to the google_age_verify_activity_input layout, which has an
 * AutoRelativeLayout root and two ViewStub placeholders. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves each required child once and returns an immutable
 * holder. It also works on a tree that was inflated elsewhere.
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

public final class GoogleAgeVerifyActivityInputBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Same object as rootView and getRoot(), because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final AutoRelativeLayout contentLayout;

  /**
   * A ViewStub removes itself from the hierarchy once inflated, so after that this reference
   * points at a detached stub.
   */
  @NonNull
  public final ViewStub verifyUiAgeTypeSelectLandscape;

  @NonNull
  public final ViewStub verifyUiAgeTypeSelectPortrait;

  /**
   * Private, so every instance comes from bind with all four references already checked non-null.
   */
  private GoogleAgeVerifyActivityInputBinding(@NonNull AutoRelativeLayout rootView,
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
  public static GoogleAgeVerifyActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleAgeVerifyActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params while the root stays detached. Attaching happens
    // only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.google_age_verify_activity_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleAgeVerifyActivityInputBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      return new GoogleAgeVerifyActivityInputBinding((AutoRelativeLayout) rootView, contentLayout,
          verifyUiAgeTypeSelectLandscape, verifyUiAgeTypeSelectPortrait);
    }
    // id still holds the lookup that failed. With both stubs absent, the landscape one is named
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
