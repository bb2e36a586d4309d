/*
 * Wraps the ds_item_widget_switch layout: an AutoLinearLayout root holding an AutoRelativeLayout
 * relSwi, a SwitchCompat swi and an AutoTextView tvName. inflate builds the tree and passes its
 * root to bind, which finds the three children in that order. bind then builds the binding, or
 * throws naming the first child not found.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.ds.core.R;

public final class DsItemWidgetSwitchBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Found under id relSwi. swi is looked up separately from the root, so bind does not require swi
   * to be inside relSwi.
   */
  @NonNull
  public final AutoRelativeLayout relSwi;

  @NonNull
  public final SwitchCompat swi;

  @NonNull
  public final AutoTextView tvName;

  private DsItemWidgetSwitchBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout relSwi, @NonNull SwitchCompat swi, @NonNull AutoTextView tvName) {
    this.rootView = rootView;
    this.relSwi = relSwi;
    this.swi = swi;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsItemWidgetSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsItemWidgetSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_item_widget_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsItemWidgetSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup overwrites id before searching, so after a break id names the child that failed.
    // For example, a missing swi leaves id as R.id.swi, and tvName is never searched.
    missingId: {
      id = R.id.relSwi;
      AutoRelativeLayout relSwi = ViewBindings.findChildViewById(rootView, id);
      if (relSwi == null) {
        break missingId;
      }

      id = R.id.swi;
      SwitchCompat swi = ViewBindings.findChildViewById(rootView, id);
      if (swi == null) {
        break missingId;
      }

      id = R.id.tvName;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout for this cast to succeed.
      return new DsItemWidgetSwitchBinding((AutoLinearLayout) rootView, relSwi, swi, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
