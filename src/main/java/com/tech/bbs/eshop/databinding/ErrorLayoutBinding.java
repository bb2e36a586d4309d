/*
 * Binds an error or empty-state layout: a hint text, a state icon, a close image, an empty-content
 * container and a retry text under an AutoRelativeLayout root. The inflate methods load the layout
 * and pass its root to bind. bind resolves the five children in a fixed order and builds the
 * binding only when every one is found. Otherwise it stops at the first absent id and throws a
 * NullPointerException naming it.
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
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.eshop.R;

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView hintText;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final AutoLinearLayout emptyLayout;

  @NonNull
  public final AutoTextView retryText;

  public ErrorLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView hintText, @NonNull ImageView stateIcon,
      @NonNull ImageView closeImage, @NonNull AutoLinearLayout emptyLayout,
      @NonNull AutoTextView retryText) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.stateIcon = stateIcon;
    this.closeImage = closeImage;
    this.emptyLayout = emptyLayout;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false makes the inflater size the root for parent without adding
    // it. The explicit addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.eshop_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // The lookups run in constructor-argument order: hint_text, icon_state, ivClose, layEmpty,
      // retry. The first absent one ends the search, so the ids after it are never checked.
      id = R.id.hint_text;
      AutoTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.icon_state;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      AutoLinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // retry is the last lookup. Getting past it means all five children exist.
      id = R.id.retry;
      AutoTextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout. A different root class throws ClassCastException
      // here instead of the missing-view error.
      return new ErrorLayoutBinding((AutoRelativeLayout) rootView, hintText, stateIcon, closeImage,
          emptyLayout, retryText);
    }
    // Example: if hint_text and retry are both absent, id still holds R.id.hint_text, because the
    // search stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
