/*
 * Inflates the base_verify_age_input_text_view layout and holds typed references to its root
 * AutoLinearLayout and eight children: four AutoTextViews and four plain Views. Both inflate
 * overloads end in bind, which looks each child up by id and throws a NullPointerException naming
 * the first id it cannot find. All fields are final and set once in the private constructor, so a
 * binding always holds every view.
 */
package com.tech.bbs.verify.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.verify.base.R;

public final class BaseVerifyAgeInputTextViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Text views 1 to 4 match the ids verify_ui_age_input_txt_1 to _4.
   */
  @NonNull
  public final AutoTextView verifyUiAgeInputTxt1;

  @NonNull
  public final AutoTextView verifyUiAgeInputTxt2;

  @NonNull
  public final AutoTextView verifyUiAgeInputTxt3;

  @NonNull
  public final AutoTextView verifyUiAgeInputTxt4;

  @NonNull
  public final View verifyUiAgeInputTxtLine1;

  @NonNull
  public final View verifyUiAgeInputTxtLine2;

  @NonNull
  public final View verifyUiAgeInputTxtLine3;

  @NonNull
  public final View verifyUiAgeInputTxtLine4;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private BaseVerifyAgeInputTextViewBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoTextView verifyUiAgeInputTxt1, @NonNull AutoTextView verifyUiAgeInputTxt2,
      @NonNull AutoTextView verifyUiAgeInputTxt3, @NonNull AutoTextView verifyUiAgeInputTxt4,
      @NonNull View verifyUiAgeInputTxtLine1, @NonNull View verifyUiAgeInputTxtLine2,
      @NonNull View verifyUiAgeInputTxtLine3, @NonNull View verifyUiAgeInputTxtLine4) {
    this.rootView = rootView;
    this.verifyUiAgeInputTxt1 = verifyUiAgeInputTxt1;
    this.verifyUiAgeInputTxt2 = verifyUiAgeInputTxt2;
    this.verifyUiAgeInputTxt3 = verifyUiAgeInputTxt3;
    this.verifyUiAgeInputTxt4 = verifyUiAgeInputTxt4;
    this.verifyUiAgeInputTxtLine1 = verifyUiAgeInputTxtLine1;
    this.verifyUiAgeInputTxtLine2 = verifyUiAgeInputTxtLine2;
    this.verifyUiAgeInputTxtLine3 = verifyUiAgeInputTxtLine3;
    this.verifyUiAgeInputTxtLine4 = verifyUiAgeInputTxtLine4;
  }

  /**
   * Narrows the return type to AutoLinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static BaseVerifyAgeInputTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseVerifyAgeInputTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params and the addView
    // below attaches the root exactly once.
    View root = inflater.inflate(R.layout.base_verify_age_input_text_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an AutoLinearLayout holding all eight ids; otherwise the cast or the
   * missing-id path throws.
   */
  @NonNull
  public static BaseVerifyAgeInputTextViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that was not found.
    missingId: {
      // Lookups run in field order, so with several ids missing the message names the earliest,
      // for example txt_1 before line1.
      id = R.id.verify_ui_age_input_txt_1;
      AutoTextView verifyUiAgeInputTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeInputTxt1 == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_input_txt_2;
      AutoTextView verifyUiAgeInputTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeInputTxt2 == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_input_txt_3;
      AutoTextView verifyUiAgeInputTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeInputTxt3 == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_input_txt_4;
      AutoTextView verifyUiAgeInputTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeInputTxt4 == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_input_txt_line1;
      View verifyUiAgeInputTxtLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeInputTxtLine1 == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_input_txt_line2;
      View verifyUiAgeInputTxtLine2 = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeInputTxtLine2 == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_input_txt_line3;
      View verifyUiAgeInputTxtLine3 = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeInputTxtLine3 == null) {
        break missingId;
      }

      id = R.id.verify_ui_age_input_txt_line4;
      View verifyUiAgeInputTxtLine4 = ViewBindings.findChildViewById(rootView, id);
      if (verifyUiAgeInputTxtLine4 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root of another view type fails here with
      // ClassCastException.
      return new BaseVerifyAgeInputTextViewBinding((AutoLinearLayout) rootView,
          verifyUiAgeInputTxt1, verifyUiAgeInputTxt2, verifyUiAgeInputTxt3, verifyUiAgeInputTxt4,
          verifyUiAgeInputTxtLine1, verifyUiAgeInputTxtLine2, verifyUiAgeInputTxtLine3,
          verifyUiAgeInputTxtLine4);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
