/*
 * Binds the activity_box_web_view_lan layout, whose fields are named apart from their IDs:
 * webviewFrame comes from gp_box_fl_webview, backLayout from gp_box_img_back and errorLayout from
 * gp_box_rel_error. bind resolves those three children in that order and throws a
 * NullPointerException naming the first one missing. rootLayout is the root itself, so it needs no
 * lookup.
 */
package com.jalnoren.plugin.googlewebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.googlewebview.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityBoxWebViewLanBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout backLayout;

  @NonNull
  public final AutoLinearLayout errorLayout;

  /**
   * Holds the same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final AutoRelativeLayout rootLayout;

  @NonNull
  public final FrameLayout webviewFrame;

  private ActivityBoxWebViewLanBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout backLayout, @NonNull AutoLinearLayout errorLayout,
      @NonNull AutoRelativeLayout rootLayout, @NonNull FrameLayout webviewFrame) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.errorLayout = errorLayout;
    this.rootLayout = rootLayout;
    this.webviewFrame = webviewFrame;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxWebViewLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxWebViewLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_box_web_view_lan, parent, false);
    // Attachment happens here rather than in inflate, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxWebViewLanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only three lookups can break out; after a break, id holds the ID of the child that was not
    // found.
    missingId: {
      id = R.id.gp_box_fl_webview;
      FrameLayout webviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (webviewFrame == null) {
        break missingId;
      }

      id = R.id.gp_box_img_back;
      AutoRelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.gp_box_rel_error;
      AutoLinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // Cast, not looked up: a root that is not an AutoRelativeLayout throws ClassCastException
      // here.
      AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

      return new ActivityBoxWebViewLanBinding((AutoRelativeLayout) rootView, backLayout,
          errorLayout, rootLayout, webviewFrame);
    }
    // getResourceName turns the numeric ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
