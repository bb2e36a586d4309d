/*
 * Binds the eshop_layout_video_control_bar layout, exposing the seek bar, control background, play
 * image and time text under a relative-layout root. inflate creates the view and hands it to bind.
 * bind finds the four children in a fixed order and either returns the full holder or throws
 * naming the first missing one.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.view.widget.BBSeekBar;

public final class VideoControlBarBinding implements ViewBinding {
  /**
   * bind casts the passed view to AutoRelativeLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final BBSeekBar bbsb;

  @NonNull
  public final ImageView ivControlBg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final AutoTextView tvTime;

  public VideoControlBarBinding(@NonNull AutoRelativeLayout rootView, @NonNull BBSeekBar bbsb,
      @NonNull ImageView ivControlBg, @NonNull ImageView ivPlay, @NonNull AutoTextView tvTime) {
    this.rootView = rootView;
    this.bbsb = bbsb;
    this.ivControlBg = ivControlBg;
    this.ivPlay = ivPlay;
    this.tvTime = tvTime;
  }

  @Override
 @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout parameters are left unresolved and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the layout root is returned; when attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.eshop_layout_video_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoControlBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null breaks out to the error path. For example,
    // if iv_play and tv_time are both missing, id holds R.id.iv_play at the break, so only iv_play
    // is reported.
    missingId: {
      id = R.id.bbsb;
      // Searches below rootView with the type taken from the variable, so a view of another class
      // under this id throws ClassCastException rather than being treated as missing.
      BBSeekBar bbsb = ViewBindings.findChildViewById(rootView, id);
      if (bbsb == null) {
        break missingId;
      }

      id = R.id.iv_control_bg;
      ImageView ivControlBg = ViewBindings.findChildViewById(rootView, id);
      if (ivControlBg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AutoTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new VideoControlBarBinding((AutoRelativeLayout) rootView, bbsb, ivControlBg, ivPlay,
          tvTime);
    }
    // Reached only after a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
