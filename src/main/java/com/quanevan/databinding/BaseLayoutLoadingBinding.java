/*
 * View binding for base_layout_loading, holding the root AutoRelativeLayout, an SVGAImageView and
 * the tvPoint text view. inflate inflates without attaching, adds to the parent only on request,
 * and hands the view to bind. bind throws a NullPointerException naming the first missing id.
 */
package com.quanevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class BaseLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final AutoTextView tvPoint;

  private BaseLayoutLoadingBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull SVGAImageView svgaImage, @NonNull AutoTextView tvPoint) {
    this.rootView = rootView;
    this.svgaImage = svgaImage;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterward means bind always sees the layout
    // root.
    View root = inflater.inflate(R.layout.base_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The field is svgaImage but the id is svgaImageView, so the layout must keep that id, not
      // the field name.
      id = R.id.svgaImageView;
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      AutoTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root of another type throws ClassCastException
      // rather than the missing-id error.
      return new BaseLayoutLoadingBinding((AutoRelativeLayout) rootView, svgaImage, tvPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
