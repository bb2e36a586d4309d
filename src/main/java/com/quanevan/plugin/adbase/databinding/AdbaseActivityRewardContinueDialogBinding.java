/*
 * View binding for the reward-continue dialog layout: an AutoRelativeLayout root holding a close
 * ImageView and an open-ad AutoRelativeLayout. bind looks up each child by id in order inside a
 * labelled block. The first lookup that returns null breaks out with id still holding that view's
 * id, which is then turned into a resource name for the error message. The binding is built only
 * when both children are found.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseActivityRewardContinueDialogBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout openAdLayout;

  private AdbaseActivityRewardContinueDialogBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull AutoRelativeLayout openAdLayout) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.openAdLayout = openAdLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseActivityRewardContinueDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseActivityRewardContinueDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adbase_activity_reward_continue_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseActivityRewardContinueDialogBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every missing-view case share one error path, and id must be assigned before
    // each lookup so the thrown message names the right view.
    missingId: {
      id = R.id.reward_continue_dialog_close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.reward_continue_dialog_open_ad_rl;
      AutoRelativeLayout openAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (openAdLayout == null) {
        break missingId;
      }

      return new AdbaseActivityRewardContinueDialogBinding((AutoRelativeLayout) rootView, closeIv,
          openAdLayout);
    }
    // Example: if the close view is missing, id still holds reward_continue_dialog_close_iv and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
