/*
 * View binding for the member_dialog_customer_feedback layout. inflate inflates the layout and
 * hands its root to bind. bind looks up seven child views by ID and builds a holder with final
 * fields. The root is cast to AutoRelativeLayout, so the layout's root must be that type. If any
 * required child is missing, bind throws a NullPointerException that names the resource.
 */
package com.quanevan.plugin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.shop.R;
import com.taldavex.magina.autolayout.widget.AutoEditText;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class MemberDialogCustomerFeedbackBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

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

  private MemberDialogCustomerFeedbackBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoEditText etContact, @NonNull AutoEditText etDes, @NonNull ImageView ivClose,
      @NonNull AutoLinearLayout rlContact, @NonNull AutoLinearLayout rlDes,
      @NonNull AutoTextView tvNumberWords, @NonNull AutoTextView tvSubmit) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static MemberDialogCustomerFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the attach is done by hand below. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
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
    // Each lookup stores its ID in id before the null check. Breaking out of the labeled block
    // therefore leaves the ID of the first missing view, in declaration order.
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

      // The cast throws ClassCastException if the layout's root is not an AutoRelativeLayout.
      return new MemberDialogCustomerFeedbackBinding((AutoRelativeLayout) rootView, etContact,
          etDes, ivClose, rlContact, rlDes, tvNumberWords, tvSubmit);
    }
    // getResourceName yields the package, type and entry, such as
    // "com.quanevan.plugin.shop:id/etDes", which then goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
