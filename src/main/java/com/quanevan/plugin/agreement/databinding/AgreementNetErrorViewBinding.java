/*
 * View binding for the agreement_net_error_view layout. It holds the root AutoRelativeLayout and
 * two ViewStubs, named inland and oversea. inflate builds the view tree and hands it to bind. bind
 * checks that both stubs exist and throws NullPointerException naming the first one that is
 * absent.
 */
package com.quanevan.plugin.agreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.agreement.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class AgreementNetErrorViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ViewStub vsNetErrorInland;

  @NonNull
  public final ViewStub vsNetErrorOversea;

  private AgreementNetErrorViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ViewStub vsNetErrorInland, @NonNull ViewStub vsNetErrorOversea) {
    this.rootView = rootView;
    this.vsNetErrorInland = vsNetErrorInland;
    this.vsNetErrorOversea = vsNetErrorOversea;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementNetErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementNetErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand only when asked. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.agreement_net_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementNetErrorViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup, so if the inland stub is missing the error names it even
    // though the oversea stub is never checked.
    missingId: {
      id = R.id.vsNetErrorInland;
      ViewStub vsNetErrorInland = ViewBindings.findChildViewById(rootView, id);
      if (vsNetErrorInland == null) {
        break missingId;
      }

      id = R.id.vsNetErrorOversea;
      ViewStub vsNetErrorOversea = ViewBindings.findChildViewById(rootView, id);
      if (vsNetErrorOversea == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or the cast throws ClassCastException.
      return new AgreementNetErrorViewBinding((AutoRelativeLayout) rootView, vsNetErrorInland,
          vsNetErrorOversea);
    }
    // Converts the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
