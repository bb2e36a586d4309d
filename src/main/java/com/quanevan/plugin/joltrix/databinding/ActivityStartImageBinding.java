/*
 * Wraps the start image screen's layout in a typed holder. inflate builds the view tree, bind
 * looks up the one required logo ImageView, and the holder keeps references to the root and the
 * logo. Both inflate overloads end in bind. If the logo ID is missing, bind throws a
 * NullPointerException that names the resource.
 */
package com.quanevan.plugin.joltrix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.joltrix.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityStartImageBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivStartLogo;

  /**
   * Only bind creates instances, and only after the logo view has been found.
   */
  private ActivityStartImageBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivStartLogo) {
    this.rootView = rootView;
    this.ivStartLogo = ivStartLogo;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterward keeps the returned view as the layout's own
    // root. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_start_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block sends a failed lookup to the shared error path while id still holds the ID
    // that was not found.
    missingId: {
      id = R.id.iv_start_logo;
      ImageView ivStartLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStartLogo == null) {
        break missingId;
      }

      // The cast needs the layout root to be an AutoRelativeLayout, or it throws.
      return new ActivityStartImageBinding((AutoRelativeLayout) rootView, ivStartLogo);
    }
    // The resource name, such as package:id/iv_start_logo, makes the message say which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
