/*
 * View binding for the pc_tab_item layout: a title text and a red-dot view. bind finds both by id
 * and throws naming the first missing one. inflate creates the layout and passes its root to bind.
 */
package com.tech.bbs.pc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.pc.main.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class PcTabItemBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView tvTitle;

  /**
   * Bound from the id vRedPoint, not from an id named redPoint.
   */
  @NonNull
  public final View redPoint;

  /**
   * Private; created only by bind.
   */
  private PcTabItemBinding(@NonNull AutoRelativeLayout rootView, @NonNull AutoTextView tvTitle,
      @NonNull View redPoint) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public AutoRelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PcTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root. A true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pc_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcTabItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the failing id can be named after a break.
    missingId: {
      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The field name and the resource id differ here; renaming either side must keep this lookup
      // in step.
      id = R.id.vRedPoint;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      // Requires the layout root to be an AutoRelativeLayout, or the cast throws.
      return new PcTabItemBinding((AutoRelativeLayout) rootView, tvTitle, redPoint);
    }
    // Reached only when a lookup fails; the message names the full resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
