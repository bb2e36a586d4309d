/*
 * View binding for the agreement_net_error_view_inland layout. It holds the root
 * AutoRelativeLayout, an ImageView and two AutoTextViews. inflate builds the view tree and hands
 * it to bind. bind looks up the three children in order and throws NullPointerException naming the
 * first one that is absent, so a binding that is returned always has every field set.
 */
package com.quanevan.plugin.agreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.agreement.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class AgreementNetErrorViewInlandBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final AutoTextView tvError1;

  @NonNull
  public final AutoTextView tvError2;

  private AgreementNetErrorViewInlandBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivError, @NonNull AutoTextView tvError1, @NonNull AutoTextView tvError2) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.tvError1 = tvError1;
    this.tvError2 = tvError2;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementNetErrorViewInlandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementNetErrorViewInlandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand only when asked. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.agreement_net_error_view_inland, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementNetErrorViewInlandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so an early break leaves it pointing at the first missing
    // child, checked in the order iv_error, tv_error1, tv_error2.
    missingId: {
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_error1;
      AutoTextView tvError1 = ViewBindings.findChildViewById(rootView, id);
      if (tvError1 == null) {
        break missingId;
      }

      id = R.id.tv_error2;
      AutoTextView tvError2 = ViewBindings.findChildViewById(rootView, id);
      if (tvError2 == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or the cast throws ClassCastException.
      return new AgreementNetErrorViewInlandBinding((AutoRelativeLayout) rootView, ivError,
          tvError1, tvError2);
    }
    // Converts the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
