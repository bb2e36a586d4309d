/*
 * Binds the layout used for a common list item, holding typed references to its root and to the
 * title area, a group container and a nested RecyclerView. inflate creates the view tree and
 * passes it to bind; bind can also be called on a tree inflated elsewhere. bind looks up each
 * child by id in order and returns a binding only when all are present; the first absent id ends
 * the lookups and is reported in the exception.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;
import com.tech.bbs.eshop.R;

public final class RecyclerItemCommonBinding implements ViewBinding {
  @NonNull
  public final AutoLinearLayout rootView;

  @NonNull
  public final AutoRelativeLayout alGroup;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final AutoLinearLayout llTitle;

  @NonNull
  public final AutoLinearLayout llTitleContainer;

  @NonNull
  public final AutoRelativeLayout rlTitle;

  /**
   * A RecyclerView nested inside this item layout; the binding only holds the reference and
   * configures nothing on it.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final AutoStrokeTextView tvAreaTitle;

  /**
   * Stores the views as given; callers that build the binding this way instead of through bind
   * take on the guarantee that none is null.
   */
  public RecyclerItemCommonBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout alGroup, @NonNull ImageView ivTitle,
      @NonNull AutoLinearLayout llTitle,
      @NonNull AutoLinearLayout llTitleContainer, @NonNull AutoRelativeLayout rlTitle,
      @NonNull RecyclerView rvGoods,
      @NonNull AutoStrokeTextView tvAreaTitle) {
    this.rootView = rootView;
    this.alGroup = alGroup;
    this.ivTitle = ivTitle;
    this.llTitle = llTitle;
    this.llTitleContainer = llTitleContainer;
    this.rlTitle = rlTitle;
    this.rvGoods = rvGoods;
    this.tvAreaTitle = tvAreaTitle;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null; inflating with attach set to false and
   * adding afterwards means parent's layout params are applied either way.
   */
  @NonNull
  public static RecyclerItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eshop_recycler_item_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCommonBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // The label lets any failed lookup skip the rest with id still holding that lookup; for
    // example, if both ivTitle and rvGoods are absent, ivTitle is reported because it is checked
    // first.
    missingId: {
      id = R.id.alGroup;
      AutoRelativeLayout alGroup = ViewBindings.findChildViewById(rootView, id);
      if (alGroup == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llTitle;
      AutoLinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llTitleContainer;
      AutoLinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      AutoRelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      // The generic lookup casts to RecyclerView on assignment, so a view of another type under
      // this id throws ClassCastException here rather than the missing-view error.
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tvAreaTitle;
      AutoStrokeTextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout, checked by this cast only after every child is
      // found; arguments follow the constructor's parameter order.
      return new RecyclerItemCommonBinding((AutoLinearLayout) rootView, alGroup, ivTitle, llTitle,
          llTitleContainer, rlTitle, rvGoods, tvAreaTitle);
    }
    // Only reached after a break; the message carries the full resource name of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
