/*
 * Binds the gw_verify_base_number_landscape_one layout's eleven required views, five ImageViews
 * and six AutoLinearLayouts, to final fields so callers skip repeated lookups. inflate adds the
 * layout's views to a caller-supplied parent and then passes that parent to bind. bind looks up
 * every id under the given root in a fixed order and calls the private constructor only when all
 * of them are found. A missing view stops binding with a NullPointerException that names the first
 * absent id, so a returned binding never holds a null field.
 */
package com.quanevan.plugin.gwverify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.gwverify.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;

/**
 * Every field is final and assigned once in the constructor, so the same views stay bound for the
 * life of the binding.
 */
public final class GwVerifyBaseNumberLandscapeOneBinding implements ViewBinding {
  /**
   * The view that bind searched from; after inflate this is the parent that was passed in, not a
   * view created by inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView verifyAnswerImage1;

  @NonNull
  public final ImageView verifyAnswerImage2;

  @NonNull
  public final ImageView verifyAnswerImage3;

  @NonNull
  public final ImageView verifyAnswerImage4;

  @NonNull
  public final ImageView verifyAnswerImage5;

  @NonNull
  public final AutoLinearLayout verifyAnswerLayout1;

  @NonNull
  public final AutoLinearLayout verifyAnswerNumber1;

  @NonNull
  public final AutoLinearLayout verifyAnswerNumber2;

  @NonNull
  public final AutoLinearLayout verifyAnswerNumber3;

  @NonNull
  public final AutoLinearLayout verifyAnswerNumber4;

  @NonNull
  public final AutoLinearLayout verifyAnswerNumber5;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private GwVerifyBaseNumberLandscapeOneBinding(@NonNull View rootView,
      @NonNull ImageView verifyAnswerImage1, @NonNull ImageView verifyAnswerImage2,
      @NonNull ImageView verifyAnswerImage3, @NonNull ImageView verifyAnswerImage4,
      @NonNull ImageView verifyAnswerImage5, @NonNull AutoLinearLayout verifyAnswerLayout1,
      @NonNull AutoLinearLayout verifyAnswerNumber1, @NonNull AutoLinearLayout verifyAnswerNumber2,
      @NonNull AutoLinearLayout verifyAnswerNumber3, @NonNull AutoLinearLayout verifyAnswerNumber4,
      @NonNull AutoLinearLayout verifyAnswerNumber5) {
    this.rootView = rootView;
    this.verifyAnswerImage1 = verifyAnswerImage1;
    this.verifyAnswerImage2 = verifyAnswerImage2;
    this.verifyAnswerImage3 = verifyAnswerImage3;
    this.verifyAnswerImage4 = verifyAnswerImage4;
    this.verifyAnswerImage5 = verifyAnswerImage5;
    this.verifyAnswerLayout1 = verifyAnswerLayout1;
    this.verifyAnswerNumber1 = verifyAnswerNumber1;
    this.verifyAnswerNumber2 = verifyAnswerNumber2;
    this.verifyAnswerNumber3 = verifyAnswerNumber3;
    this.verifyAnswerNumber4 = verifyAnswerNumber4;
    this.verifyAnswerNumber5 = verifyAnswerNumber5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GwVerifyBaseNumberLandscapeOneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime, so a null parent is rejected
    // here with an explicit message before it reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it; the returned view is ignored
    // because the lookups below run from parent.
    inflater.inflate(R.layout.gw_verify_base_number_landscape_one, parent);
    return bind(parent);
  }

  @NonNull
  public static GwVerifyBaseNumberLandscapeOneBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Each step sets id before its lookup and breaks out on null, so order matters: with
    // verify_answer_image_3 absent, images 1 and 2 are found, id is left at verify_answer_image_3,
    // the error below names that resource, and the later ids are never checked.
    missingId: {
      id = R.id.verify_answer_image_1;
      ImageView verifyAnswerImage1 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerImage1 == null) {
        break missingId;
      }

      id = R.id.verify_answer_image_2;
      ImageView verifyAnswerImage2 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerImage2 == null) {
        break missingId;
      }

      id = R.id.verify_answer_image_3;
      ImageView verifyAnswerImage3 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerImage3 == null) {
        break missingId;
      }

      id = R.id.verify_answer_image_4;
      ImageView verifyAnswerImage4 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerImage4 == null) {
        break missingId;
      }

      id = R.id.verify_answer_image_5;
      ImageView verifyAnswerImage5 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerImage5 == null) {
        break missingId;
      }

      id = R.id.verify_answer_layout_1;
      AutoLinearLayout verifyAnswerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerLayout1 == null) {
        break missingId;
      }

      id = R.id.verify_answer_number1;
      AutoLinearLayout verifyAnswerNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerNumber1 == null) {
        break missingId;
      }

      id = R.id.verify_answer_number2;
      AutoLinearLayout verifyAnswerNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerNumber2 == null) {
        break missingId;
      }

      id = R.id.verify_answer_number3;
      AutoLinearLayout verifyAnswerNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerNumber3 == null) {
        break missingId;
      }

      id = R.id.verify_answer_number4;
      AutoLinearLayout verifyAnswerNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerNumber4 == null) {
        break missingId;
      }

      id = R.id.verify_answer_number5;
      AutoLinearLayout verifyAnswerNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerNumber5 == null) {
        break missingId;
      }

      // Reached only if none of the eleven lookups broke out of the block.
      return new GwVerifyBaseNumberLandscapeOneBinding(rootView, verifyAnswerImage1,
          verifyAnswerImage2, verifyAnswerImage3, verifyAnswerImage4, verifyAnswerImage5,
          verifyAnswerLayout1, verifyAnswerNumber1, verifyAnswerNumber2, verifyAnswerNumber3,
          verifyAnswerNumber4, verifyAnswerNumber5);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
