/*
 * Binds the adbase_we_media_welcome_insert layout: an AutoRelativeLayout root and eight required
 * children, most of them ImageViews or AutoRelativeLayouts. Both inflate overloads inflate the
 * layout and pass its root to bind. bind checks each child ID in a fixed order. Only when all
 * eight resolve does it call the private constructor; otherwise it throws a NullPointerException
 * with the first missing ID's resource name.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseWeMediaWelcomeInsertBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final ImageView adTipIv;

  /**
   * Declared as plain View, so the lookup accepts any view class under this ID.
   */
  @NonNull
  public final View borderView;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout closeRl;

  @NonNull
  public final AutoRelativeLayout contentRl;

  @NonNull
  public final AutoRelativeLayout parentRl;

  /**
   * Private, so instances exist only through bind and never carry a null field.
   */
  private AdbaseWeMediaWelcomeInsertBinding(@NonNull AutoRelativeLayout root,
      @NonNull ImageView adIv, @NonNull ImageView adTipIv, @NonNull View borderView,
      @NonNull ImageView bottomIv, @NonNull ImageView closeIv, @NonNull AutoRelativeLayout closeRl,
      @NonNull AutoRelativeLayout contentRl, @NonNull AutoRelativeLayout parentRl) {
    this.root = root;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.borderView = borderView;
    this.bottomIv = bottomIv;
    this.closeIv = closeIv;
    this.closeRl = closeRl;
    this.contentRl = contentRl;
    this.parentRl = parentRl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdbaseWeMediaWelcomeInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWeMediaWelcomeInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the value returned is its own root. Attachment, when
    // requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adbase_we_media_welcome_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWeMediaWelcomeInsertBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // On any failed lookup the break leaves this block, skipping the constructor call and reaching
    // the throw.
    missingId: {
      // id is written before each search so the throw can name the exact view that was missing.
      // For example, a missing closeRl leaves id equal to R.id.closeRl, whatever comes after it.
      id = R.id.adIv;
      // If the view found under this ID is not an ImageView, the assignment throws
      // ClassCastException instead of breaking out.
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.bottomIv;
      ImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.closeRl;
      AutoRelativeLayout closeRl = ViewBindings.findChildViewById(rootView, id);
      if (closeRl == null) {
        break missingId;
      }

      id = R.id.contentRl;
      AutoRelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.parentRl;
      AutoRelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
      if (parentRl == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not an AutoRelativeLayout.
      return new AdbaseWeMediaWelcomeInsertBinding((AutoRelativeLayout) rootView, adIv, adTipIv,
          borderView, bottomIv, closeIv, closeRl, contentRl, parentRl);
    }
    // The failed numeric ID is turned into its resource name so the exception message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
