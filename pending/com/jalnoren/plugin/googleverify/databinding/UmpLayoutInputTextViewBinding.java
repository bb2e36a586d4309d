/*
 * Wraps an inflated input row layout in an object holding typed references to four text views and
 * four plain views, so callers reach them without their own lookups. Both inflate overloads build
 * the tree from the layout resource and hand it to bind. bind finds each child by id and builds
 * the binding only once all eight are present. A tree inflated elsewhere can go straight to bind.
 * Every field is final, so an instance never changes after bind returns it.
 */
package com.jalnoren.plugin.googleverify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.googleverify.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class UmpLayoutInputTextViewBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoTextView text1;

  @NonNull
  public final AutoTextView text2;

  @NonNull
  public final AutoTextView text3;

  @NonNull
  public final AutoTextView text4;

  @NonNull
  public final View txtLine1;

  @NonNull
  public final View txtLine2;

  @NonNull
  public final View txtLine3;

  @NonNull
  public final View txtLine4;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private UmpLayoutInputTextViewBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoTextView text1, @NonNull AutoTextView text2, @NonNull AutoTextView text3,
      @NonNull AutoTextView text4, @NonNull View txtLine1, @NonNull View txtLine2,
      @NonNull View txtLine3, @NonNull View txtLine4) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.txtLine1 = txtLine1;
    this.txtLine2 = txtLine2;
    this.txtLine3 = txtLine3;
    this.txtLine4 = txtLine4;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the result is detached and its root layout params are not resolved
   * against any container.
   */
  @NonNull
  public static UmpLayoutInputTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmpLayoutInputTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here
    // and addView below does the attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ump_layout_input_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmpLayoutInputTextViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // The generic result is cast to the variable's type, so a view with this id but another
      // class throws ClassCastException instead of being reported missing.
      id = R.id.ump_verify_input_txt_1;
      AutoTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_2;
      AutoTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_3;
      AutoTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_4;
      AutoTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_line1;
      View txtLine1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLine1 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_line2;
      View txtLine2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLine2 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_line3;
      View txtLine3 = ViewBindings.findChildViewById(rootView, id);
      if (txtLine3 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_line4;
      View txtLine4 = ViewBindings.findChildViewById(rootView, id);
      if (txtLine4 == null) {
        break missingId;
      }

      return new UmpLayoutInputTextViewBinding((AutoLinearLayout) rootView, text1, text2, text3,
              text4, txtLine1, txtLine2, txtLine3, txtLine4);
    }
    // id still holds the last value tried; with ump_verify_input_txt_3 absent, the message ends in
    // the package:id/ump_verify_input_txt_3 form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
