/*
 * Gives typed access to the three views of the ds_layout_field layout: a close ImageView, a
 * TextInputLayout and a TextInputEditText. inflate creates the tree and passes its root to bind.
 * bind finds each view by id in the order ivClose, tieView, tilView and throws on the first one
 * that is absent.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tech.bbs.ds.core.R;

public final class DsLayoutFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextInputEditText tieView;

  @NonNull
  public final TextInputLayout tilView;

  /**
   * Private, so instances come only from bind once all three views are found.
   */
  private DsLayoutFieldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextInputEditText tieView, @NonNull TextInputLayout tilView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tieView = tieView;
    this.tilView = tilView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsLayoutFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsLayoutFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching by hand gives the root layout parameters that suit the
    // parent, yet inflate still returns the root itself. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.ds_layout_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsLayoutFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tieView;
      TextInputEditText tieView = ViewBindings.findChildViewById(rootView, id);
      if (tieView == null) {
        break missingId;
      }

      id = R.id.tilView;
      TextInputLayout tilView = ViewBindings.findChildViewById(rootView, id);
      if (tilView == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other view throws
      // ClassCastException before a binding exists.
      return new DsLayoutFieldBinding((RelativeLayout) rootView, ivClose, tieView, tilView);
    }
    // Reached only through a break, with id naming the absent view. For example, if ivClose is
    // found but tieView is not, id is R.id.tieView and tilView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
