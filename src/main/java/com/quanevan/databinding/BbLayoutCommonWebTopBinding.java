/*
 * View binding for bb_layout_common_web_top: an AutoLinearLayout root with a toolbar container,
 * back and close RelativeLayouts each holding an ImageView, and a title TextView. inflate inflates
 * without attaching, adds to the parent only when attachToParent is true, and calls bind. bind
 * looks up six child views in a fixed order and stops at the first one not found, throwing a
 * NullPointerException with its resource name.
 */
package com.quanevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;

public final class BbLayoutCommonWebTopBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final RelativeLayout browserToolbarLayout;

  @NonNull
  public final RelativeLayout toolbarBack;

  @NonNull
  public final ImageView toolbarBackImage;

  @NonNull
  public final RelativeLayout toolbarClose;

  @NonNull
  public final ImageView toolbarCloseImage;

  @NonNull
  public final TextView toolbarTitle;

  private BbLayoutCommonWebTopBinding(@NonNull AutoLinearLayout rootView,
      @NonNull RelativeLayout browserToolbarLayout, @NonNull RelativeLayout toolbarBack,
      @NonNull ImageView toolbarBackImage, @NonNull RelativeLayout toolbarClose,
      @NonNull ImageView toolbarCloseImage, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.browserToolbarLayout = browserToolbarLayout;
    this.toolbarBack = toolbarBack;
    this.toolbarBackImage = toolbarBackImage;
    this.toolbarClose = toolbarClose;
    this.toolbarCloseImage = toolbarCloseImage;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbLayoutCommonWebTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbLayoutCommonWebTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false keeps the view handed to bind as the layout
    // root; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.bb_layout_common_web_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbLayoutCommonWebTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order: browser_toolbar_layout, toolbar_back, toolbar_back_imgview,
    // toolbar_close, toolbar_close_imgview, toolbar_title. If several are missing, the message
    // names the earliest.
    missingId: {
      id = R.id.browser_toolbar_layout;
      RelativeLayout browserToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (browserToolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      RelativeLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Field names differ from ids here: toolbarBackImage binds toolbar_back_imgview and
      // toolbarCloseImage binds toolbar_close_imgview, so the layout ids must stay as written.
      id = R.id.toolbar_back_imgview;
      ImageView toolbarBackImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackImage == null) {
        break missingId;
      }

      id = R.id.toolbar_close;
      RelativeLayout toolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClose == null) {
        break missingId;
      }

      id = R.id.toolbar_close_imgview;
      ImageView toolbarCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseImage == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All six children are found through findChildViewById under the root, and the root itself
      // is only cast, throwing ClassCastException if it is not an AutoLinearLayout.
      return new BbLayoutCommonWebTopBinding((AutoLinearLayout) rootView, browserToolbarLayout,
          toolbarBack, toolbarBackImage, toolbarClose, toolbarCloseImage, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
