/*
 * Binds the adbase_dialog_quit_reward_check layout to typed view fields. inflate builds the tree
 * and passes its root to bind. bind finds four required children in order and either returns a
 * binding with final fields or throws NullPointerException naming the first id it could not find.
 * The root is cast to AutoRelativeLayout.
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

public final class AdbaseDialogQuitRewardCheckBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout closeVideoLl;

  @NonNull
  public final AutoRelativeLayout continueVideoLl;

  @NonNull
  public final AutoTextView rewardTv1;

  private AdbaseDialogQuitRewardCheckBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull AutoRelativeLayout closeVideoLl,
      @NonNull AutoRelativeLayout continueVideoLl, @NonNull AutoTextView rewardTv1) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.closeVideoLl = closeVideoLl;
    this.continueVideoLl = continueVideoLl;
    this.rewardTv1 = rewardTv1;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseDialogQuitRewardCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's XML layout params are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseDialogQuitRewardCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root; parent only shapes layout
    // params. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adbase_dialog_quit_reward_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseDialogQuitRewardCheckBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed one leaves the missing id for the error below.
    int id;
    // The XML ids use underscores while the fields are camel case, so R.id.reward_tv_1 is stored
    // in rewardTv1. If close_iv is found but close_video_ll is not, id holds R.id.close_video_ll
    // and the message ends in id/close_video_ll.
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

      return new AdbaseDialogQuitRewardCheckBinding((AutoRelativeLayout) rootView, closeIv,
          closeVideoLl, continueVideoLl, rewardTv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
