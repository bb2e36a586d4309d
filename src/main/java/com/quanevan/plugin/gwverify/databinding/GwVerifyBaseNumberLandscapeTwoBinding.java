/*
 * Holds the eleven required views of the gw_verify_base_number_landscape_two layout as final
 * fields. These are ImageViews for answer images 0 and 6 through 9, plus the AutoLinearLayout
 * verifyAnswerLayout2 and the number views 0 and 6 through 9. Callers either inflate the layout
 * into an existing parent, which then becomes the binding's root, or call bind on a view tree they
 * already have. bind checks each id in turn and builds the object only once all are present;
 * otherwise it throws with the name of the missing id.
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
 * The fields are assigned once and never reassigned, so the views captured at bind time are the
 * ones callers always get.
 */
public final class GwVerifyBaseNumberLandscapeTwoBinding implements ViewBinding {
  /**
   * The root that bind searched from; when created through inflate it is the caller's parent
   * group, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView verifyAnswerImage0;

  @NonNull
  public final ImageView verifyAnswerImage6;

  @NonNull
  public final ImageView verifyAnswerImage7;

  @NonNull
  public final ImageView verifyAnswerImage8;

  @NonNull
  public final ImageView verifyAnswerImage9;

  @NonNull
  public final AutoLinearLayout verifyAnswerLayout2;

  @NonNull
  public final AutoLinearLayout verifyAnswerNumber0;

  @NonNull
  public final AutoLinearLayout verifyAnswerNumber6;

  @NonNull
  public final AutoLinearLayout verifyAnswerNumber7;

  @NonNull
  public final AutoLinearLayout verifyAnswerNumber8;

  @NonNull
  public final AutoLinearLayout verifyAnswerNumber9;

  /**
   * Private so that bind, which verifies every lookup succeeded, is the only way to build an
   * instance.
   */
  private GwVerifyBaseNumberLandscapeTwoBinding(@NonNull View rootView,
      @NonNull ImageView verifyAnswerImage0, @NonNull ImageView verifyAnswerImage6,
      @NonNull ImageView verifyAnswerImage7, @NonNull ImageView verifyAnswerImage8,
      @NonNull ImageView verifyAnswerImage9, @NonNull AutoLinearLayout verifyAnswerLayout2,
      @NonNull AutoLinearLayout verifyAnswerNumber0, @NonNull AutoLinearLayout verifyAnswerNumber6,
      @NonNull AutoLinearLayout verifyAnswerNumber7, @NonNull AutoLinearLayout verifyAnswerNumber8,
      @NonNull AutoLinearLayout verifyAnswerNumber9) {
    this.rootView = rootView;
    this.verifyAnswerImage0 = verifyAnswerImage0;
    this.verifyAnswerImage6 = verifyAnswerImage6;
    this.verifyAnswerImage7 = verifyAnswerImage7;
    this.verifyAnswerImage8 = verifyAnswerImage8;
    this.verifyAnswerImage9 = verifyAnswerImage9;
    this.verifyAnswerLayout2 = verifyAnswerLayout2;
    this.verifyAnswerNumber0 = verifyAnswerNumber0;
    this.verifyAnswerNumber6 = verifyAnswerNumber6;
    this.verifyAnswerNumber7 = verifyAnswerNumber7;
    this.verifyAnswerNumber8 = verifyAnswerNumber8;
    this.verifyAnswerNumber9 = verifyAnswerNumber9;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GwVerifyBaseNumberLandscapeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does nothing at runtime, so this explicit check gives a null parent
    // a clear exception before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Using parent as the root attaches the new views to it; bind then searches from parent, so
    // the inflater's return value is not needed.
    inflater.inflate(R.layout.gw_verify_base_number_landscape_two, parent);
    return bind(parent);
  }

  @NonNull
  public static GwVerifyBaseNumberLandscapeTwoBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still names the id that was not
    // found.
    int id;
    // id is updated before each lookup and the first null breaks out, so only the first absent
    // view is reported: if verify_answer_number7 is missing, the ten lookups before it succeed,
    // the break leaves id at verify_answer_number7, and the last two ids are never checked.
    missingId: {
      id = R.id.verify_answer_image_0;
      ImageView verifyAnswerImage0 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerImage0 == null) {
        break missingId;
      }

      id = R.id.verify_answer_image_6;
      ImageView verifyAnswerImage6 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerImage6 == null) {
        break missingId;
      }

      id = R.id.verify_answer_image_7;
      ImageView verifyAnswerImage7 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerImage7 == null) {
        break missingId;
      }

      id = R.id.verify_answer_image_8;
      ImageView verifyAnswerImage8 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerImage8 == null) {
        break missingId;
      }

      id = R.id.verify_answer_image_9;
      ImageView verifyAnswerImage9 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerImage9 == null) {
        break missingId;
      }

      id = R.id.verify_answer_layout_2;
      AutoLinearLayout verifyAnswerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerLayout2 == null) {
        break missingId;
      }

      id = R.id.verify_answer_number0;
      AutoLinearLayout verifyAnswerNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerNumber0 == null) {
        break missingId;
      }

      id = R.id.verify_answer_number6;
      AutoLinearLayout verifyAnswerNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerNumber6 == null) {
        break missingId;
      }

      id = R.id.verify_answer_number7;
      AutoLinearLayout verifyAnswerNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerNumber7 == null) {
        break missingId;
      }

      id = R.id.verify_answer_number8;
      AutoLinearLayout verifyAnswerNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerNumber8 == null) {
        break missingId;
      }

      id = R.id.verify_answer_number9;
      AutoLinearLayout verifyAnswerNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (verifyAnswerNumber9 == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned a view.
      return new GwVerifyBaseNumberLandscapeTwoBinding(rootView, verifyAnswerImage0,
          verifyAnswerImage6, verifyAnswerImage7, verifyAnswerImage8, verifyAnswerImage9,
          verifyAnswerLayout2, verifyAnswerNumber0, verifyAnswerNumber6, verifyAnswerNumber7,
          verifyAnswerNumber8, verifyAnswerNumber9);
    }
    // Converts the numeric id to its full resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
