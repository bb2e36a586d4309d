/*
 * Binds the inline video control bar: a seek bar, a play button and a time label under an
 * AutoRelativeLayout root. The inflate overloads create the view tree and defer to bind, which
 * resolves the three children by id and throws, naming the absent id, if any is missing.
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
import com.tech.bbs.eshop.view.widget.BBSeekBar;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoControlBarBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Typed as BBSeekBar; the full-screen control bar binds the same id to VideoSeekBar, so the two
   * layouts are expected to hold different seek bar classes under bbsb.
   */
  @NonNull
  public final BBSeekBar bbsb;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final AutoTextView tvTime;

  /**
   * Private, so only a bind that found all three children can produce an instance.
   */
  private LayoutVideoControlBarBinding(@NonNull AutoRelativeLayout rootView, @NonNull BBSeekBar bbsb,
      @NonNull ImageView ivPlay, @NonNull AutoTextView tvTime) {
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
  public static LayoutVideoControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields this layout's root, with params
    // resolved, rather than the parent.
    View root = inflater.inflate(R.layout.layout_video_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoControlBarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run bbsb, iv_play, tv_time; the first null result breaks out with id still naming
    // that view.
    missingId: {
      id = R.id.bbsb;
      BBSeekBar bbsb = ViewBindings.findChildViewById(rootView, id);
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

      // Returning from inside the block skips the throw, so the code after the block runs only on
      // a break.
      return new LayoutVideoControlBarBinding((AutoRelativeLayout) rootView, bbsb, ivPlay, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
