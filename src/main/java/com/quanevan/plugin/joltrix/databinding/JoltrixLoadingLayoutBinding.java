/*
 * Wraps the loading layout in a typed holder. inflate builds the view tree, and bind resolves
 * three required children into final fields: a close ImageView, an SVGA image view and a title
 * text view. The lookups run in a fixed order: close, animation, title. The first missing child
 * stops the remaining lookups and raises a NullPointerException that names its ID. Callers get the
 * root as an AutoRelativeLayout together with the three children.
 */
package com.quanevan.plugin.joltrix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.joltrix.R;
import com.quanevan.widgets.bbsvga.BBSVGAImageView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class JoltrixLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Looked up by the ID ivClose, which differs from this field's name.
   */
  @NonNull
  public final ImageView closeView;

  @NonNull
  public final BBSVGAImageView loadingSvgaImageView;

  @NonNull
  public final AutoTextView loadingTitleTv;

  /**
   * Only bind calls this, and only once all three children have been found.
   */
  private JoltrixLoadingLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView closeView, @NonNull BBSVGAImageView loadingSvgaImageView,
      @NonNull AutoTextView loadingTitleTv) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.loadingSvgaImageView = loadingSvgaImageView;
    this.loadingTitleTv = loadingTitleTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoltrixLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoltrixLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so the view passed to bind is the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.joltrix_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoltrixLoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so after a break id holds the first ID that failed. For
    // example, if ivClose exists but loading_svgaImageView does not, the error names
    // loading_svgaImageView and loadingTitleTv is never looked up.
    missingId: {
      id = R.id.ivClose;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.loading_svgaImageView;
      BBSVGAImageView loadingSvgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingSvgaImageView == null) {
        break missingId;
      }

      id = R.id.loadingTitleTv;
      AutoTextView loadingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitleTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be an AutoRelativeLayout, or
      // the cast throws.
      return new JoltrixLoadingLayoutBinding((AutoRelativeLayout) rootView, closeView,
          loadingSvgaImageView, loadingTitleTv);
    }
    // The message carries the full resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
