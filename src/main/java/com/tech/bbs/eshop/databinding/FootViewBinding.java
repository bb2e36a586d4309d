/*
 * Binds the footer layout, whose root is an AutoLinearLayout. The footer holds feedback and
 * refresh buttons, an unread-count view, a list box of items for transaction record, privacy
 * policy, refund terms and service terms, their texts, divider views and a bottom hint. The
 * inflate methods load the layout and pass its root to bind. bind resolves the eighteen children
 * in a fixed order and throws on the first one it cannot find. Once built, the binding hands
 * callers direct references to every footer view, so toggling a row or updating the unread count
 * needs no further id lookups.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.page.shop.view.ButtonRelativeLayout;
import com.tech.bbs.eshop.view.widget.UnreadNumberTextView;

/**
 * Instances are meant to come from bind or inflate, which check every child. The public
 * constructor stores whatever it is given.
 */
public final class FootViewBinding implements ViewBinding {
  @NonNull
  public final AutoLinearLayout rootView;

  /**
   * Typed as plain View, like transactionRecordLine, lastLine and refundLine. For these four, any
   * view class with the matching id satisfies the lookup.
   */
  @NonNull
  public final View bottomHolder;

  @NonNull
  public final ButtonRelativeLayout feedbackButton;

  @NonNull
  public final AutoLinearLayout feedbackButtonBox;

  @NonNull
  public final View transactionRecordLine;

  @NonNull
  public final AutoLinearLayout privacyPolicyItem;

  @NonNull
  public final AutoLinearLayout refundTermsItem;

  @NonNull
  public final AutoLinearLayout serviceTermsItem;

  @NonNull
  public final AutoLinearLayout transactionRecordItem;

  @NonNull
  public final AutoLinearLayout listBox;

  @NonNull
  public final ButtonRelativeLayout refreshButton;

  @NonNull
  public final AutoTextView refundTermsText;

  @NonNull
  public final AutoTextView serviceTermsText;

  @NonNull
  public final AutoTextView bottomHintText;

  /**
   * A custom text view from this app. bind accepts only a view of this class at unread_number.
   */
  @NonNull
  public final UnreadNumberTextView unreadNumber;

  @NonNull
  public final AutoStrokeTextView userFeedbackText;

  @NonNull
  public final ImageView userFeedbackIcon;

  @NonNull
  public final View lastLine;

  @NonNull
  public final View refundLine;

  /**
   * Takes the root plus eighteen children and assigns them without any checks. Views passed here
   * directly skip the presence and type checks that bind performs.
   */
  public FootViewBinding(@NonNull AutoLinearLayout rootView, @NonNull View bottomHolder,
      @NonNull ButtonRelativeLayout feedbackButton,
      @NonNull AutoLinearLayout feedbackButtonBox, @NonNull View transactionRecordLine,
      @NonNull AutoLinearLayout privacyPolicyItem, @NonNull AutoLinearLayout refundTermsItem,
      @NonNull AutoLinearLayout serviceTermsItem,
      @NonNull AutoLinearLayout transactionRecordItem, @NonNull AutoLinearLayout listBox,
      @NonNull ButtonRelativeLayout refreshButton, @NonNull AutoTextView refundTermsText,
      @NonNull AutoTextView serviceTermsText, @NonNull AutoTextView bottomHintText,
      @NonNull UnreadNumberTextView unreadNumber, @NonNull AutoStrokeTextView userFeedbackText,
      @NonNull ImageView userFeedbackIcon, @NonNull View lastLine, @NonNull View refundLine) {
    this.rootView = rootView;
    this.bottomHolder = bottomHolder;
    this.feedbackButton = feedbackButton;
    this.feedbackButtonBox = feedbackButtonBox;
    this.transactionRecordLine = transactionRecordLine;
    this.privacyPolicyItem = privacyPolicyItem;
    this.refundTermsItem = refundTermsItem;
    this.serviceTermsItem = serviceTermsItem;
    this.transactionRecordItem = transactionRecordItem;
    this.listBox = listBox;
    this.refreshButton = refreshButton;
    this.refundTermsText = refundTermsText;
    this.serviceTermsText = serviceTermsText;
    this.bottomHintText = bottomHintText;
    this.unreadNumber = unreadNumber;
    this.userFeedbackText = userFeedbackText;
    this.userFeedbackIcon = userFeedbackIcon;
    this.lastLine = lastLine;
    this.refundLine = refundLine;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no layout params from a
    // container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for it, but false keeps the
    // view detached. The explicit addView then makes attaching depend only on attachToParent.
    View root = inflater.inflate(R.layout.eshop_layout_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Lookups follow this order, from bottomHolder through viewLineRefund. When several ids are
      // absent, the first one in this sequence is the one reported, and the ones after it are not
      // searched for.
      id = R.id.bottomHolder;
      View bottomHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomHolder == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      // findChildViewById returns its type by inference. A view with this id but a class other
      // than ButtonRelativeLayout therefore fails with ClassCastException at this assignment, not
      // with the missing-view error.
      ButtonRelativeLayout feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.feedback_button_box;
      AutoLinearLayout feedbackButtonBox = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButtonBox == null) {
        break missingId;
      }

      id = R.id.item_line_transaction_record;
      View transactionRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (transactionRecordLine == null) {
        break missingId;
      }

      id = R.id.item_privacy_policy;
      AutoLinearLayout privacyPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyItem == null) {
        break missingId;
      }

      id = R.id.item_terms_of_refund;
      AutoLinearLayout refundTermsItem = ViewBindings.findChildViewById(rootView, id);
      if (refundTermsItem == null) {
        break missingId;
      }

      id = R.id.item_terms_of_service;
      AutoLinearLayout serviceTermsItem = ViewBindings.findChildViewById(rootView, id);
      if (serviceTermsItem == null) {
        break missingId;
      }

      id = R.id.item_transaction_record;
      AutoLinearLayout transactionRecordItem = ViewBindings.findChildViewById(rootView, id);
      if (transactionRecordItem == null) {
        break missingId;
      }

      id = R.id.list_box;
      // The list box is found by id like the item rows. bind does not check whether those rows sit
      // inside it.
      AutoLinearLayout listBox = ViewBindings.findChildViewById(rootView, id);
      if (listBox == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ButtonRelativeLayout refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.terms_of_refund;
      AutoTextView refundTermsText = ViewBindings.findChildViewById(rootView, id);
      if (refundTermsText == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      AutoTextView serviceTermsText = ViewBindings.findChildViewById(rootView, id);
      if (serviceTermsText == null) {
        break missingId;
      }

      id = R.id.tvBottomHint;
      AutoTextView bottomHintText = ViewBindings.findChildViewById(rootView, id);
      if (bottomHintText == null) {
        break missingId;
      }

      id = R.id.unread_number;
      // Same type rule as the other typed lookups: a plain text view with this id would fail the
      // assignment rather than be reported as missing.
      UnreadNumberTextView unreadNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumber == null) {
        break missingId;
      }

      id = R.id.user_feedback;
      AutoStrokeTextView userFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackText == null) {
        break missingId;
      }

      id = R.id.user_feedback_icon;
      ImageView userFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.viewLineLast;
      View lastLine = ViewBindings.findChildViewById(rootView, id);
      if (lastLine == null) {
        break missingId;
      }

      id = R.id.viewLineRefund;
      // viewLineRefund is the last lookup. Getting past it means all eighteen children were found.
      View refundLine = ViewBindings.findChildViewById(rootView, id);
      if (refundLine == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout. This cast is the only place the root's class is
      // checked.
      return new FootViewBinding((AutoLinearLayout) rootView, bottomHolder, feedbackButton,
          feedbackButtonBox, transactionRecordLine, privacyPolicyItem, refundTermsItem,
          serviceTermsItem, transactionRecordItem, listBox, refreshButton, refundTermsText,
          serviceTermsText, bottomHintText, unreadNumber, userFeedbackText, userFeedbackIcon,
          lastLine, refundLine);
    }
    // Example: if bottomHolder and feedback_button resolve but feedback_button_box does not, id
    // holds R.id.feedback_button_box, and the message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
