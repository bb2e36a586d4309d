/*
 * Binds the member_dialog_customer_feedback_success layout, whose only required child is the view
 * with ID rlContent, exposed as content. bind casts the root, checks that one child, and throws a
 * NullPointerException naming the ID when it is absent.
 */
package com.jalnoren.plugin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.shop.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class MemberDialogCustomerFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout content;

  /**
   * Same object as rootView; the root is cast rather than looked up, so it cannot be missing.
   */
  @NonNull
  public final AutoRelativeLayout root;

  private MemberDialogCustomerFeedbackSuccessBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout content, @NonNull AutoRelativeLayout root) {
    this.rootView = rootView;
    this.content = content;
    this.root = root;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDialogCustomerFeedbackSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true the parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.member_dialog_customer_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackSuccessBinding bind(@NonNull View rootView) {
    AutoRelativeLayout root = (AutoRelativeLayout) rootView;

    int id = R.id.rlContent;
    AutoRelativeLayout content = ViewBindings.findChildViewById(rootView, id);
    // The resource name is resolved from the ID only on this failure path, for the exception
    // message.
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MemberDialogCustomerFeedbackSuccessBinding((AutoRelativeLayout) rootView, content,
        root);
  }
}
