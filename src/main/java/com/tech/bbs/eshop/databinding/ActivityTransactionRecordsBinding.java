/*
 * Binds the activity_transaction_records layout, giving typed access to its close button area,
 * goods list, error and loading overlays and title bar. Callers reach bind directly with an
 * inflated view or through the inflate overloads. bind checks the five child views in order and
 * either returns the complete holder or throws on the first one that is absent.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.page.shop.view.ErrorLayout;
import com.tech.bbs.eshop.page.shop.view.LoadingLayout;

public final class ActivityTransactionRecordsBinding implements ViewBinding {
  @NonNull
  public final AutoLinearLayout rootView;

  @NonNull
  public final AutoRelativeLayout buttonClose;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final ErrorLayout layoutError;

  @NonNull
  public final LoadingLayout layoutLoading;

  @NonNull
  public final AutoRelativeLayout titleBackground;

  public ActivityTransactionRecordsBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout buttonClose, @NonNull RecyclerView goodsList,
      @NonNull ErrorLayout layoutError, @NonNull LoadingLayout layoutLoading,
      @NonNull AutoRelativeLayout titleBackground) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.goodsList = goodsList;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters stay unresolved, and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so the inflater returns the layout root and parent only
    // provides layout parameters. Attaching happens in the next step, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transaction_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionRecordsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the error path below. Because id is set before
    // each lookup, the message names the first missing view, for example goods_list when
    // button_close is present but goods_list is not.
    missingId: {
      id = R.id.button_close;
      // Searches the descendants of rootView, with the target type taken from the variable, so a
      // view of a different class under this id throws ClassCastException rather than counting as
      // missing.
      AutoRelativeLayout buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.goods_list;
      RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
      if (goodsList == null) {
        break missingId;
      }

      id = R.id.layout_error;
      ErrorLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LoadingLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.title_background;
      AutoRelativeLayout titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      return new ActivityTransactionRecordsBinding((AutoLinearLayout) rootView, buttonClose,
          goodsList, layoutError, layoutLoading, titleBackground);
    }
    // Reached only after a break; the numeric id is turned back into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
