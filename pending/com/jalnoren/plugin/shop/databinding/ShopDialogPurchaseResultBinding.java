/*
 * Binds the views of layout shop_dialog_purchase_result to typed final fields. inflate creates the
 * layout unattached, adds it to the parent only when asked, and passes it to bind. bind looks up
 * eight child views by ID in a fixed order and returns a binding only if every one is present;
 * otherwise it throws, naming the first missing ID. The root is cast to AutoRelativeLayout.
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
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.view.widget.DialogButtonLayout;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class ShopDialogPurchaseResultBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Public fields map to layout IDs one to one, for example closeIcon from ivClose, topImage from
   * ivTop and desText from tvDes.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final DialogButtonLayout buttonLayout;

  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final AutoStrokeTextView buttonText;

  @NonNull
  public final AutoTextView desText;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final View topView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ShopDialogPurchaseResultBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView topImage,
      @NonNull DialogButtonLayout buttonLayout, @NonNull AutoLinearLayout contentLayout,
      @NonNull AutoStrokeTextView buttonText, @NonNull AutoTextView desText,
      @NonNull AutoTextView titleText, @NonNull View topView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.topImage = topImage;
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.buttonText = buttonText;
    this.desText = desText;
    this.titleText = titleText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDialogPurchaseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopDialogPurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attachment happens separately just below.
    View root = inflater.inflate(R.layout.shop_dialog_purchase_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDialogPurchaseResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Breaking out of this block bypasses the return and leads to the exception.
    missingId: {
      // id always holds the lookup in progress. If tvDes were missing, the five earlier lookups
      // pass and R.id.tvDes is reported.
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.llBtn;
      DialogButtonLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.llContent;
      AutoLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      AutoStrokeTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AutoTextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoRelativeLayout.
      return new ShopDialogPurchaseResultBinding((AutoRelativeLayout) rootView, closeIcon, topImage,
          buttonLayout, contentLayout, buttonText, desText, titleText, topView);
    }
    // The resource name is looked up only on failure, to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
