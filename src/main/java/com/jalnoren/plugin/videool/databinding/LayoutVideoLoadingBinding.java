/*
 * Binds the video loading layout: an icon and a text label, with the AutoRelativeLayout root also
 * exposed as loadingLayout. Both inflate overloads build the tree and hand its root to bind. bind
 * looks up the two children by id and reuses the root for the third field. The first absent
 * child's resource name goes into the exception.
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
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoLoadingBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView loadingIcon;

  /**
   * Same object as getRoot(); bind assigns the root here without an id lookup.
   */
  @NonNull
  public final AutoRelativeLayout loadingLayout;

  /**
   * An AutoTextView here, while the full-screen loading binding's loadingText field is an
   * AutoStrokeTextView.
   */
  @NonNull
  public final AutoTextView loadingText;

  private LayoutVideoLoadingBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView loadingIcon, @NonNull AutoRelativeLayout loadingLayout,
      @NonNull AutoTextView loadingText) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, so the root returned here is the layout's own root
    // even when a parent is given.
    View root = inflater.inflate(R.layout.layout_video_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoLoadingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Uses the resource id exactly as spelled, ivLoding; the field name does not match it.
      id = R.id.ivLoding;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      // Takes the root rather than a child, so this step cannot reach the missing-view path; a
      // root of another class throws ClassCastException at this cast.
      AutoRelativeLayout loadingLayout = (AutoRelativeLayout) rootView;

      // id is reassigned before this lookup, so a failure here reports tvLoading and not ivLoding.
      id = R.id.tvLoading;
      AutoTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new LayoutVideoLoadingBinding((AutoRelativeLayout) rootView, loadingIcon, loadingLayout,
          loadingText);
    }
    // Reached only through a break; getResourceName turns the id into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
