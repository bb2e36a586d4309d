/*
 * View binding for the bbui_super_close_view layout. inflate builds the view tree, and bind looks
 * up the required children by id and returns typed references to them. The root must be an
 * AutoLinearLayout. It is exposed both through getRoot and as superCloseLayout, while iv and tv
 * must exist somewhere below it.
 */
package com.ralbetec.jalnoren.autolayout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.autolayout.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class BbuiSuperCloseViewBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final AutoLinearLayout superCloseLayout;

  @NonNull
  public final AutoTextView tv;

  private BbuiSuperCloseViewBinding(@NonNull AutoLinearLayout rootView, @NonNull ImageView iv,
      @NonNull AutoLinearLayout superCloseLayout, @NonNull AutoTextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.superCloseLayout = superCloseLayout;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbuiSuperCloseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbuiSuperCloseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, then added by hand, so root is the inflated
    // view and not the parent.
    View root = inflater.inflate(R.layout.bbui_super_close_view, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbuiSuperCloseViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which is then turned into a resource name for the exception.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The root itself serves as superCloseLayout, and a root of another type makes this cast
      // throw ClassCastException.
      AutoLinearLayout superCloseLayout = (AutoLinearLayout) rootView;

      id = R.id.tv;
      AutoTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new BbuiSuperCloseViewBinding((AutoLinearLayout) rootView, iv, superCloseLayout, tv);
    }
    // Reached only through a break, so id is always the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
