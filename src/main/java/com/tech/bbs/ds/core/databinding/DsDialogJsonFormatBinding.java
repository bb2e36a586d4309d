/*
 * Holds typed references to the views of the ds_dialog_json_format layout: a RelativeLayout root,
 * a nested RelativeLayout, a JSONRecyclerView and a menu RecyclerView. inflate produces the view
 * tree without attaching it and delegates to bind. bind first casts the root, then resolves three
 * children by id, and either returns an immutable binding or throws naming the first missing id.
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
import com.tech.bbs.ds.utils.jsonrecyclerview.view.JSONRecyclerView;

public final class DsDialogJsonFormatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout relContent;

  @NonNull
  public final JSONRecyclerView rvItemJson;

  @NonNull
  public final RecyclerView rvMenu;

  private DsDialogJsonFormatBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout relContent,
      @NonNull JSONRecyclerView rvItemJson, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.layout = layout;
    this.relContent = relContent;
    this.rvItemJson = rvItemJson;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsDialogJsonFormatBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    RelativeLayout layout = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Checked in the order relContent, rvItemJson, rvMenu; the first absent one decides the
      // error message.
      id = R.id.relContent;
      RelativeLayout relContent = ViewBindings.findChildViewById(rootView, id);
      if (relContent == null) {
        break missingId;
      }

      id = R.id.rvItemJson;
      JSONRecyclerView rvItemJson = ViewBindings.findChildViewById(rootView, id);
      if (rvItemJson == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // layout and the cast rootView are the same instance, passed twice so it fills both the
      // private root and the public field.
      return new DsDialogJsonFormatBinding((RelativeLayout) rootView, layout, relContent,
          rvItemJson, rvMenu);
    }
    // Example: with relContent present but rvItemJson absent, id is R.id.rvItemJson and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DsDialogJsonFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsDialogJsonFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching is done below
    // only when asked.
    View root = inflater.inflate(R.layout.ds_dialog_json_format, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
