/*
 * View binding for the agreement_activity_title layout. It holds typed references to the root
 * AutoRelativeLayout and seven child views found by ID. inflate builds the view tree and hands it
 * to bind. bind looks up each required child and throws if any is absent, so a binding that is
 * returned has every field non-null. Fields are final and set once in the private constructor.
 */
package com.quanevan.plugin.agreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.agreement.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.agreement.core.view.AgreementNetErrorView;

public final class AgreementActivityTitleBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AgreementNetErrorView netErrorView;

  @NonNull
  public final AutoRelativeLayout rlBack;

  @NonNull
  public final AutoRelativeLayout rlPb;

  @NonNull
  public final AutoRelativeLayout rlTopArea;

  @NonNull
  public final AutoTextView tvTitle;

  @NonNull
  public final View vNotch;

  @NonNull
  public final WebView wv;

  private AgreementActivityTitleBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AgreementNetErrorView netErrorView, @NonNull AutoRelativeLayout rlBack,
      @NonNull AutoRelativeLayout rlPb, @NonNull AutoRelativeLayout rlTopArea,
      @NonNull AutoTextView tvTitle, @NonNull View vNotch, @NonNull WebView wv) {
    this.rootView = rootView;
    this.netErrorView = netErrorView;
    this.rlBack = rlBack;
    this.rlPb = rlPb;
    this.rlTopArea = rlTopArea;
    this.tvTitle = tvTitle;
    this.vNotch = vNotch;
    this.wv = wv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching the view; attaching is done by hand below. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.agreement_activity_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementActivityTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after an early break it holds the ID of the first missing
    // view. Lookups run in a fixed order, from netErrorView first to wv last.
    missingId: {
      id = R.id.netErrorView;
      AgreementNetErrorView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.rl_back;
      AutoRelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_pb;
      AutoRelativeLayout rlPb = ViewBindings.findChildViewById(rootView, id);
      if (rlPb == null) {
        break missingId;
      }

      id = R.id.rl_top_area;
      AutoRelativeLayout rlTopArea = ViewBindings.findChildViewById(rootView, id);
      if (rlTopArea == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_notch;
      View vNotch = ViewBindings.findChildViewById(rootView, id);
      if (vNotch == null) {
        break missingId;
      }

      id = R.id.wv;
      WebView wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // The root is cast to AutoRelativeLayout; a root of any other type throws
      // ClassCastException.
      return new AgreementActivityTitleBinding((AutoRelativeLayout) rootView, netErrorView, rlBack,
          rlPb, rlTopArea, tvTitle, vNotch, wv);
    }
    // Turns the missing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
