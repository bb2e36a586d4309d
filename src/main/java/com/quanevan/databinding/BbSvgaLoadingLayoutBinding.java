/*
 * Holds the SVGA loading layout's frame root and its single animated image view, found by id
 * during bind. Callers either inflate a new view or bind an existing one, and both paths end in
 * bind. If the image view is absent, bind throws a NullPointerException naming the id.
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
import com.quanevan.widgets.bbsvga.BBSVGAImageView;
import com.taldavex.magina.autolayout.widget.AutoFrameLayout;

public final class BbSvgaLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final BBSVGAImageView svgaImageView;

  private BbSvgaLoadingLayoutBinding(@NonNull AutoFrameLayout rootView,
      @NonNull BBSVGAImageView svgaImageView) {
    this.rootView = rootView;
    this.svgaImageView = svgaImageView;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbSvgaLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbSvgaLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned root as this layout's own top view. If
    // attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.bb_svga_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbSvgaLoadingLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.loading_svgaImageView;
      // The result is assigned to the SVGA view type, so a view of another class under this id
      // fails with a ClassCastException.
      BBSVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      return new BbSvgaLoadingLayoutBinding((AutoFrameLayout) rootView, svgaImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
