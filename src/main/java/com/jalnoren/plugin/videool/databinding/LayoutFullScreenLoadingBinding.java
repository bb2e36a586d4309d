/*
 * Wraps the full-screen loading layout, a progress bar and a stroked text view under an
 * AutoRelativeLayout root. Either inflate overload hands the new root to bind, which resolves both
 * children by id and throws naming the first one it cannot find.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutFullScreenLoadingBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot(); its type comes from the cast in bind, not from any
   * lookup.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Comes from id tv_loading; the field name does not follow the id, so search for the id when
   * tracing this view in the layout XML.
   */
  @NonNull
  public final AutoStrokeTextView loadingText;

  private LayoutFullScreenLoadingBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AutoStrokeTextView loadingText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes are not turned into params until the
   * caller adds the view to a container.
   */
  @NonNull
  public static LayoutFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_full_screen_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenLoadingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookup order is pb_loading and then tv_loading; if both are absent, the exception names
    // only pb_loading.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      AutoStrokeTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast is the one check on the root's type, and
      // a root of another class throws ClassCastException instead of the missing-view error.
      return new LayoutFullScreenLoadingBinding((AutoRelativeLayout) rootView, progressBar,
          loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
