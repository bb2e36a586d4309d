/*
 * Holds typed references to the views of the ds_fragment_net_log_info layout: a RelativeLayout
 * root with a LinearLayout for headers, a menu RecyclerView and three NetworkContentViews. inflate
 * creates the tree unattached and delegates to bind. bind resolves each child by id in a fixed
 * order and fails on the first absent one. The three NetworkContentViews share one type, so only
 * their ids tell them apart.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.ds.core.R;
import com.tech.bbs.ds.ui.adapter.message.NetworkContentView;

public final class DsFragmentNetLogInfoBinding implements ViewBinding {
  /**
   * Private; reached only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The LinearLayout found under the llHeaders id.
   */
  @NonNull
  public final LinearLayout llHeaders;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * The three NetworkContentView fields are filled from separate ids, so swapping ids in the
   * layout would silently swap which view each field holds.
   */
  @NonNull
  public final NetworkContentView viewRequestParameters;

  @NonNull
  public final NetworkContentView viewResponseContent;

  @NonNull
  public final NetworkContentView viewResponseError;

  private DsFragmentNetLogInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llHeaders, @NonNull RecyclerView rvMenu,
      @NonNull NetworkContentView viewRequestParameters,
      @NonNull NetworkContentView viewResponseContent,
      @NonNull NetworkContentView viewResponseError) {
    this.rootView = rootView;
    this.llHeaders = llHeaders;
    this.rvMenu = rvMenu;
    this.viewRequestParameters = viewRequestParameters;
    this.viewResponseContent = viewResponseContent;
    this.viewResponseError = viewResponseError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsFragmentNetLogInfoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order is llHeaders, rvMenu, viewRequestParameters, viewResponseContent, viewResponseError;
      // the first absent id ends the block.
      id = R.id.llHeaders;
      LinearLayout llHeaders = ViewBindings.findChildViewById(rootView, id);
      if (llHeaders == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.viewRequestParameters;
      // Each lookup's result type must match the class declared in the layout; the lookup relies
      // on that match.
      NetworkContentView viewRequestParameters = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestParameters == null) {
        break missingId;
      }

      id = R.id.viewResponseContent;
      NetworkContentView viewResponseContent = ViewBindings.findChildViewById(rootView, id);
      if (viewResponseContent == null) {
        break missingId;
      }

      id = R.id.viewResponseError;
      NetworkContentView viewResponseError = ViewBindings.findChildViewById(rootView, id);
      if (viewResponseError == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new DsFragmentNetLogInfoBinding((RelativeLayout) rootView, llHeaders, rvMenu,
          viewRequestParameters, viewResponseContent, viewResponseError);
    }
    // Example: with the first four views present and viewResponseError absent, id is
    // R.id.viewResponseError and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DsFragmentNetLogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsFragmentNetLogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and can be cast in bind; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.ds_fragment_net_log_info, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      // Attaching after inflation leaves root as the layout's own top view, which bind then
      // receives.
      parent.addView(root);
    }
    return bind(root);
  }
}
