/*
 * Binds the videoview_activity_box_video_v layout to typed fields. inflate builds the view tree
 * and passes it to bind, which looks up the one required video child under the root and wraps
 * both. Callers may also call bind directly on a root they inflated themselves.
 */
package com.jalnoren.plugin.videoview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.videoview.R;
import com.quanevan.plugin.videoview.activity.BoxVideoView;
import com.taldavex.magina.autolayout.widget.AutoFrameLayout;

public final class VideoviewActivityBoxVideoVBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final BoxVideoView videoviewVv;

  private VideoviewActivityBoxVideoVBinding(@NonNull AutoFrameLayout rootView,
      @NonNull BoxVideoView videoviewVv) {
    this.rootView = rootView;
    this.videoviewVv = videoviewVv;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoviewActivityBoxVideoVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoviewActivityBoxVideoVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false so that the parent only lends layout parameters. Attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.videoview_activity_box_video_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoviewActivityBoxVideoVBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labeled block to the error path below, which names the
    // absent id by its resource name.
    missingId: {
      id = R.id.videoview_vv;
      BoxVideoView videoviewVv = ViewBindings.findChildViewById(rootView, id);
      if (videoviewVv == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be that frame layout; any other root type
      // throws ClassCastException.
      return new VideoviewActivityBoxVideoVBinding((AutoFrameLayout) rootView, videoviewVv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
