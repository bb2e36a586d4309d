/*
 * Holds typed references to the views of the ds_dialog_windows layout: an AutoRelativeLayout root,
 * a nested AutoRelativeLayout and two RecyclerViews. inflate creates the tree without attaching it
 * and passes its root to bind. bind resolves children by id in a fixed order, and exposes the root
 * under both getRoot and the layout field.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.ds.core.R;

public final class DsDialogWindowsBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout layContent;

  @NonNull
  public final AutoRelativeLayout layout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvMenu;

  private DsDialogWindowsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout layContent, @NonNull AutoRelativeLayout layout,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.layContent = layContent;
    this.layout = layout;
    this.rvContent = rvContent;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsDialogWindowsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // layContent is looked up first, so if it is absent the error names it before the root's
      // type is ever checked.
      id = R.id.layContent;
      AutoRelativeLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      // The cast sits inside the block after the first lookup: a wrong root type only throws
      // ClassCastException once layContent has been found.
      AutoRelativeLayout layout = (AutoRelativeLayout) rootView;

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // Only reached when layContent, rvContent and rvMenu all exist; the root is cast again here
      // and passed as both rootView and layout.
      return new DsDialogWindowsBinding((AutoRelativeLayout) rootView, layContent, layout, rvContent,
          rvMenu);
    }
    // id still holds the failing lookup's id, which getResourceName converts to its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DsDialogWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsDialogWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root of the layout is returned and can be cast in bind; parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.ds_dialog_windows, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
