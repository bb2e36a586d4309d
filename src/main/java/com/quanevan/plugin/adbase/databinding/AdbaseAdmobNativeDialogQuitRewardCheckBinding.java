/*
 * View binding for the quit-reward-check dialog layout, exposing a close image, close-video and
 * continue-video layouts and a reward text view under an AutoRelativeLayout root. The inflate
 * overloads inflate detached, add the root to the parent only when asked, and delegate to bind.
 * bind resolves the four children by id in a fixed order and fails on the first missing one.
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
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class AdbaseAdmobNativeDialogQuitRewardCheckBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout closeVideoLayout;

  @NonNull
  public final AutoRelativeLayout continueVideoLayout;

  @NonNull
  public final AutoTextView rewardTv1;

  private AdbaseAdmobNativeDialogQuitRewardCheckBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull AutoRelativeLayout closeVideoLayout,
      @NonNull AutoRelativeLayout continueVideoLayout, @NonNull AutoTextView rewardTv1) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.closeVideoLayout = closeVideoLayout;
    this.continueVideoLayout = continueVideoLayout;
    this.rewardTv1 = rewardTv1;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseAdmobNativeDialogQuitRewardCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseAdmobNativeDialogQuitRewardCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adbase_admob_native_dialog_quit_reward_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseAdmobNativeDialogQuitRewardCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id pointing at the view that
    // was not found. Reaching the return means all four views were resolved.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.close_video_ll;
      AutoRelativeLayout closeVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeVideoLayout == null) {
        break missingId;
      }

      id = R.id.continue_video_ll;
      AutoRelativeLayout continueVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueVideoLayout == null) {
        break missingId;
      }

      // The text view is looked up last, so if both it and an earlier view are missing, the error
      // names the earlier one.
      id = R.id.reward_tv_1;
      AutoTextView rewardTv1 = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv1 == null) {
        break missingId;
      }

      return new AdbaseAdmobNativeDialogQuitRewardCheckBinding((AutoRelativeLayout) rootView,
          closeIv, closeVideoLayout, continueVideoLayout, rewardTv1);
    }
    // getResourceName gives the package-qualified name, for example the entry for close_video_ll
    // when that layout is absent, so the failure names the child rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
