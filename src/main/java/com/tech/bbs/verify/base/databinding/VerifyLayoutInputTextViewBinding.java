/*
 * Inflates the verify_layout_input_text_view layout and keeps typed references to its
 * AutoRelativeLayout root and nine children: an AutoLinearLayout container, four AutoTextViews and
 * four plain Views. Either inflate overload passes the new root to bind, which finds each child by
 * id in a fixed order. The first lookup that returns null stops the search and becomes a
 * NullPointerException naming that id, so a returned binding never holds a null view.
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
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.verify.base.R;

public final class VerifyLayoutInputTextViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Child with id container, typed as AutoLinearLayout so its layout methods are usable directly.
   */
  @NonNull
  public final AutoLinearLayout container;

  /**
   * Text views 1 to 4 match the ids verify_input_txt_1 to _4.
   */
  @NonNull
  public final AutoTextView verifyInputTxt1;

  @NonNull
  public final AutoTextView verifyInputTxt2;

  @NonNull
  public final AutoTextView verifyInputTxt3;

  @NonNull
  public final AutoTextView verifyInputTxt4;

  @NonNull
  public final View verifyInputTxtLine1;

  @NonNull
  public final View verifyInputTxtLine2;

  @NonNull
  public final View verifyInputTxtLine3;

  @NonNull
  public final View verifyInputTxtLine4;

  /**
   * Private, so the only way to get an instance is through bind after all nine lookups pass.
   */
  private VerifyLayoutInputTextViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout container, @NonNull AutoTextView verifyInputTxt1,
      @NonNull AutoTextView verifyInputTxt2, @NonNull AutoTextView verifyInputTxt3,
      @NonNull AutoTextView verifyInputTxt4, @NonNull View verifyInputTxtLine1,
      @NonNull View verifyInputTxtLine2, @NonNull View verifyInputTxtLine3,
      @NonNull View verifyInputTxtLine4) {
    this.rootView = rootView;
    this.container = container;
    this.verifyInputTxt1 = verifyInputTxt1;
    this.verifyInputTxt2 = verifyInputTxt2;
    this.verifyInputTxt3 = verifyInputTxt3;
    this.verifyInputTxt4 = verifyInputTxt4;
    this.verifyInputTxtLine1 = verifyInputTxtLine1;
    this.verifyInputTxtLine2 = verifyInputTxtLine2;
    this.verifyInputTxtLine3 = verifyInputTxtLine3;
    this.verifyInputTxtLine4 = verifyInputTxtLine4;
  }

  /**
   * Returns the root as AutoRelativeLayout, so callers can use it without casting.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given and nothing is attached, so the root's own layout params are not resolved
   * against a container.
   */
  @NonNull
  public static VerifyLayoutInputTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyLayoutInputTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so the parent only supplies layout
    // params and the root is added once by addView below.
    View root = inflater.inflate(R.layout.verify_layout_input_text_view, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an AutoRelativeLayout containing all nine ids; a wrong root type throws at
   * the cast and a missing id throws at the end.
   */
  @NonNull
  public static VerifyLayoutInputTextViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the return and leaves id set to the lookup that
    // failed.
    missingId: {
      // container is looked up first, so if it and any text view are both missing, the message
      // names container.
      id = R.id.container;
      AutoLinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.verify_input_txt_1;
      AutoTextView verifyInputTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputTxt1 == null) {
        break missingId;
      }

      id = R.id.verify_input_txt_2;
      AutoTextView verifyInputTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputTxt2 == null) {
        break missingId;
      }

      id = R.id.verify_input_txt_3;
      AutoTextView verifyInputTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputTxt3 == null) {
        break missingId;
      }

      id = R.id.verify_input_txt_4;
      AutoTextView verifyInputTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputTxt4 == null) {
        break missingId;
      }

      id = R.id.verify_input_txt_line1;
      View verifyInputTxtLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputTxtLine1 == null) {
        break missingId;
      }

      id = R.id.verify_input_txt_line2;
      View verifyInputTxtLine2 = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputTxtLine2 == null) {
        break missingId;
      }

      id = R.id.verify_input_txt_line3;
      View verifyInputTxtLine3 = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputTxtLine3 == null) {
        break missingId;
      }

      id = R.id.verify_input_txt_line4;
      View verifyInputTxtLine4 = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputTxtLine4 == null) {
        break missingId;
      }

      // Only reached after every lookup has returned a view; the cast to AutoRelativeLayout throws
      // ClassCastException for any other root type.
      return new VerifyLayoutInputTextViewBinding((AutoRelativeLayout) rootView, container,
          verifyInputTxt1, verifyInputTxt2, verifyInputTxt3, verifyInputTxt4, verifyInputTxtLine1,
          verifyInputTxtLine2, verifyInputTxtLine3, verifyInputTxtLine4);
    }
    // The failing numeric id is turned into its resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
