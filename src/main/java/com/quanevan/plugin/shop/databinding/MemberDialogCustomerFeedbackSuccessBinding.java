/*
 * View binding for the member_dialog_customer_feedback_success layout. bind treats the root view
 * itself as container and looks up one child, rlContent. Both root and container therefore hold
 * the same view. A missing rlContent throws a NullPointerException naming its resource.
 */
package com.quanevan.plugin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.shop.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class MemberDialogCustomerFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final AutoRelativeLayout container;

  @NonNull
  public final AutoRelativeLayout rlContent;

  private MemberDialogCustomerFeedbackSuccessBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoRelativeLayout container, @NonNull AutoRelativeLayout rlContent) {
    this.root = root;
    this.container = container;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MemberDialogCustomerFeedbackSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; it is done by hand below. A true attachToParent
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.member_dialog_customer_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackSuccessBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before the ID check.
    AutoRelativeLayout container = (AutoRelativeLayout) rootView;

    int id;
    missingId: {
      // The ID is assigned inside the argument, so id is set before the null check that may break
      // out.
      AutoRelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id = R.id.rlContent);
      if (rlContent == null) {
        break missingId;
      }

      // The same root view is passed twice, as root and as container.
      return new MemberDialogCustomerFeedbackSuccessBinding((AutoRelativeLayout) rootView, container, rlContent);
    }
    // Only reached through the break, with id holding R.id.rlContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
