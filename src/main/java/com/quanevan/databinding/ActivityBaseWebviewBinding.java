/*
 * View binding for activity_base_webview. inflate builds the view tree, and bind looks up
 * rlContent and rlTitle and keeps typed references. The root view serves as both root and rlRoot,
 * so those two fields hold the same object. A missing child stops binding with a
 * NullPointerException naming that resource.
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

public final class ActivityBaseWebviewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final AutoRelativeLayout rlContent;

  @NonNull
  public final AutoRelativeLayout rlTitle;

  @NonNull
  public final AutoRelativeLayout rlRoot;

  private ActivityBaseWebviewBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoRelativeLayout rlContent, @NonNull AutoRelativeLayout rlTitle,
      @NonNull AutoRelativeLayout rlRoot) {
    this.root = root;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public  AutoRelativeLayout  getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterward, so bind gets the layout root,
    // not the parent. Passing true with a null parent throws on parent.addView.
    View root = inflater.inflate(R.layout.activity_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so leaving the block leaves id at the first view
    // not found, and the message reports that name.
    missingId: {
      id = R.id.rlContent;
      AutoRelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      AutoRelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // rlRoot is the root cast, not a child lookup; the cast throws ClassCastException if the
      // root is not an AutoRelativeLayout.
      AutoRelativeLayout rlRoot = (AutoRelativeLayout) rootView;

      return new ActivityBaseWebviewBinding((AutoRelativeLayout) rootView, rlContent, rlTitle,
          rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
