/*
 * Wraps the ds_fragment_route_debug layout in a typed holder for six named children: two
 * EditTexts, two LinearLayouts, a RecyclerView and a TextView. inflate builds the tree and hands
 * its root to bind, which looks each child up in a fixed order and passes them all, with the root,
 * to the private constructor. The first child that cannot be found stops the lookup and is named
 * in an exception.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.ds.core.R;

public final class DsFragmentRouteDebugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etField;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llField;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvResult;

  private DsFragmentRouteDebugBinding(@NonNull RelativeLayout rootView, @NonNull EditText etField,
      @NonNull EditText etTitle, @NonNull LinearLayout llContent, @NonNull LinearLayout llField,
      @NonNull RecyclerView rvMenu, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.etField = etField;
    this.etTitle = etTitle;
    this.llContent = llContent;
    this.llField = llField;
    this.rvMenu = rvMenu;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsFragmentRouteDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsFragmentRouteDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_fragment_route_debug, parent, false);
    // When attachToParent is true, parent must be non-null. It is passed to inflate with false, so
    // the inflater only takes layout params from it, and addView then attaches the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsFragmentRouteDebugBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and the first null stops them. For example, if etField is found
    // but etTitle is not, id still holds R.id.etTitle when the block is left, so that name is
    // reported and llContent onward is never searched.
    missingId: {
      id = R.id.etField;
      EditText etField = ViewBindings.findChildViewById(rootView, id);
      if (etField == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llField;
      LinearLayout llField = ViewBindings.findChildViewById(rootView, id);
      if (llField == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new DsFragmentRouteDebugBinding((RelativeLayout) rootView, etField, etTitle,
          llContent, llField, rvMenu, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
