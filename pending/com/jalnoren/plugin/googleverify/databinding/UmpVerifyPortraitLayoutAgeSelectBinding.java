/*
 * Turns the portrait age-selection layout into typed view references. It holds the same views, ids
 * and types as the landscape age-selection binding, but loads the portrait layout resource.
 * inflate loads the layout and passes its root to bind. bind finds twelve required descendants by
 * id, casts the root, and builds the binding. If any descendant is missing, it throws instead.
 * Because only bind can construct an instance, every public field is non-null once a binding
 * exists.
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
import com.jalnoren.plugin.googleverify.ui.widget.NumberPicker;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

/**
 *
 * Description:UI布局 ViewBinding Portrait layout age select
 *
 */
public final class UmpVerifyPortraitLayoutAgeSelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; it is the same object as the public
   * root field.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout ageContainer;

  @NonNull
  public final ImageView ageAreaBackground;

  @NonNull
  public final ImageView mainBackground;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final AutoTextView confirmText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final NumberPicker picker;

  /**
   * Duplicate reference to rootView, filled by a cast rather than by an id lookup, so it never
   * appears in the missing-view message.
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
   * Only bind calls this. It copies each reference into its final field with no null checks of its
   * own.
   */
  private UmpVerifyPortraitLayoutAgeSelectBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout ageContainer, @NonNull ImageView ageAreaBackground,
      @NonNull ImageView mainBackground, @NonNull ImageView arrowLeft,
      @NonNull ImageView arrowRight, @NonNull ImageView confirmButton,
      @NonNull AutoTextView confirmText, @NonNull ImageView closeButton,
      @NonNull NumberPicker picker, @NonNull AutoRelativeLayout root,
      @NonNull AutoTextView contentText, @NonNull AutoTextView tipsText,
      @NonNull AutoStrokeTextView titleText) {
    this.rootView = rootView;
    this.ageContainer = ageContainer;
    this.ageAreaBackground = ageAreaBackground;
    this.mainBackground = mainBackground;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.confirmButton = confirmButton;
    this.confirmText = confirmText;
    this.closeButton = closeButton;
    this.picker = picker;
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
  public static UmpVerifyPortraitLayoutAgeSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmpVerifyPortraitLayoutAgeSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while forcing attach to false still lets the inflater create layout params
    // for that parent. The optional attach is done separately below, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ump_verify_portrait_layout_age_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmpVerifyPortraitLayoutAgeSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Lookup order decides which id is reported. Worked case: if ump_verify_ic_close and
    // ump_verify_picker are both missing, id is R.id.ump_verify_ic_close at the break, so only
    // that name reaches the message and the picker is never looked up.
    missingId: {
      id = R.id.ump_verify_age_container;
      AutoLinearLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageContainer == null) {
        break missingId;
      }

      id = R.id.ump_verify_bg_age_area;
      ImageView ageAreaBackground = ViewBindings.findChildViewById(rootView, id);
      if (ageAreaBackground == null) {
        break missingId;
      }

      id = R.id.ump_verify_bg_main;
      ImageView mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_btn_conform;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_btn_txt;
      AutoTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ump_verify_picker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      // ClassCastException is thrown here for a root of another type, but only once the nine
      // lookups above have all succeeded.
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

      // The root is handed in both as rootView and as root; the other arguments keep their lookup
      // order.
      return new UmpVerifyPortraitLayoutAgeSelectBinding((AutoRelativeLayout) rootView, ageContainer,
          ageAreaBackground, mainBackground, arrowLeft, arrowRight, confirmButton, confirmText,
          closeButton, picker, root, contentText, tipsText, titleText);
    }
    // Only reachable by a break, with id left on the lookup that failed. getResourceName converts
    // it to package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
