/*
 * Binds the adbase_view_banner_splash layout: its AutoRelativeLayout root plus three required
 * children. Both inflate overloads inflate the layout and then call bind on the result. bind finds
 * the children in a fixed order and either returns a binding with every field set or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class AdbaseViewBannerSplashBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final AutoRelativeLayout adContentRl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout layoutContent;

  /**
   * Reachable only from bind, after all three lookups have succeeded.
   */
  private AdbaseViewBannerSplashBinding(@NonNull AutoRelativeLayout root,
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
  public static AdbaseViewBannerSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseViewBannerSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.adbase_view_banner_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseViewBannerSplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A missing view breaks out of this block, so the return below runs only when all three views
    // exist.
    missingId: {
      // Setting id before each search keeps the failing ID available after a break. If closeIv is
      // absent, id holds R.id.closeIv at the throw.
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

      // The unchecked cast requires the layout's root element to be an AutoRelativeLayout.
      return new AdbaseViewBannerSplashBinding((AutoRelativeLayout) rootView, adContentRl, closeIv,
          layoutContent);
    }
    // The numeric ID is converted to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
