/*
 * Holds typed references to the views of the ds_adapter_widget_pair layout: an AutoLinearLayout
 * root with two AutoTextViews and a plain View. inflate builds the view tree and passes its root
 * to bind. bind resolves each child by id once, so every field is non-null for the life of the
 * binding.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.ds.core.R;

public final class DsAdapterWidgetPairBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, which narrows the type to AutoLinearLayout.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoTextView tvItemDes;

  @NonNull
  public final AutoTextView tvItemName;

  @NonNull
  public final View viewInterval;

  private DsAdapterWidgetPairBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoTextView tvItemDes, @NonNull AutoTextView tvItemName,
      @NonNull View viewInterval) {
    this.rootView = rootView;
    this.tvItemDes = tvItemDes;
    this.tvItemName = tvItemName;
    this.viewInterval = viewInterval;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterWidgetPairBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // tvItemDes is checked before tvItemName and viewInterval, so if it is absent it is the id
      // named in the error even when the others are absent as well.
      id = R.id.tvItemDes;
      AutoTextView tvItemDes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDes == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      AutoTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.viewInterval;
      View viewInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewInterval == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root itself must be an AutoLinearLayout or
      // the cast throws ClassCastException.
      return new DsAdapterWidgetPairBinding((AutoLinearLayout) rootView, tvItemDes, tvItemName,
          viewInterval);
    }
    // id holds whichever lookup failed last, so getResourceName turns that integer back into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DsAdapterWidgetPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterWidgetPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects, even when a parent is passed for layout params.
    View root = inflater.inflate(R.layout.ds_adapter_widget_pair, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
