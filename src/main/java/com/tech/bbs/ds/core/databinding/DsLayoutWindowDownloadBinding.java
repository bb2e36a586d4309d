/*
 * Binds the ds_layout_window_download layout, whose RelativeLayout root is exposed twice: through
 * getRoot and through the public field layout. inflate builds the tree and hands its root to bind.
 * bind casts the root, then looks up the content container and two RecyclerViews by id, and throws
 * if any of them is absent.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.ds.core.R;

public final class DsLayoutWindowDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, because bind passes root for both arguments.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout relContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvMenu;

  private DsLayoutWindowDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout relContent,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.layout = layout;
    this.relContent = relContent;
    this.rvContent = rvContent;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsLayoutWindowDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsLayoutWindowDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_layout_window_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsLayoutWindowDownloadBinding bind(@NonNull View rootView) {
    // Cast first because the root also serves as the layout field; a root that is not a
    // RelativeLayout throws ClassCastException before any child lookup.
    RelativeLayout root = (RelativeLayout) rootView;

    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.relContent;
      RelativeLayout relContent = ViewBindings.findChildViewById(rootView, id);
      if (relContent == null) {
        break missingId;
      }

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

      // root fills both the rootView and layout parameters; the other three arguments are the
      // views found above.
      return new DsLayoutWindowDownloadBinding(root, root, relContent, rvContent, rvMenu);
    }
    // id holds the first absent id, for example R.id.rvMenu when relContent and rvContent were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
