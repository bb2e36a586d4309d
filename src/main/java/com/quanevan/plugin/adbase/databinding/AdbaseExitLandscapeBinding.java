/*
 * Binds the adbase_exit_landscape layout to typed view fields. inflate builds the tree and passes
 * its root to bind. bind finds eight required children in a fixed order and either returns a
 * binding with final fields or throws NullPointerException naming the first id it could not find.
 * The root must be an AutoRelativeLayout, because bind casts it to that type.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoFrameLayout;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class AdbaseExitLandscapeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final TextView adTipTextView;

  @NonNull
  public final AutoFrameLayout clickInterceptFl;

  @NonNull
  public final AutoRelativeLayout parentRl;

  @NonNull
  public final AutoRelativeLayout titleBgRl;

  @NonNull
  public final AutoTextView titleTv;

  @NonNull
  public final AutoLinearLayout videoLl;

  private AdbaseExitLandscapeBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView adIv,
      @NonNull ImageView adTipIv, @NonNull TextView adTipTextView,
      @NonNull AutoFrameLayout clickInterceptFl, @NonNull AutoRelativeLayout parentRl,
      @NonNull AutoRelativeLayout titleBgRl, @NonNull AutoTextView titleTv,
      @NonNull AutoLinearLayout videoLl) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.adTipTextView = adTipTextView;
    this.clickInterceptFl = clickInterceptFl;
    this.parentRl = parentRl;
    this.titleBgRl = titleBgRl;
    this.titleTv = titleTv;
    this.videoLl = videoLl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseExitLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root's XML layout params unresolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseExitLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; with false the inflater returns the layout root.
    // addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adbase_exit_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseExitLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed one leaves the missing id for the error below.
    int id;
    // Lookups stop at the first null and skip the rest, so at the break id is always the first
    // missing view's id in this order.
    missingId: {
      id = R.id.adIv;
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.adTipTextView;
      TextView adTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTipTextView == null) {
        break missingId;
      }

      id = R.id.clickInterceptFl;
      AutoFrameLayout clickInterceptFl = ViewBindings.findChildViewById(rootView, id);
      if (clickInterceptFl == null) {
        break missingId;
      }

      // The ids parentRL and titleBgRL end in an upper-case L, while the fields they fill are
      // parentRl and titleBgRl. A rename on either side must keep this mapping.
      id = R.id.parentRL;
      AutoRelativeLayout parentRL = ViewBindings.findChildViewById(rootView, id);
      if (parentRL == null) {
        break missingId;
      }

      id = R.id.titleBgRL;
      AutoRelativeLayout titleBgRL = ViewBindings.findChildViewById(rootView, id);
      if (titleBgRL == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.videoLl;
      AutoLinearLayout videoLl = ViewBindings.findChildViewById(rootView, id);
      if (videoLl == null) {
        break missingId;
      }

      return new AdbaseExitLandscapeBinding((AutoRelativeLayout) rootView, adIv, adTipIv,
          adTipTextView, clickInterceptFl, parentRL, titleBgRL, titleTv, videoLl);
    }
    // Example: if the first four lookups succeed and parentRL is absent, id holds R.id.parentRL
    // and the message ends in id/parentRL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
