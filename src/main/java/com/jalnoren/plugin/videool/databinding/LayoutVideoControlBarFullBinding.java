/*
 * Binds the full-screen video control bar, with the same three child ids as the inline bar but a
 * VideoSeekBar under bbsb. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the children in order and, on the first absent one, throws with that id's resource
 * name. A successful bind yields an instance whose fields never change.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.widget.VideoSeekBar;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoControlBarFullBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Expects a VideoSeekBar; if the layout declares another class under bbsb, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final VideoSeekBar bbsb;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final AutoTextView tvTime;

  private LayoutVideoControlBarFullBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull VideoSeekBar bbsb, @NonNull ImageView ivPlay, @NonNull AutoTextView tvTime) {
    this.rootView = rootView;
    this.bbsb = bbsb;
    this.ivPlay = ivPlay;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoControlBarFullBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes have no params until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoControlBarFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_video_control_bar_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoControlBarFullBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // With bbsb and iv_play present but tv_time absent, id holds R.id.tv_time when the block is
    // left.
    missingId: {
      id = R.id.bbsb;
      VideoSeekBar bbsb = ViewBindings.findChildViewById(rootView, id);
      if (bbsb == null) {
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

      return new LayoutVideoControlBarFullBinding((AutoRelativeLayout) rootView, bbsb, ivPlay,
          tvTime);
    }
    // The message then reads "Missing required view with ID: " followed by the package:id/tv_time
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
