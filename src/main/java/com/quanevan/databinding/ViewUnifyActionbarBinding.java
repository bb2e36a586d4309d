/*
 * Binds the views of the view_unify_actionbar layout to typed fields, so callers reach the back
 * and close icons, the close containers, the title bar and the two text views without looking them
 * up themselves. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent afterwards if asked, and pass the root to bind. bind looks up the eight child IDs in a
 * fixed order and builds the binding only when all are found. The first missing ID ends the search
 * and is reported by resource name in a NullPointerException.
 */
package com.quanevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoRoundRelativeLayout;

public final class ViewUnifyActionbarBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same View given to bind, cast to
   * AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoLinearLayout llParent;

  @NonNull
  public final AutoRoundRelativeLayout rlClose;

  @NonNull
  public final AutoRelativeLayout rlCloseContainer;

  @NonNull
  public final AutoRelativeLayout rlTitleBar;

  @NonNull
  public final AutoTextView tvClose;

  @NonNull
  public final AutoTextView tvTitle;

  private ViewUnifyActionbarBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull AutoLinearLayout llParent,
      @NonNull AutoRoundRelativeLayout rlClose, @NonNull AutoRelativeLayout rlCloseContainer,
      @NonNull AutoRelativeLayout rlTitleBar, @NonNull AutoTextView tvClose,
      @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llParent = llParent;
    this.rlClose = rlClose;
    this.rlCloseContainer = rlCloseContainer;
    this.rlTitleBar = rlTitleBar;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifyActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifyActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is what bind needs; a given parent still supplies layout params. Attaching
    // needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_unify_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifyActionbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID currently being looked up, so after a break it names the missing
    // view; when several are absent, the order of the checks decides which one is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      AutoLinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.rl_close;
      AutoRoundRelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rl_close_container;
      AutoRelativeLayout rlCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      AutoRelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AutoTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not an AutoRelativeLayout.
      return new ViewUnifyActionbarBinding((AutoRelativeLayout) rootView, ivBack, ivClose,
          llParent, rlClose, rlCloseContainer, rlTitleBar, tvClose, tvTitle);
    }
    // Example: if iv_close is absent, id still equals R.id.iv_close, and the message ends with
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
