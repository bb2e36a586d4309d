/*
 * View binding for the pc_dialog_main_exit layout, holding a layout root and cancel and confirm
 * buttons. inflate creates the layout and passes its root to bind. bind finds the three required
 * children by id or throws naming the first missing one.
 */
package com.tech.bbs.pc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.pc.core.widget.CommonButtonView;
import com.tech.bbs.pc.main.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class PcDialogMainExitBinding implements ViewBinding {
  /**
   * Same object returned by getRoot and getRootLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * A child found by id, distinct from rootView, which is the layout's own root.
   */
  @NonNull
  public final AutoRelativeLayout layoutRoot;

  @NonNull
  public final CommonButtonView tvCancel;

  @NonNull
  public final CommonButtonView tvConfirm;

  /**
   * Private; only bind constructs it, once all three children are found.
   */
  private PcDialogMainExitBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout layoutRoot, @NonNull CommonButtonView tvCancel,
      @NonNull CommonButtonView tvConfirm) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public AutoRelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PcDialogMainExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcDialogMainExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects rather
    // than the parent.
    View root = inflater.inflate(R.layout.pc_dialog_main_exit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcDialogMainExitBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup fails and breaks, id names the missing
    // view.
    missingId: {
      id = R.id.layoutRoot;
      AutoRelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CommonButtonView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButtonView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be an AutoRelativeLayout.
      return new PcDialogMainExitBinding((AutoRelativeLayout) rootView, layoutRoot, tvCancel,
          tvConfirm);
    }
    // Reports the full resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
