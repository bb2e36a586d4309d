/*
 * Binds the member_dialog_customer_feedback layout to typed references. inflate builds the view
 * tree, and bind looks up seven required children under the root and hands them, with the root, to
 * a private constructor. Callers reach the views through the public final fields and the root
 * through getRoot. If any required child is absent, bind stops at the first missing one and throws
 * a NullPointerException naming its resource.
 */
package com.jalnoren.plugin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.shop.R;
import com.taldavex.magina.autolayout.widget.AutoEditText;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class MemberDialogCustomerFeedbackBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoEditText etContact;

  @NonNull
  public final AutoEditText etDes;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoLinearLayout rlContact;

  @NonNull
  public final AutoLinearLayout rlDes;

  @NonNull
  public final AutoTextView tvNumberWords;

  @NonNull
  public final AutoTextView tvSubmit;

  /**
   * Private, so every instance comes from bind after all seven children have been found non-null.
   */
  private MemberDialogCustomerFeedbackBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoEditText etContact, @NonNull AutoEditText etDes, @NonNull ImageView ivClose,
      @NonNull AutoLinearLayout rlContact, @NonNull AutoLinearLayout rlDes,
      @NonNull AutoTextView tvNumberWords, @NonNull AutoTextView tvSubmit) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etDes = etDes;
    this.ivClose = ivClose;
    this.rlContact = rlContact;
    this.rlDes = rlDes;
    this.tvNumberWords = tvNumberWords;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDialogCustomerFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the next step does the attaching, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.member_dialog_customer_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id holding the ID that
    // failed, and the code after the block reports it. Lookups run in the listed order, so when
    // several children are missing only the first is named.
    missingId: {
      id = R.id.etContact;
      AutoEditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.etDes;
      AutoEditText etDes = ViewBindings.findChildViewById(rootView, id);
      if (etDes == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlContact;
      AutoLinearLayout rlContact = ViewBindings.findChildViewById(rootView, id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rlDes;
      AutoLinearLayout rlDes = ViewBindings.findChildViewById(rootView, id);
      if (rlDes == null) {
        break missingId;
      }

      id = R.id.tvNumberWords;
      AutoTextView tvNumberWords = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWords == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AutoTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root of the layout must be an AutoRelativeLayout, or this cast throws
      // ClassCastException.
      return new MemberDialogCustomerFeedbackBinding((AutoRelativeLayout) rootView, etContact, etDes,
          ivClose, rlContact, rlDes, tvNumberWords, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
