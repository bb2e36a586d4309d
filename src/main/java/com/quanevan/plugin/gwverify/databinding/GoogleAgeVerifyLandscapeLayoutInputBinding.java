/*
 * Binds the google_age_verify_landscape_layout_input layout. It has an AutoRelativeLayout root,
 * two ImageViews, a VerifyUiAgeInputTextView, a plain View and three text views. It also has an
 * AutoLinearLayout container, an AutoRelativeLayout container and eleven AutoLinearLayout views
 * named for the digits zero to nine plus delete. inflate builds the tree and hands it to bind,
 * which looks up 20 children one by one and stops at the first missing id. The result is an
 * immutable holder whose public fields callers use directly; no listeners or text are set here.
 */
package com.quanevan.plugin.gwverify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.gwverify.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;
import com.tech.bbs.verify.base.ui.widget.VerifyUiAgeInputTextView;

public final class GoogleAgeVerifyLandscapeLayoutInputBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Found by id below the root, unlike contentLayout; it is the only looked-up child typed as
   * AutoRelativeLayout.
   */
  @NonNull
  public final AutoRelativeLayout alBtnContainer;

  /**
   * Not a separate child: bind stores the root here too, so changes made through this field apply
   * to the whole inflated tree.
   */
  @NonNull
  public final AutoRelativeLayout contentLayout;

  @NonNull
  public final ImageView verifyUiAgeBgMain;

  @NonNull
  public final AutoLinearLayout verifyUiAgeContainer;

  @NonNull
  public final ImageView verifyUiAgeIcClose;

  /**
   * Typed as plain View, so any widget class with this id in the layout satisfies bind.
   */
  @NonNull
  public final View verifyUiAgeInputLine;

  /**
   * If the layout puts another class under this id, the generic lookup in bind fails with
   * ClassCastException at the assignment rather than returning null.
   */
  @NonNull
  public final VerifyUiAgeInputTextView verifyUiAgeInputTxt;

  /**
   * One of eleven AutoLinearLayout fields (delete plus zero to nine). Each is required, so a
   * layout lacking any one of them cannot be bound.
   */
  @NonNull
  public final AutoLinearLayout verifyUiAgeNumberDelete;

  @NonNull
  public final AutoLinearLayout verifyUiAgeNumberEight;

  @NonNull
  public final AutoLinearLayout verifyUiAgeNumberFive;

  @NonNull
  public final AutoLinearLayout verifyUiAgeNumberFour;

  @NonNull
  public final AutoLinearLayout verifyUiAgeNumberNine;

  @NonNull
  public final AutoLinearLayout verifyUiAgeNumberOne;

  @NonNull
  public final AutoLinearLayout verifyUiAgeNumberSeven;

  @NonNull
  public final AutoLinearLayout verifyUiAgeNumberSix;

  @NonNull
  public final AutoLinearLayout verifyUiAgeNumberThree;

  @NonNull
  public final AutoLinearLayout verifyUiAgeNumberTwo;

  @NonNull
  public final AutoLinearLayout verifyUiAgeNumberZero;

  @NonNull
  public final AutoTextView verifyUiAgeTxtContent;

  @NonNull
  public final AutoTextView verifyUiAgeTxtTips;

  /**
   * The only AutoStrokeTextView field, and the last view bind looks up.
   */
  @NonNull
  public final AutoStrokeTextView verifyUiAgeTxtTitle;

  private GoogleAgeVerifyLandscapeLayoutInputBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout alBtnContainer, @NonNull AutoRelativeLayout contentLayout,
      @NonNull ImageView verifyUiAgeBgMain, @NonNull AutoLinearLayout verifyUiAgeContainer,
      @NonNull ImageView verifyUiAgeIcClose, @NonNull View verifyUiAgeInputLine,
      @NonNull VerifyUiAgeInputTextView verifyUiAgeInputTxt,
      @NonNull AutoLinearLayout verifyUiAgeNumberDelete,
      @NonNull AutoLinearLayout verifyUiAgeNumberEight,
      @NonNull AutoLinearLayout verifyUiAgeNumberFive,
      @NonNull AutoLinearLayout verifyUiAgeNumberFour,
      @NonNull AutoLinearLayout verifyUiAgeNumberNine,
      @NonNull AutoLinearLayout verifyUiAgeNumberOne,
      @NonNull AutoLinearLayout verifyUiAgeNumberSeven,
      @NonNull AutoLinearLayout verifyUiAgeNumberSix,
      @NonNull AutoLinearLayout verifyUiAgeNumberThree,
      @NonNull AutoLinearLayout verifyUiAgeNumberTwo,
      @NonNull AutoLinearLayout verifyUiAgeNumberZero, @NonNull AutoTextView verifyUiAgeTxtContent,
      @NonNull AutoTextView verifyUiAgeTxtTips,
      @NonNull AutoStrokeTextView verifyUiAgeTxtTitle) {
    this.rootView = rootView;
    this.alBtnContainer = alBtnContainer;
    this.contentLayout = contentLayout;
    this.verifyUiAgeBgMain = verifyUiAgeBgMain;
    this.verifyUiAgeContainer = verifyUiAgeContainer;
    this.verifyUiAgeIcClose = verifyUiAgeIcClose;
    this.verifyUiAgeInputLine = verifyUiAgeInputLine;
    this.verifyUiAgeInputTxt = verifyUiAgeInputTxt;
    this.verifyUiAgeNumberDelete = verifyUiAgeNumberDelete;
    this.verifyUiAgeNumberEight = verifyUiAgeNumberEight;
    this.verifyUiAgeNumberFive = verifyUiAgeNumberFive;
    this.verifyUiAgeNumberFour = verifyUiAgeNumberFour;
    this.verifyUiAgeNumberNine = verifyUiAgeNumberNine;
    this.verifyUiAgeNumberOne = verifyUiAgeNumberOne;
    this.verifyUiAgeNumberSeven = verifyUiAgeNumberSeven;
    this.verifyUiAgeNumberSix = verifyUiAgeNumberSix;
    this.verifyUiAgeNumberThree = verifyUiAgeNumberThree;
    this.verifyUiAgeNumberTwo = verifyUiAgeNumberTwo;
    this.verifyUiAgeNumberZero = verifyUiAgeNumberZero;
    this.verifyUiAgeTxtContent = verifyUiAgeTxtContent;
    this.verifyUiAgeTxtTips = verifyUiAgeTxtTips;
    this.verifyUiAgeTxtTitle = verifyUiAgeTxtTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleAgeVerifyLandscapeLayoutInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleAgeVerifyLandscapeLayoutInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params for the root, but the false third argument keeps the
    // root detached. attachToParent true requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.google_age_verify_landscape_layout_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing-view error leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static GoogleAgeVerifyLandscapeLayoutInputBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break jumps past the return to the error lines at the end, with id set to the lookup
    // that failed.
    missingId: {
      // This lookup precedes the root cast, so when it returns null the missing-view error is
      // thrown even if the root has the wrong type.
      id = R.id.alBtnContainer;
      AutoRelativeLayout alBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (alBtnContainer == null) {
        break missingId;
      }

      // Reached only once alBtnContainer is found. A root that is not an AutoRelativeLayout throws
      // ClassCastException here.
      AutoRelativeLayout contentLayout = (AutoRelativeLayout) rootView;

      id = R.id.verify_ui_age_bg_main;
      ImageView verifyUiAgeBgMain = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeBgMain == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_container;
      AutoLinearLayout verifyUiAgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeContainer == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_ic_close;
      ImageView verifyUiAgeIcClose = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeIcClose == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_input_line;
      View verifyUiAgeInputLine = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeInputLine == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_input_txt;
      VerifyUiAgeInputTextView verifyUiAgeInputTxt = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeInputTxt == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_number_delete;
      AutoLinearLayout verifyUiAgeNumberDelete = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeNumberDelete == null) {
        break missingId;
      }

      // Digit views are checked in alphabetical order of their names, eight first and zero last,
      // not numeric order. That order decides which id the error names: if both one and two are
      // missing, one is reported.
      id = R.id.verify_ui_age_number_eight;
      AutoLinearLayout verifyUiAgeNumberEight = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeNumberEight == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_number_five;
      AutoLinearLayout verifyUiAgeNumberFive = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeNumberFive == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_number_four;
      AutoLinearLayout verifyUiAgeNumberFour = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeNumberFour == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_number_nine;
      AutoLinearLayout verifyUiAgeNumberNine = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeNumberNine == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_number_one;
      AutoLinearLayout verifyUiAgeNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeNumberOne == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_number_seven;
      AutoLinearLayout verifyUiAgeNumberSeven = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeNumberSeven == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_number_six;
      AutoLinearLayout verifyUiAgeNumberSix = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeNumberSix == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_number_three;
      AutoLinearLayout verifyUiAgeNumberThree = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeNumberThree == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_number_two;
      AutoLinearLayout verifyUiAgeNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeNumberTwo == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_number_zero;
      AutoLinearLayout verifyUiAgeNumberZero = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeNumberZero == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_txt_content;
      AutoTextView verifyUiAgeTxtContent = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeTxtContent == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_txt_tips;
      AutoTextView verifyUiAgeTxtTips = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeTxtTips == null) {
        break missingId;
      }

      // Last required lookup; getting past it means all 20 children exist.
      id = R.id.verify_ui_age_txt_title;
      AutoStrokeTextView verifyUiAgeTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeTxtTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private field, giving the same object already held in
      // contentLayout.
      return new GoogleAgeVerifyLandscapeLayoutInputBinding((AutoRelativeLayout) rootView,
          alBtnContainer, contentLayout, verifyUiAgeBgMain, verifyUiAgeContainer,
          verifyUiAgeIcClose, verifyUiAgeInputLine, verifyUiAgeInputTxt, verifyUiAgeNumberDelete,
          verifyUiAgeNumberEight, verifyUiAgeNumberFive, verifyUiAgeNumberFour,
          verifyUiAgeNumberNine, verifyUiAgeNumberOne, verifyUiAgeNumberSeven, verifyUiAgeNumberSix,
          verifyUiAgeNumberThree, verifyUiAgeNumberTwo, verifyUiAgeNumberZero, verifyUiAgeTxtContent,
          verifyUiAgeTxtTips, verifyUiAgeTxtTitle);
    }
    // Turns the failing numeric id back into its resource name for the message. If only the tips
    // view is missing, the message ends with id/verify_ui_age_txt_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
