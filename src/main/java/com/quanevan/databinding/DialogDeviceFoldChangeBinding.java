/*
 * Binds the fold-change dialog layout: a relative root with title, body, cancel and confirm texts,
 * where confirm is a rounded text view. Both inflate overloads finish in bind, which resolves the
 * four children in a fixed order. The holder is built only once all four are found. If any is
 * missing, bind throws a NullPointerException carrying the first missing id's resource name.
 */
package com.quanevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoRoundTextView;

public final class DialogDeviceFoldChangeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView cancelText;

  @NonNull
  public final AutoRoundTextView confirmText;

  @NonNull
  public final AutoTextView containText;

  @NonNull
  public final AutoTextView titleText;

  private DialogDeviceFoldChangeBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView cancelText, @NonNull AutoRoundTextView confirmText,
      @NonNull AutoTextView containText, @NonNull AutoTextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.containText = containText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceFoldChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceFoldChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_fold_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceFoldChangeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.tvCancel;
      // The order is cancel, confirm, body, title; a layout lacking several of them reports the
      // earliest in this order.
      AutoTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      // The confirm view is typed as the rounded text view, so a plain text view under this id
      // would throw a ClassCastException here instead of the missing-view error.
      AutoRoundTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvContain;
      AutoTextView containText = ViewBindings.findChildViewById(rootView, id);
      if (containText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null, which is what lets the fields be
      // marked non-null.
      return new DialogDeviceFoldChangeBinding((AutoRelativeLayout) rootView, cancelText,
          confirmText, containText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
