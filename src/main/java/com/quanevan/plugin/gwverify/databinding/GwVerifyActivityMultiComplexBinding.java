/*
 * Binds a layout showing a question, an answer, an error icon, a content container, a close button
 * and a title to typed fields. inflate loads the layout, optionally attaches it, and hands the
 * root to bind. bind resolves each child by ID and either returns a complete binding or throws,
 * naming the first missing ID.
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
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;

public final class GwVerifyActivityMultiComplexBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView answerErrorIcon;

  /**
   * A child found by verify_content_view, so unlike mainLayout it is a distinct view from the
   * root.
   */
  @NonNull
  public final AutoRelativeLayout contentView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Holds the root itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final AutoRelativeLayout mainLayout;

  @NonNull
  public final AutoTextView multiComplexAnswerText;

  @NonNull
  public final AutoTextView multiComplexQuestionText;

  @NonNull
  public final AutoStrokeTextView titleText;

  private GwVerifyActivityMultiComplexBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView answerErrorIcon, @NonNull AutoRelativeLayout contentView,
      @NonNull ImageView closeButton, @NonNull AutoRelativeLayout mainLayout,
      @NonNull AutoTextView multiComplexAnswerText, @NonNull AutoTextView multiComplexQuestionText,
      @NonNull AutoStrokeTextView titleText) {
    this.rootView = rootView;
    this.answerErrorIcon = answerErrorIcon;
    this.contentView = contentView;
    this.closeButton = closeButton;
    this.mainLayout = mainLayout;
    this.multiComplexAnswerText = multiComplexAnswerText;
    this.multiComplexQuestionText = multiComplexQuestionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GwVerifyActivityMultiComplexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwVerifyActivityMultiComplexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs. A
    // non-null parent only contributes layout params, and attachToParent requires one.
    View root = inflater.inflate(R.layout.gw_verify_activity_multi_complex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwVerifyActivityMultiComplexBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking here leaves it naming the first view that was not
    // found.
    missingId: {
      id = R.id.multi_complex_answer_error;
      ImageView answerErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (answerErrorIcon == null) {
        break missingId;
      }

      id = R.id.multi_complex_answer_text;
      AutoTextView multiComplexAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (multiComplexAnswerText == null) {
        break missingId;
      }

      id = R.id.multi_complex_question_text;
      AutoTextView multiComplexQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (multiComplexQuestionText == null) {
        break missingId;
      }

      id = R.id.verify_content_view;
      AutoRelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.verify_id_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast runs only after five lookups have passed. A root that is not AutoRelativeLayout
      // but has those children fails here with ClassCastException, while a missing earlier child
      // is reported first as a missing ID.
      AutoRelativeLayout rootView_ = (AutoRelativeLayout) rootView;

      id = R.id.verify_title;
      AutoStrokeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All six lookups succeeded. The root fills both the rootView and the mainLayout slots.
      return new GwVerifyActivityMultiComplexBinding((AutoRelativeLayout) rootView, answerErrorIcon,
          contentView, closeButton, rootView_, multiComplexAnswerText,
          multiComplexQuestionText, titleText);
    }
    // A missing question view, for example, produces a message ending in
    // id/multi_complex_question_text. getResourceName supplies the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
