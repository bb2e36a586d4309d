/*
 * Turns the portrait age-input layout into typed view references. The layout holds eleven keypad
 * containers, background and close images, an input view and three text views. inflate loads the
 * layout and passes its root to bind. bind finds seventeen required descendants by id and casts
 * the root itself. It then builds the binding, or throws naming the first id it could not find.
 * The constructor is private, so every public field is non-null once a binding exists. The shown
 * code sets no click handling on the keypad; callers read the fields and attach behaviour
 * themselves.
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

/**
 *
 * Description:UI布局 ViewBinding Portrait layout age input
 *
 */
public final class UmpVerifyPortraitLayoutAgeInputBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; the public root field refers to the
   * same object.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Eleven keypad containers follow, one delete key and one per digit name. Each is found by its
   * own umpNumberLayout id, and each lookup must succeed for bind to return.
   */
  @NonNull
  public final AutoLinearLayout deleteButtonLayout;

  @NonNull
  public final AutoLinearLayout numberEightLayout;

  @NonNull
  public final AutoLinearLayout numberFiveLayout;

  @NonNull
  public final AutoLinearLayout numberFourLayout;

  @NonNull
  public final AutoLinearLayout numberNineLayout;

  @NonNull
  public final AutoLinearLayout numberOneLayout;

  @NonNull
  public final AutoLinearLayout numberSevenLayout;

  @NonNull
  public final AutoLinearLayout numberSixLayout;

  @NonNull
  public final AutoLinearLayout numberThreeLayout;

  @NonNull
  public final AutoLinearLayout numberTwoLayout;

  @NonNull
  public final AutoLinearLayout numberZeroLayout;

  @NonNull
  public final ImageView mainBackground;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final UmpInputTextView inputText;

  /**
   * Same object as rootView. It comes from a cast rather than an id lookup, so a missing-view
   * error never names it.
   */
  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final AutoTextView contentText;

  @NonNull
  public final AutoTextView tipsText;

  @NonNull
  public final AutoStrokeTextView titleText;

  /**
   * Assigns each reference as given without checks. bind guarantees none is null before calling.
   */
  private UmpVerifyPortraitLayoutAgeInputBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout deleteButtonLayout, @NonNull AutoLinearLayout numberEightLayout,
      @NonNull AutoLinearLayout numberFiveLayout, @NonNull AutoLinearLayout numberFourLayout,
      @NonNull AutoLinearLayout numberNineLayout, @NonNull AutoLinearLayout numberOneLayout,
      @NonNull AutoLinearLayout numberSevenLayout, @NonNull AutoLinearLayout numberSixLayout,
      @NonNull AutoLinearLayout numberThreeLayout, @NonNull AutoLinearLayout numberTwoLayout,
      @NonNull AutoLinearLayout numberZeroLayout, @NonNull ImageView mainBackground,
      @NonNull ImageView closeButton, @NonNull UmpInputTextView inputText,
      @NonNull AutoRelativeLayout root, @NonNull AutoTextView contentText,
      @NonNull AutoTextView tipsText, @NonNull AutoStrokeTextView titleText) {
    this.rootView = rootView;
    this.deleteButtonLayout = deleteButtonLayout;
    this.numberEightLayout = numberEightLayout;
    this.numberFiveLayout = numberFiveLayout;
    this.numberFourLayout = numberFourLayout;
    this.numberNineLayout = numberNineLayout;
    this.numberOneLayout = numberOneLayout;
    this.numberSevenLayout = numberSevenLayout;
    this.numberSixLayout = numberSixLayout;
    this.numberThreeLayout = numberThreeLayout;
    this.numberTwoLayout = numberTwoLayout;
    this.numberZeroLayout = numberZeroLayout;
    this.mainBackground = mainBackground;
    this.closeButton = closeButton;
    this.inputText = inputText;
    this.root = root;
    this.contentText = contentText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmpVerifyPortraitLayoutAgeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmpVerifyPortraitLayoutAgeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false gives the root layout params suited to that
    // parent without adding it. Attachment, if requested, happens in the next step, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.ump_verify_portrait_layout_age_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmpVerifyPortraitLayoutAgeInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Ids are checked in the order written, so the keypad keys go Delete, Eight, Five, Four, Nine,
    // One, Seven, Six, Three, Two, Zero, not numeric order. Worked case: with both
    // umpNumberLayoutOne and umpNumberLayoutZero absent, the break happens at One, and the error
    // names umpNumberLayoutOne only.
    missingId: {
      id = R.id.umpNumberLayoutDelete;
      AutoLinearLayout deleteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutEight;
      AutoLinearLayout numberEightLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberEightLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutFive;
      AutoLinearLayout numberFiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberFiveLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutFour;
      AutoLinearLayout numberFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberFourLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutNine;
      AutoLinearLayout numberNineLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberNineLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutOne;
      AutoLinearLayout numberOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberOneLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutSeven;
      AutoLinearLayout numberSevenLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberSevenLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutSix;
      AutoLinearLayout numberSixLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberSixLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutThree;
      AutoLinearLayout numberThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberThreeLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutTwo;
      AutoLinearLayout numberTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberTwoLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutZero;
      AutoLinearLayout numberZeroLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberZeroLayout == null) {
        break missingId;
      }

      // The non-keypad views come next. A layout missing only one of these still passes all eleven
      // keypad checks before failing here or later.
      id = R.id.ump_verify_bg_main;
      ImageView mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt;
      UmpInputTextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // A root that is not an AutoRelativeLayout throws ClassCastException here, but only after
      // the fourteen lookups above all succeed.
      AutoRelativeLayout root = (AutoRelativeLayout) rootView;

      id = R.id.ump_verify_txt_content;
      AutoTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.ump_verify_txt_tips;
      AutoTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.ump_verify_txt_title;
      AutoStrokeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as root, and the keypad containers keep the
      // order they were looked up in.
      return new UmpVerifyPortraitLayoutAgeInputBinding((AutoRelativeLayout) rootView,
          deleteButtonLayout, numberEightLayout, numberFiveLayout, numberFourLayout,
          numberNineLayout, numberOneLayout, numberSevenLayout, numberSixLayout, numberThreeLayout,
          numberTwoLayout, numberZeroLayout, mainBackground, closeButton, inputText, root,
          contentText, tipsText, titleText);
    }
    // Reached only through a break from the block. id still holds the failed lookup, and
    // getResourceName renders it as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
