/*
 * Binds the layout R.layout.adbase_dialog_quit_reward_check, holding its AutoRelativeLayout root
 * and four child views as final fields. Both inflate overloads lead to bind, which finds each
 * child by id and either builds the binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class AdbaseDialogQuitRewardCheckBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout closeVideoLl;

  @NonNull
  public final AutoRelativeLayout continueVideoLl;

  @NonNull
  public final AutoTextView rewardTv1;

  private AdbaseDialogQuitRewardCheckBinding(@NonNull AutoRelativeLayout root,
      @NonNull ImageView closeIv, @NonNull AutoRelativeLayout closeVideoLl,
      @NonNull AutoRelativeLayout continueVideoLl, @NonNull AutoTextView rewardTv1) {
    this.root = root;
    this.closeIv = closeIv;
    this.closeVideoLl = closeVideoLl;
    this.continueVideoLl = continueVideoLl;
    this.rewardTv1 = rewardTv1;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    // Returns the AutoRelativeLayout root, which bind took from the view it was given.
    return root;
  }

  @NonNull
  public static AdbaseDialogQuitRewardCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseDialogQuitRewardCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the return value is the layout's root rather than parent, and
    // attaches it afterwards only on request. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.adbase_dialog_quit_reward_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseDialogQuitRewardCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run close_iv, close_video_ll, continue_video_ll, then reward_tv_1. If close_iv and
    // reward_tv_1 were both missing, only close_iv would be named, because the first break ends
    // the block.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.close_video_ll;
      AutoRelativeLayout closeVideoLl = ViewBindings.findChildViewById(rootView, id);
      if (closeVideoLl == null) {
        break missingId;
      }

      id = R.id.continue_video_ll;
      AutoRelativeLayout continueVideoLl = ViewBindings.findChildViewById(rootView, id);
      if (continueVideoLl == null) {
        break missingId;
      }

      id = R.id.reward_tv_1;
      AutoTextView rewardTv1 = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv1 == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout for this cast to succeed.
      return new AdbaseDialogQuitRewardCheckBinding((AutoRelativeLayout) rootView, closeIv,
          closeVideoLl, continueVideoLl, rewardTv1);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
