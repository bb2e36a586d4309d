/*
 * Binds the pc_account_main_fragment layout to typed fields. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds nine required children by id in a fixed order
 * and throws on the first one that is absent, so a returned binding has every field set. The root
 * itself must be an AutoLinearLayout because bind casts it.
 */
package com.quanevan.plugin.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.aboutus.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoRoundLinearLayout;

public final class PcAccountMainFragmentBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivBabyBirthdayArrow;

  @NonNull
  public final AutoLinearLayout layoutDes;

  @NonNull
  public final AutoLinearLayout layoutNoSubs;

  @NonNull
  public final AutoRelativeLayout layoutSubsDetail;

  @NonNull
  public final AutoRoundLinearLayout layoutSubsInfo;

  @NonNull
  public final AutoRelativeLayout layoutSubsManager;

  @NonNull
  public final AutoTextView tvEnter;

  @NonNull
  public final AutoTextView tvSubsTitle;

  @NonNull
  public final View vEnterPoint;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private PcAccountMainFragmentBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView ivBabyBirthdayArrow, @NonNull AutoLinearLayout layoutDes,
      @NonNull AutoLinearLayout layoutNoSubs, @NonNull AutoRelativeLayout layoutSubsDetail,
      @NonNull AutoRoundLinearLayout layoutSubsInfo, @NonNull AutoRelativeLayout layoutSubsManager,
      @NonNull AutoTextView tvEnter, @NonNull AutoTextView tvSubsTitle, @NonNull View vEnterPoint) {
    this.rootView = rootView;
    this.ivBabyBirthdayArrow = ivBabyBirthdayArrow;
    this.layoutDes = layoutDes;
    this.layoutNoSubs = layoutNoSubs;
    this.layoutSubsDetail = layoutSubsDetail;
    this.layoutSubsInfo = layoutSubsInfo;
    this.layoutSubsManager = layoutSubsManager;
    this.tvEnter = tvEnter;
    this.tvSubsTitle = tvSubsTitle;
    this.vEnterPoint = vEnterPoint;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PcAccountMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcAccountMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. With attachToRoot true, LayoutInflater would return the
    // parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.pc_account_main_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent makes this line
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcAccountMainFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return below and falling
    // through to the error with id still holding the failing view's id. The first missing view in
    // lookup order is the one reported.
    missingId: {
      id = R.id.iv_baby_birthday_arrow;
      ImageView ivBabyBirthdayArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyBirthdayArrow == null) {
        break missingId;
      }

      id = R.id.layoutDes;
      AutoLinearLayout layoutDes = ViewBindings.findChildViewById(rootView, id);
      if (layoutDes == null) {
        break missingId;
      }

      id = R.id.layoutNoSubs;
      AutoLinearLayout layoutNoSubs = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoSubs == null) {
        break missingId;
      }

      id = R.id.layoutSubsDetail;
      AutoRelativeLayout layoutSubsDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsDetail == null) {
        break missingId;
      }

      id = R.id.layoutSubsInfo;
      AutoRoundLinearLayout layoutSubsInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsInfo == null) {
        break missingId;
      }

      id = R.id.layoutSubsManager;
      AutoRelativeLayout layoutSubsManager = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsManager == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      AutoTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvSubsTitle;
      AutoTextView tvSubsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsTitle == null) {
        break missingId;
      }

      id = R.id.vEnterPoint;
      View vEnterPoint = ViewBindings.findChildViewById(rootView, id);
      if (vEnterPoint == null) {
        break missingId;
      }

      // Casting a root of any other type throws ClassCastException instead of the missing-view
      // error.
      return new PcAccountMainFragmentBinding((AutoLinearLayout) rootView, ivBabyBirthdayArrow,
          layoutDes, layoutNoSubs, layoutSubsDetail, layoutSubsInfo, layoutSubsManager, tvEnter,
          tvSubsTitle, vEnterPoint);
    }
    // getResourceName gives the full package:type/entry name of the failing id, for example one
    // ending in id/tvEnter when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
