/*
 * Holds typed references to the views of the welcome render layout: an AutoRelativeLayout root
 * with two image children. Callers either call inflate, which builds the layout from resources and
 * passes its root to bind, or call bind directly on a view that is already inflated. bind looks up
 * every child by ID and throws if one is absent, so a constructed binding never holds a null view.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseWelcomeActivityRenderViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final AppCompatImageView adTipIv;

  private AdbaseWelcomeActivityRenderViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView adIv, @NonNull AppCompatImageView adTipIv) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseWelcomeActivityRenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWelcomeActivityRenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // attaching; attaching is done by hand afterwards, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.adbase_welcome_activity_render_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWelcomeActivityRenderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so breaking out of the labeled block
    // leaves id naming the first missing view. For example, if adIv is found but adTipIv is not,
    // the exception message ends with the resource name of adTipIv.
    missingId: {
      id = R.id.adIv;
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      AppCompatImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      // The root must itself be an AutoRelativeLayout; any other root type fails here with a
      // ClassCastException.
      return new AdbaseWelcomeActivityRenderViewBinding((AutoRelativeLayout) rootView, adIv,
          adTipIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
