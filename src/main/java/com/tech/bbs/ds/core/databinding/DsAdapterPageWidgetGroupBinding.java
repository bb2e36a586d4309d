/*
 * Binds the ds_adapter_page_widget_group layout, whose AutoRelativeLayout root holds an expandable
 * AutoLinearLayout, a RecyclerView, a SwitchCompat and two AutoTextViews. Both inflate overloads
 * inflate the layout and route the root into bind. bind resolves the five children one after
 * another, and the first one missing ends binding with an exception naming it. Only when all five
 * exist does the private constructor run, so every public field is non-null on a returned
 * instance.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.ds.core.R;

public final class DsAdapterPageWidgetGroupBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout llExpand;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SwitchCompat swi;

  @NonNull
  public final AutoTextView tvDes;

  @NonNull
  public final AutoTextView tvName;

  private DsAdapterPageWidgetGroupBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout llExpand, @NonNull RecyclerView rvContent,
      @NonNull SwitchCompat swi, @NonNull AutoTextView tvDes, @NonNull AutoTextView tvName) {
    this.rootView = rootView;
    this.llExpand = llExpand;
    this.rvContent = rvContent;
    this.swi = swi;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterPageWidgetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterPageWidgetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used just to build layout params. Adding the root happens separately, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_adapter_page_widget_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterPageWidgetGroupBinding bind(@NonNull View rootView) {
    int id;
    // The order is llExpand, rvContent, swi, tvDes, tvName. If swi and tvName are both missing,
    // the break happens at swi, so only swi is reported and the later lookups never run.
    missingId: {
      id = R.id.llExpand;
      AutoLinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.swi;
      // This binding types swi as SwitchCompat, whereas the controller switch binding uses
      // android.widget.Switch. A view of the wrong class here throws ClassCastException at the
      // assignment.
      SwitchCompat swi = ViewBindings.findChildViewById(rootView, id);
      if (swi == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AutoTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to AutoRelativeLayout, so the layout's top element must be of that class.
      return new DsAdapterPageWidgetGroupBinding((AutoRelativeLayout) rootView, llExpand, rvContent,
          swi, tvDes, tvName);
    }
    // The resource name of the id left by the break becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
