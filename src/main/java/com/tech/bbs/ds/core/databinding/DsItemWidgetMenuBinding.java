/*
 * Wraps the ds_item_widget_menu layout: an AutoRelativeLayout root with a single AutoTextView,
 * tvName. inflate builds the tree and passes its root to bind, which finds tvName and returns the
 * binding, or throws naming tvName if it is absent.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.ds.core.R;

public final class DsItemWidgetMenuBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Set once in the constructor from the bind lookup.
   */
  @NonNull
  public final AutoTextView tvName;

  private DsItemWidgetMenuBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsItemWidgetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsItemWidgetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The parent still supplies layout
    // params, and the root is added only when attachToParent is set.
    View root = inflater.inflate(R.layout.ds_item_widget_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsItemWidgetMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tvName;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout; a tree whose root is another type fails this cast
      // with a ClassCastException.
      return new DsItemWidgetMenuBinding((AutoRelativeLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
