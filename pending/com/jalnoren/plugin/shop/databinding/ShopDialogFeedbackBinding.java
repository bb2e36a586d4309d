/*
 * Binds the views of layout shop_dialog_feedback to typed final fields. inflate creates the layout
 * without attaching it, adds it to the parent only when asked, then calls bind. bind looks up
 * eleven child views by ID in a fixed order and builds the binding only if all are found;
 * otherwise it throws, naming the first missing ID. The root must be an AutoRelativeLayout, since
 * bind casts it.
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
import com.taldavex.magina.autolayout.widget.AutoEditText;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class ShopDialogFeedbackBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Each public field holds the child found under the matching layout ID, for example contactEdit
   * from etContact and topView from viewTop.
   */
  @NonNull
  public final AutoEditText contactEdit;

  @NonNull
  public final AutoEditText desEdit;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final DialogButtonLayout buttonLayout;

  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final AutoLinearLayout desLayout;

  @NonNull
  public final AutoLinearLayout emailLayout;

  @NonNull
  public final AutoStrokeTextView buttonText;

  @NonNull
  public final AutoTextView countText;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final View topView;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is therefore non-null.
   */
  private ShopDialogFeedbackBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoEditText contactEdit, @NonNull AutoEditText desEdit,
      @NonNull ImageView closeIcon, @NonNull DialogButtonLayout buttonLayout,
      @NonNull AutoLinearLayout contentLayout, @NonNull AutoLinearLayout desLayout,
      @NonNull AutoLinearLayout emailLayout, @NonNull AutoStrokeTextView buttonText,
      @NonNull AutoTextView countText, @NonNull AutoTextView titleText, @NonNull View topView) {
    this.rootView = rootView;
    this.contactEdit = contactEdit;
    this.desEdit = desEdit;
    this.closeIcon = closeIcon;
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.desLayout = desLayout;
    this.emailLayout = emailLayout;
    this.buttonText = buttonText;
    this.countText = countText;
    this.titleText = titleText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout params,
    // while attachment stays under this method's control.
    View root = inflater.inflate(R.layout.shop_dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDialogFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below.
    missingId: {
      // id is set before each lookup. If llDes were missing, the first five lookups succeed, id
      // holds R.id.llDes at the break, and that is the name reported.
      id = R.id.etContact;
      AutoEditText contactEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactEdit == null) {
        break missingId;
      }

      id = R.id.etDes;
      AutoEditText desEdit = ViewBindings.findChildViewById(rootView, id);
      if (desEdit == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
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

      id = R.id.llDes;
      AutoLinearLayout desLayout = ViewBindings.findChildViewById(rootView, id);
      if (desLayout == null) {
        break missingId;
      }

      id = R.id.llEmail;
      AutoLinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      AutoStrokeTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AutoTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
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

      // Reached only when all eleven lookups found a view.
      return new ShopDialogFeedbackBinding((AutoRelativeLayout) rootView, contactEdit, desEdit,
          closeIcon, buttonLayout, contentLayout, desLayout, emailLayout, buttonText, countText,
          titleText, topView);
    }
    // getResourceName returns the full package:type/entry name, which makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
