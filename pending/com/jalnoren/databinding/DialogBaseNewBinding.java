/*
 * Binds the dialog_base_new layout: an AutoFrameLayout root, exposed both by getRoot and as
 * rootFrame, plus a required child frame with ID contentFl. The inflate overloads create the view
 * tree and hand it to bind, which looks up the child and fails fast with the resource name if it
 * is absent.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.taldavex.magina.autolayout.widget.AutoFrameLayout;

public final class DialogBaseNewBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final AutoFrameLayout contentFrame;

  @NonNull
  public final AutoFrameLayout rootFrame;

  private DialogBaseNewBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoFrameLayout contentFrame, @NonNull AutoFrameLayout rootFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.rootFrame = rootFrame;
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
    // id holds the ID being looked up so the code after the labelled block can name whichever view
    // was not found.
    int id;
    missingId: {
      id = R.id.contentFl;
      AutoFrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        // Leaving the block skips the return and falls through to the exception.
        break missingId;
      }

      // rootFrame is the root view itself, not a looked-up child, so it and rootView reference the
      // same object.
      AutoFrameLayout rootFrame = (AutoFrameLayout) rootView;

      return new DialogBaseNewBinding((AutoFrameLayout) rootView, contentFrame, rootFrame);
    }
    // getResourceName turns the int ID into its full package:id/name form, so a missing contentFl
    // gives a message ending in id/contentFl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
