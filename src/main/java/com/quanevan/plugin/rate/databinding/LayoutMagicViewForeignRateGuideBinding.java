/*
 * Binds the foreign rate-guide layout to typed fields: the root, five star holders, an advice
 * editor with length labels, close and submit buttons, and a title. inflate builds the view tree
 * and hands it to bind. bind looks up every required child by id in a fixed order. It builds the
 * binding only when all lookups succeed. Otherwise it throws and names the first id that was not
 * found.
 */
package com.quanevan.plugin.rate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.rate.R;
import com.taldavex.magina.autolayout.widget.AutoEditText;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class LayoutMagicViewForeignRateGuideBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoEditText etAdviceText;

  @NonNull
  public final AutoRelativeLayout rlAdvice;

  @NonNull
  public final AutoRelativeLayout rlAdviceBg;

  @NonNull
  public final AutoRelativeLayout rlBtnAdviceClose;

  @NonNull
  public final AutoRelativeLayout rlEmoticon;

  @NonNull
  public final AutoRelativeLayout rlRateBg;

  @NonNull
  public final AutoRelativeLayout rlRateBtnClose;

  @NonNull
  public final AutoRelativeLayout rlRateHolder;

  /**
   * The five star containers are numbered 0 to 4, matching the ids rl_rate_star0 to rl_rate_star4.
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

  /**
   * The current and maximum advice lengths are separate labels; nothing in this class links them
   * to etAdviceText.
   */
  @NonNull
  public final AutoTextView tvAdviceCurLength;

  @NonNull
  public final AutoTextView tvAdviceMaxLength;

  @NonNull
  public final AutoTextView tvBtnSubmit;

  @NonNull
  public final AutoTextView tvRateTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private LayoutMagicViewForeignRateGuideBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoEditText etAdviceText, @NonNull AutoRelativeLayout rlAdvice,
      @NonNull AutoRelativeLayout rlAdviceBg, @NonNull AutoRelativeLayout rlBtnAdviceClose,
      @NonNull AutoRelativeLayout rlEmoticon, @NonNull AutoRelativeLayout rlRateBg,
      @NonNull AutoRelativeLayout rlRateBtnClose, @NonNull AutoRelativeLayout rlRateHolder,
      @NonNull AutoRelativeLayout rlRateStar0, @NonNull AutoRelativeLayout rlRateStar1,
      @NonNull AutoRelativeLayout rlRateStar2, @NonNull AutoRelativeLayout rlRateStar3,
      @NonNull AutoRelativeLayout rlRateStar4, @NonNull AutoTextView tvAdviceCurLength,
      @NonNull AutoTextView tvAdviceMaxLength, @NonNull AutoTextView tvBtnSubmit,
      @NonNull AutoTextView tvRateTitle) {
    this.rootView = rootView;
    this.etAdviceText = etAdviceText;
    this.rlAdvice = rlAdvice;
    this.rlAdviceBg = rlAdviceBg;
    this.rlBtnAdviceClose = rlBtnAdviceClose;
    this.rlEmoticon = rlEmoticon;
    this.rlRateBg = rlRateBg;
    this.rlRateBtnClose = rlRateBtnClose;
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
    return rootView;
  }

  @NonNull
  public static LayoutMagicViewForeignRateGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMagicViewForeignRateGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterward, so the parent
    // supplies layout parameters and the view is attached at most once.
    View root = inflater.inflate(R.layout.layout_magic_view_foreign_rate_guide, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMagicViewForeignRateGuideBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so that after a break the error message can name the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; getting to the end of
    // the block returns the binding.
    missingId: {
      id = R.id.et_advice_text;
      // Returns null when no view with this id exists under rootView, which triggers the break.
      AutoEditText etAdviceText = ViewBindings.findChildViewById(rootView, id);
      if (etAdviceText == null) {
        break missingId;
      }

      // Checks run in declaration order, so the first absent view wins: if rl_advice is missing,
      // id stays at R.id.rl_advice and later ids are never looked up.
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
      AutoRelativeLayout rlBtnAdviceClose = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnAdviceClose == null) {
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
      AutoRelativeLayout rlRateBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (rlRateBtnClose == null) {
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

      // Every field is now non-null. The cast throws ClassCastException if the root is not an
      // AutoRelativeLayout.
      return new LayoutMagicViewForeignRateGuideBinding((AutoRelativeLayout) rootView, etAdviceText,
          rlAdvice, rlAdviceBg, rlBtnAdviceClose, rlEmoticon, rlRateBg, rlRateBtnClose,
          rlRateHolder, rlRateStar0, rlRateStar1, rlRateStar2, rlRateStar3, rlRateStar4,
          tvAdviceCurLength, tvAdviceMaxLength, tvBtnSubmit, tvRateTitle);
    }
    // getResourceName gives the full package:type/entry form, for example a name ending in
    // id/rl_advice.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException rather than returned as null, so
    // callers cannot get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
