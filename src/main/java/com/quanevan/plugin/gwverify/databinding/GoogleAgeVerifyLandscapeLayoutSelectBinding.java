/*
 * Binds the google_age_verify_landscape_layout_select layout. It has an AutoRelativeLayout root,
 * six ImageViews, three AutoTextViews, one AutoStrokeTextView, one AutoLinearLayout and a
 * NumberPicker. inflate creates the tree and delegates to bind, which casts the root, looks up
 * twelve children in a fixed order and throws on the first one missing. The returned holder is
 * immutable, and getRoot() and contentLayout return the same object.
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
import com.tech.bbs.verify.base.ui.widget.NumberPicker;

public final class GoogleAgeVerifyLandscapeLayoutSelectBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout contentLayout;

  /**
   * Unlike the landscape input binding, this one has no digit views or input view; instead it has
   * a picker, two arrow ImageViews and an extra image paired with an AutoTextView.
   */
  @NonNull
  public final ImageView verifyUiAgeBgAgeArea;

  @NonNull
  public final ImageView verifyUiAgeBgMain;

  @NonNull
  public final AutoLinearLayout verifyUiAgeContainer;

  @NonNull
  public final ImageView verifyUiAgeIcArrowLeft;

  @NonNull
  public final ImageView verifyUiAgeIcArrowRight;

  @NonNull
  public final ImageView verifyUiAgeIcBtnConform;

  @NonNull
  public final AutoTextView verifyUiAgeIcBtnTxt;

  @NonNull
  public final ImageView verifyUiAgeIcClose;

  /**
   * This is the NumberPicker from the verify base widget package, not android.widget.NumberPicker.
   * The layout must declare that class under this id, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final NumberPicker verifyUiAgePicker;

  @NonNull
  public final AutoTextView verifyUiAgeTxtContent;

  @NonNull
  public final AutoTextView verifyUiAgeTxtTips;

  @NonNull
  public final AutoStrokeTextView verifyUiAgeTxtTitle;

  /**
   * Private, so all instances pass through bind's null checks.
   */
  private GoogleAgeVerifyLandscapeLayoutSelectBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout contentLayout, @NonNull ImageView verifyUiAgeBgAgeArea,
      @NonNull ImageView verifyUiAgeBgMain, @NonNull AutoLinearLayout verifyUiAgeContainer,
      @NonNull ImageView verifyUiAgeIcArrowLeft, @NonNull ImageView verifyUiAgeIcArrowRight,
      @NonNull ImageView verifyUiAgeIcBtnConform, @NonNull AutoTextView verifyUiAgeIcBtnTxt,
      @NonNull ImageView verifyUiAgeIcClose, @NonNull NumberPicker verifyUiAgePicker,
      @NonNull AutoTextView verifyUiAgeTxtContent, @NonNull AutoTextView verifyUiAgeTxtTips,
      @NonNull AutoStrokeTextView verifyUiAgeTxtTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.verifyUiAgeBgAgeArea = verifyUiAgeBgAgeArea;
    this.verifyUiAgeBgMain = verifyUiAgeBgMain;
    this.verifyUiAgeContainer = verifyUiAgeContainer;
    this.verifyUiAgeIcArrowLeft = verifyUiAgeIcArrowLeft;
    this.verifyUiAgeIcArrowRight = verifyUiAgeIcArrowRight;
    this.verifyUiAgeIcBtnConform = verifyUiAgeIcBtnConform;
    this.verifyUiAgeIcBtnTxt = verifyUiAgeIcBtnTxt;
    this.verifyUiAgeIcClose = verifyUiAgeIcClose;
    this.verifyUiAgePicker = verifyUiAgePicker;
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
  public static GoogleAgeVerifyLandscapeLayoutSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleAgeVerifyLandscapeLayoutSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps inflation detached. Adding happens below only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.google_age_verify_landscape_layout_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already attached.
    return bind(root);
  }

  @NonNull
  public static GoogleAgeVerifyLandscapeLayoutSelectBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before any
      // id is checked.
      AutoRelativeLayout contentLayout = (AutoRelativeLayout) rootView;

      // Lookups follow the alphabetical order of the id names. When several views are missing, the
      // earliest one in this order is the one reported.
      id = R.id.verify_ui_age_bg_age_area;
      ImageView verifyUiAgeBgAgeArea = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeBgAgeArea == null) {
        break missingId;
      }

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

      id = R.id.verify_ui_age_ic_arrow_left;
      ImageView verifyUiAgeIcArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeIcArrowLeft == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_ic_arrow_right;
      ImageView verifyUiAgeIcArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeIcArrowRight == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_ic_btn_conform;
      ImageView verifyUiAgeIcBtnConform = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeIcBtnConform == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_ic_btn_txt;
      AutoTextView verifyUiAgeIcBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeIcBtnTxt == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_ic_close;
      ImageView verifyUiAgeIcClose = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeIcClose == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_picker;
      NumberPicker verifyUiAgePicker = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgePicker == null) {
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

      id = R.id.verify_ui_age_txt_title;
      AutoStrokeTextView verifyUiAgeTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeTxtTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; rootView is cast again for the private
      // field.
      return new GoogleAgeVerifyLandscapeLayoutSelectBinding((AutoRelativeLayout) rootView,
          contentLayout, verifyUiAgeBgAgeArea, verifyUiAgeBgMain, verifyUiAgeContainer,
          verifyUiAgeIcArrowLeft, verifyUiAgeIcArrowRight, verifyUiAgeIcBtnConform,
          verifyUiAgeIcBtnTxt, verifyUiAgeIcClose, verifyUiAgePicker, verifyUiAgeTxtContent,
          verifyUiAgeTxtTips, verifyUiAgeTxtTitle);
    }
    // Turns id back into its resource name. For example, a missing picker yields a message ending
    // with id/verify_ui_age_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
