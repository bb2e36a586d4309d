/*
 * Binds the eshop_layout_transaction_records layout, exposing its content box, goods name text and
 * round shadow view under a relative-layout root. The inflate overloads create the view and pass
 * it to bind. bind looks up the three children in order and returns the holder, or throws naming
 * the first one absent.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoRoundShadowView;
import com.tech.bbs.eshop.R;

public final class TransactionRecordsBinding implements ViewBinding {
  /**
   * bind casts the given view to AutoRelativeLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout contentBox;

  @NonNull
  public final AutoTextView goodsName;

  @NonNull
  public final AutoRoundShadowView roundShadowView;

  public TransactionRecordsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout contentBox, @NonNull AutoTextView goodsName,
      @NonNull AutoRoundShadowView roundShadowView) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.goodsName = goodsName;
    this.roundShadowView = roundShadowView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout parameters stay unresolved and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is what comes back; attaching is done by
    // hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.eshop_layout_transaction_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionRecordsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A missing view breaks to the error path with id still set to that view. For example, if
    // content_box is found but goods_name is not, the message names goods_name and roundShadowView
    // is never looked up.
    missingId: {
      id = R.id.content_box;
      // The lookup searches below rootView, and the type comes from the variable, so a view of
      // another class under this id throws ClassCastException instead of counting as missing.
      AutoLinearLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.goods_name;
      AutoTextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.roundShadowView;
      AutoRoundShadowView roundShadowView = ViewBindings.findChildViewById(rootView, id);
      if (roundShadowView == null) {
        break missingId;
      }

      return new TransactionRecordsBinding((AutoRelativeLayout) rootView, contentBox, goodsName,
          roundShadowView);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
