/*
 * Binds a dialog layout that has a cancel image and a confirm image under an AutoRelativeLayout
 * root. The inflate overloads load the layout and delegate to bind. bind finds both images by id
 * and returns them with the root, and throws naming the first one it cannot find. Callers then use
 * the two image fields directly, for example to attach click handlers.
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

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.eshop.R;

public final class CoinBuyConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView confirmImage;

  public CoinBuyConfirmDialogBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView cancelImage, @NonNull ImageView confirmImage) {
    this.rootView = rootView;
    this.cancelImage = cancelImage;
    this.confirmImage = confirmImage;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinBuyConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinBuyConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. It is added to parent in the step below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.eshop_layout_dialog_coin_buy_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinBuyConfirmDialogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Cancel is checked before confirm, so if both are absent the error reports ivCancel, and
      // ivConfirm is never searched for.
      id = R.id.ivCancel;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView confirmImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be an AutoRelativeLayout, or this
      // cast throws ClassCastException.
      return new CoinBuyConfirmDialogBinding((AutoRelativeLayout) rootView, cancelImage,
          confirmImage);
    }
    // Example: if ivCancel resolves but ivConfirm does not, id holds R.id.ivConfirm, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
