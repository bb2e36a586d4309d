/*
 * Gives typed access to the views of the ump_verify_landscape_layout_age_input layout: eleven
 * keypad cells named for the ten digits and delete, two containers, two image views, an input text
 * view with its line view, and three text views. The inflate overloads build the tree and pass it
 * to bind. bind looks up twenty children by id in field-name order and builds the binding only
 * once every one is found. The root fills two slots, rootView and umpVerifyLayoutContent, since it
 * is taken by cast rather than searched for.
 */
package com.jalnoren.plugin.googleverify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.googleverify.R;
import com.jalnoren.plugin.googleverify.ui.widget.UmpInputTextView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class UmpVerifyLandscapeLayoutAgeInputBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Found by the id alBtnContainer; like every looked-up child it must sit below the root, not be
   * the root itself.
   */
  @NonNull
  public final AutoRelativeLayout alBtnContainer;

  @NonNull
  public final AutoLinearLayout umpInputContainer;

  /**
   * Eleven keypad cells, ordered by field name rather than digit, so bind checks Delete, Eight,
   * Five, Four, Nine, One, Seven, Six, Three, Two, Zero in that sequence.
   */
  @NonNull
  public final AutoLinearLayout umpNumberLayoutDelete;

  @NonNull
  public final AutoLinearLayout umpNumberLayoutEight;

  @NonNull
  public final AutoLinearLayout umpNumberLayoutFive;

  @NonNull
  public final AutoLinearLayout umpNumberLayoutFour;

  @NonNull
  public final AutoLinearLayout umpNumberLayoutNine;

  @NonNull
  public final AutoLinearLayout umpNumberLayoutOne;

  @NonNull
  public final AutoLinearLayout umpNumberLayoutSeven;

  @NonNull
  public final AutoLinearLayout umpNumberLayoutSix;

  @NonNull
  public final AutoLinearLayout umpNumberLayoutThree;

  @NonNull
  public final AutoLinearLayout umpNumberLayoutTwo;

  @NonNull
  public final AutoLinearLayout umpNumberLayoutZero;

  /**
   * Held as ImageView, so any ImageView subclass with these ids binds; the binding itself sets no
   * content on either image view.
   */
  @NonNull
  public final ImageView umpVerifyBgMain;

  @NonNull
  public final ImageView umpVerifyIcClose;

  /**
   * Typed as plain View, so any view class under this id binds without a cast failure.
   */
  @NonNull
  public final View umpVerifyInputLine;

  /**
   * findChildViewById casts to this plugin widget type, so an ordinary text view carrying this id
   * throws ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final UmpInputTextView umpVerifyInputTxt;

  /**
   * Same object as rootView; bind assigns the root here, so changes through either reference act
   * on one view.
   */
  @NonNull
  public final AutoRelativeLayout umpVerifyLayoutContent;

  /**
   * Plain AutoTextView fields, while the title below uses AutoStrokeTextView; if the layout
   * changes either class, the type here must change too or the cast in bind fails.
   */
  @NonNull
  public final AutoTextView umpVerifyTxtContent;

  @NonNull
  public final AutoTextView umpVerifyTxtTips;

  @NonNull
  public final AutoStrokeTextView umpVerifyTxtTitle;

  /**
   * Takes the root plus twenty-one children in field order; several arguments share
   * AutoLinearLayout or AutoTextView, so swapping two of them still compiles and silently
   * exchanges the fields.
   */
  private UmpVerifyLandscapeLayoutAgeInputBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout alBtnContainer, @NonNull AutoLinearLayout umpInputContainer,
      @NonNull AutoLinearLayout umpNumberLayoutDelete,
      @NonNull AutoLinearLayout umpNumberLayoutEight,
      @NonNull AutoLinearLayout umpNumberLayoutFive, @NonNull AutoLinearLayout umpNumberLayoutFour,
      @NonNull AutoLinearLayout umpNumberLayoutNine, @NonNull AutoLinearLayout umpNumberLayoutOne,
      @NonNull AutoLinearLayout umpNumberLayoutSeven, @NonNull AutoLinearLayout umpNumberLayoutSix,
      @NonNull AutoLinearLayout umpNumberLayoutThree, @NonNull AutoLinearLayout umpNumberLayoutTwo,
      @NonNull AutoLinearLayout umpNumberLayoutZero, @NonNull ImageView umpVerifyBgMain,
      @NonNull ImageView umpVerifyIcClose, @NonNull View umpVerifyInputLine,
      @NonNull UmpInputTextView umpVerifyInputTxt,
      @NonNull AutoRelativeLayout umpVerifyLayoutContent,
      @NonNull AutoTextView umpVerifyTxtContent, @NonNull AutoTextView umpVerifyTxtTips,
      @NonNull AutoStrokeTextView umpVerifyTxtTitle) {
    this.rootView = rootView;
    this.alBtnContainer = alBtnContainer;
    this.umpInputContainer = umpInputContainer;
    this.umpNumberLayoutDelete = umpNumberLayoutDelete;
    this.umpNumberLayoutEight = umpNumberLayoutEight;
    this.umpNumberLayoutFive = umpNumberLayoutFive;
    this.umpNumberLayoutFour = umpNumberLayoutFour;
    this.umpNumberLayoutNine = umpNumberLayoutNine;
    this.umpNumberLayoutOne = umpNumberLayoutOne;
    this.umpNumberLayoutSeven = umpNumberLayoutSeven;
    this.umpNumberLayoutSix = umpNumberLayoutSix;
    this.umpNumberLayoutThree = umpNumberLayoutThree;
    this.umpNumberLayoutTwo = umpNumberLayoutTwo;
    this.umpNumberLayoutZero = umpNumberLayoutZero;
    this.umpVerifyBgMain = umpVerifyBgMain;
    this.umpVerifyIcClose = umpVerifyIcClose;
    this.umpVerifyInputLine = umpVerifyInputLine;
    this.umpVerifyInputTxt = umpVerifyInputTxt;
    this.umpVerifyLayoutContent = umpVerifyLayoutContent;
    this.umpVerifyTxtContent = umpVerifyTxtContent;
    this.umpVerifyTxtTips = umpVerifyTxtTips;
    this.umpVerifyTxtTitle = umpVerifyTxtTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmpVerifyLandscapeLayoutAgeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned tree is detached and its root layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmpVerifyLandscapeLayoutAgeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ump_verify_landscape_layout_age_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws while the fresh root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static UmpVerifyLandscapeLayoutAgeInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // Checks stop at the first null, so with both umpNumberLayoutNine and umpNumberLayoutOne
    // absent the error names only umpNumberLayoutNine, the earlier of the two.
    missingId: {
      id = R.id.alBtnContainer;
      AutoRelativeLayout alBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (alBtnContainer == null) {
        break missingId;
      }

      // The two containers are checked before any keypad cell, so a layout missing
      // umpInputContainer reports it even if cells are absent too.
      id = R.id.umpInputContainer;
      AutoLinearLayout umpInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (umpInputContainer == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutDelete;
      AutoLinearLayout umpNumberLayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (umpNumberLayoutDelete == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutEight;
      AutoLinearLayout umpNumberLayoutEight = ViewBindings.findChildViewById(rootView, id);
      if (umpNumberLayoutEight == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutFive;
      AutoLinearLayout umpNumberLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (umpNumberLayoutFive == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutFour;
      AutoLinearLayout umpNumberLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (umpNumberLayoutFour == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutNine;
      AutoLinearLayout umpNumberLayoutNine = ViewBindings.findChildViewById(rootView, id);
      if (umpNumberLayoutNine == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutOne;
      AutoLinearLayout umpNumberLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (umpNumberLayoutOne == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutSeven;
      AutoLinearLayout umpNumberLayoutSeven = ViewBindings.findChildViewById(rootView, id);
      if (umpNumberLayoutSeven == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutSix;
      AutoLinearLayout umpNumberLayoutSix = ViewBindings.findChildViewById(rootView, id);
      if (umpNumberLayoutSix == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutThree;
      AutoLinearLayout umpNumberLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (umpNumberLayoutThree == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutTwo;
      AutoLinearLayout umpNumberLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (umpNumberLayoutTwo == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutZero;
      AutoLinearLayout umpNumberLayoutZero = ViewBindings.findChildViewById(rootView, id);
      if (umpNumberLayoutZero == null) {
        break missingId;
      }

      // From here the ids are snake_case while the fields stay camelCase; an error message uses
      // the id's spelling, such as ump_verify_bg_main.
      id = R.id.ump_verify_bg_main;
      ImageView umpVerifyBgMain = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyBgMain == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_close;
      ImageView umpVerifyIcClose = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyIcClose == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_line;
      View umpVerifyInputLine = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyInputLine == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt;
      UmpInputTextView umpVerifyInputTxt = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyInputTxt == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup, since findChildViewById searches only below the root.
      // id keeps ump_verify_input_txt from the previous step. A root of another class throws
      // ClassCastException here, before the remaining lookups run.
      AutoRelativeLayout umpVerifyLayoutContent = (AutoRelativeLayout) rootView;

      id = R.id.ump_verify_txt_content;
      AutoTextView umpVerifyTxtContent = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyTxtContent == null) {
        break missingId;
      }

      id = R.id.ump_verify_txt_tips;
      AutoTextView umpVerifyTxtTips = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyTxtTips == null) {
        break missingId;
      }

      id = R.id.ump_verify_txt_title;
      AutoStrokeTextView umpVerifyTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyTxtTitle == null) {
        break missingId;
      }

      // The root is passed twice: cast as the first argument and again as umpVerifyLayoutContent.
      return new UmpVerifyLandscapeLayoutAgeInputBinding((AutoRelativeLayout) rootView,
          alBtnContainer, umpInputContainer, umpNumberLayoutDelete, umpNumberLayoutEight,
          umpNumberLayoutFive, umpNumberLayoutFour, umpNumberLayoutNine, umpNumberLayoutOne,
          umpNumberLayoutSeven, umpNumberLayoutSix, umpNumberLayoutThree, umpNumberLayoutTwo,
          umpNumberLayoutZero, umpVerifyBgMain, umpVerifyIcClose, umpVerifyInputLine,
          umpVerifyInputTxt, umpVerifyLayoutContent, umpVerifyTxtContent, umpVerifyTxtTips,
          umpVerifyTxtTitle);
    }
    // With only ump_verify_txt_title absent, every earlier check passes and id holds that id, so
    // the message ends in package:id/ump_verify_txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
