/*
 * Wraps the rate-guide layout in a typed holder so callers get its child views without looking
 * them up one by one. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, and hand the root to bind. bind looks up each required child by ID in a fixed order and
 * builds the holder only when every one is found. The first absent ID stops the lookup and raises
 * a NullPointerException naming that resource. The constructor is private, so every instance comes
 * from bind with all fields non-null.
 */
package com.jalnoren.plugin.rate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.rate.R;
import com.taldavex.magina.autolayout.widget.AutoEditText;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class LayoutMagicViewForeignRateGuideBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot, typed as the class bind casts the root to.
   */
  @NonNull
  private final AutoRelativeLayout rootLayout;

  /**
   * Filled from the view with ID et_advice_text; the field name and the ID differ, so search by ID
   * when tracing it in the layout.
   */
  @NonNull
  public final AutoEditText adviceText;

  @NonNull
  public final AutoRelativeLayout rlAdvice;

  @NonNull
  public final AutoRelativeLayout rlAdviceBg;

  /**
   * Filled from rl_btn_advice_close, whose word order differs from the field name.
   */
  @NonNull
  public final AutoRelativeLayout rlAdviceClose;

  @NonNull
  public final AutoRelativeLayout rlEmoticon;

  @NonNull
  public final AutoRelativeLayout rlRateBg;

  /**
   * Filled from rl_rate_btn_close, whose word order differs from the field name.
   */
  @NonNull
  public final AutoRelativeLayout rlRateClose;

  @NonNull
  public final AutoRelativeLayout rlRateHolder;

  /**
   * The five star fields map one to one onto IDs rl_rate_star0 to rl_rate_star4.
   */
  @NonNull
  public final AutoRelativeLayout rlRateStar0;

  @NonNull
  public final AutoRelativeLayout rlRateStar1;

  @NonNull
  public final AutoRelativeLayout rlRateStar2;

  @NonNull
  public final AutoRelativeLayout rlRateStar3;

  @NonNull
  public final AutoRelativeLayout rlRateStar4;

  @NonNull
  public final AutoTextView tvAdviceCurLength;

  @NonNull
  public final AutoTextView tvAdviceMaxLength;

  @NonNull
  public final AutoTextView tvBtnSubmit;

  @NonNull
  public final AutoTextView tvRateTitle;

  /**
   * Stores the views bind has already found; no lookup or check happens here.
   */
  private LayoutMagicViewForeignRateGuideBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoEditText adviceText, @NonNull AutoRelativeLayout rlAdvice,
      @NonNull AutoRelativeLayout rlAdviceBg, @NonNull AutoRelativeLayout rlAdviceClose,
      @NonNull AutoRelativeLayout rlEmoticon, @NonNull AutoRelativeLayout rlRateBg,
      @NonNull AutoRelativeLayout rlRateClose, @NonNull AutoRelativeLayout rlRateHolder,
      @NonNull AutoRelativeLayout rlRateStar0, @NonNull AutoRelativeLayout rlRateStar1,
      @NonNull AutoRelativeLayout rlRateStar2, @NonNull AutoRelativeLayout rlRateStar3,
      @NonNull AutoRelativeLayout rlRateStar4, @NonNull AutoTextView tvAdviceCurLength,
      @NonNull AutoTextView tvAdviceMaxLength, @NonNull AutoTextView tvBtnSubmit,
      @NonNull AutoTextView tvRateTitle) {
    this.rootLayout = rootView;
    this.adviceText = adviceText;
    this.rlAdvice = rlAdvice;
    this.rlAdviceBg = rlAdviceBg;
    this.rlAdviceClose = rlAdviceClose;
    this.rlEmoticon = rlEmoticon;
    this.rlRateBg = rlRateBg;
    this.rlRateClose = rlRateClose;
    this.rlRateHolder = rlRateHolder;
    this.rlRateStar0 = rlRateStar0;
    this.rlRateStar1 = rlRateStar1;
    this.rlRateStar2 = rlRateStar2;
    this.rlRateStar3 = rlRateStar3;
    this.rlRateStar4 = rlRateStar4;
    this.tvAdviceCurLength = tvAdviceCurLength;
    this.tvAdviceMaxLength = tvAdviceMaxLength;
    this.tvBtnSubmit = tvBtnSubmit;
    this.tvRateTitle = tvRateTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutMagicViewForeignRateGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned on its own and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMagicViewForeignRateGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when attachToParent is true; parent is still passed so the
    // root gets layout parameters suited to it. When attachToParent is true, parent must be
    // non-null, or addView below throws.
    View root = inflater.inflate(R.layout.layout_magic_view_foreign_rate_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Added to the parent before bind runs, so a root with a missing child is already attached
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static LayoutMagicViewForeignRateGuideBinding bind(@NonNull View rootView) {
    // Holds the ID currently being checked, so after a break it still names the child that was not
    // found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error below.
    missingId: {
      id = R.id.et_advice_text;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, and
      // returns null when no match exists.
      AutoEditText adviceText = ViewBindings.findChildViewById(rootView, id);
      if (adviceText == null) {
        break missingId;
      }

      id = R.id.rl_advice;
      AutoRelativeLayout rlAdvice = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvice == null) {
        break missingId;
      }

      id = R.id.rl_advice_bg;
      AutoRelativeLayout rlAdviceBg = ViewBindings.findChildViewById(rootView, id);
      if (rlAdviceBg == null) {
        break missingId;
      }

      id = R.id.rl_btn_advice_close;
      AutoRelativeLayout rlAdviceClose = ViewBindings.findChildViewById(rootView, id);
      if (rlAdviceClose == null) {
        break missingId;
      }

      id = R.id.rl_emoticon;
      AutoRelativeLayout rlEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (rlEmoticon == null) {
        break missingId;
      }

      id = R.id.rl_rate_bg;
      AutoRelativeLayout rlRateBg = ViewBindings.findChildViewById(rootView, id);
      if (rlRateBg == null) {
        break missingId;
      }

      id = R.id.rl_rate_btn_close;
      AutoRelativeLayout rlRateClose = ViewBindings.findChildViewById(rootView, id);
      if (rlRateClose == null) {
        break missingId;
      }

      id = R.id.rl_rate_holder;
      AutoRelativeLayout rlRateHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlRateHolder == null) {
        break missingId;
      }

      id = R.id.rl_rate_star0;
      AutoRelativeLayout rlRateStar0 = ViewBindings.findChildViewById(rootView, id);
      if (rlRateStar0 == null) {
        break missingId;
      }

      id = R.id.rl_rate_star1;
      AutoRelativeLayout rlRateStar1 = ViewBindings.findChildViewById(rootView, id);
      if (rlRateStar1 == null) {
        break missingId;
      }

      id = R.id.rl_rate_star2;
      AutoRelativeLayout rlRateStar2 = ViewBindings.findChildViewById(rootView, id);
      if (rlRateStar2 == null) {
        break missingId;
      }

      id = R.id.rl_rate_star3;
      AutoRelativeLayout rlRateStar3 = ViewBindings.findChildViewById(rootView, id);
      if (rlRateStar3 == null) {
        break missingId;
      }

      id = R.id.rl_rate_star4;
      AutoRelativeLayout rlRateStar4 = ViewBindings.findChildViewById(rootView, id);
      if (rlRateStar4 == null) {
        break missingId;
      }

      id = R.id.tv_advice_cur_length;
      AutoTextView tvAdviceCurLength = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceCurLength == null) {
        break missingId;
      }

      id = R.id.tv_advice_max_length;
      AutoTextView tvAdviceMaxLength = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceMaxLength == null) {
        break missingId;
      }

      id = R.id.tv_btn_submit;
      AutoTextView tvBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_rate_title;
      AutoTextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      // The cast requires the root to be an AutoRelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutMagicViewForeignRateGuideBinding((AutoRelativeLayout) rootView, adviceText,
          rlAdvice, rlAdviceBg, rlAdviceClose, rlEmoticon, rlRateBg, rlRateClose, rlRateHolder,
          rlRateStar0, rlRateStar1, rlRateStar2, rlRateStar3, rlRateStar4, tvAdviceCurLength,
          tvAdviceMaxLength, tvBtnSubmit, tvRateTitle);
    }
    // Turns the numeric ID into its resource name for the message; if et_advice_text is found but
    // rl_advice is not, the message names rl_advice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
