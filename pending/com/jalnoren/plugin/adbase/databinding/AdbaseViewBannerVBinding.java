/*
 * Binds the adbase_view_banner_v layout, exposing its AutoRelativeLayout root and three required
 * child views as final fields. A caller inflates through either inflate overload, both of which
 * reach bind, or calls bind on a root it already has. bind looks up each child in order and throws
 * a NullPointerException with the first missing ID instead of returning a partial binding.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseViewBannerVBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final AutoRelativeLayout adContentRl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout layoutContent;

  /**
   * Private so that every instance comes from bind, where each argument has already been
   * null-checked.
   */
  private AdbaseViewBannerVBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoRelativeLayout adContentRl, @NonNull ImageView closeIv,
      @NonNull AutoRelativeLayout layoutContent) {
    this.root = root;
    this.adContentRl = adContentRl;
    this.closeIv = closeIv;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdbaseViewBannerVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseViewBannerVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout root itself. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.adbase_view_banner_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseViewBannerVBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Any failed lookup jumps past the return to the throw after this block.
    missingId: {
      // If a view with this ID exists but is not an AutoRelativeLayout, the assignment throws
      // ClassCastException rather than breaking out.
      id = R.id.adContentRl;
      AutoRelativeLayout adContentRl = ViewBindings.findChildViewById(rootView, id);
      if (adContentRl == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.layout_content;
      AutoRelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // Requires the root of adbase_view_banner_v to be an AutoRelativeLayout, or this cast
      // throws.
      return new AdbaseViewBannerVBinding((AutoRelativeLayout) rootView, adContentRl, closeIv,
          layoutContent);
    }
    // id names the lookup that failed, because it was assigned just before that search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
