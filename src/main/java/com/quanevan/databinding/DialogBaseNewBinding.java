/*
 * Binds the new base dialog layout, whose frame root doubles as the container and holds one
 * required content frame. inflate delegates to bind, which finds the content frame and reuses the
 * root for the container field. If the content frame is absent, bind throws with that id's name.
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
import com.taldavex.magina.autolayout.widget.AutoFrameLayout;

public final class DialogBaseNewBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final AutoFrameLayout contentFrame;

  @NonNull
  public final AutoFrameLayout containerView;

  private DialogBaseNewBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoFrameLayout contentFrame, @NonNull AutoFrameLayout containerView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_base_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseNewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.contentFl;
      // This is the only lookup, so it is the only id the exception below can report.
      AutoFrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // containerView and rootView are the same object. Changing the root's type in the layout
      // breaks this cast and the one on the next line alike.
      AutoFrameLayout containerView = (AutoFrameLayout) rootView;

      return new DialogBaseNewBinding((AutoFrameLayout) rootView, contentFrame, containerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
