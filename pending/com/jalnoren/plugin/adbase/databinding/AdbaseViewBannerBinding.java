/*
 * Binds the adbase_view_banner layout to an object that holds its AutoRelativeLayout root and four
 * required children. Inflation through either inflate overload passes the new root to bind. bind
 * resolves the four IDs in order and builds the binding only when all are present; otherwise it
 * throws a NullPointerException naming the first ID that was missing.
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

public final class AdbaseViewBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final AutoRelativeLayout adContentRl;

  @NonNull
  public final ImageView vipCloseIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout layoutContent;

  /**
   * Private, so every instance comes out of bind with all four references non-null.
   */
  private AdbaseViewBannerBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoRelativeLayout adContentRl, @NonNull ImageView vipCloseIv,
      @NonNull ImageView closeIv, @NonNull AutoRelativeLayout layoutContent) {
    this.root = root;
    this.adContentRl = adContentRl;
    this.vipCloseIv = vipCloseIv;
    this.closeIv = closeIv;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdbaseViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the inflated view itself, not the parent, is bound.
    // Attaching is then done by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adbase_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseViewBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break from any failed lookup skips the return and falls through to the throw after the
    // block.
    missingId: {
      id = R.id.adContentRl;
      AutoRelativeLayout adContentRl = ViewBindings.findChildViewById(rootView, id);
      if (adContentRl == null) {
        break missingId;
      }

      // The field vipCloseIv is filled from the ID admanager_fl_vip_close, so the field name does
      // not follow that ID. Rename neither without checking the other.
      id = R.id.admanager_fl_vip_close;
      ImageView vipCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (vipCloseIv == null) {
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

      // The cast means the layout's root must stay an AutoRelativeLayout; otherwise
      // ClassCastException is thrown here.
      return new AdbaseViewBannerBinding((AutoRelativeLayout) rootView, adContentRl, vipCloseIv,
          closeIv, layoutContent);
    }
    // id still holds the ID whose lookup failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
