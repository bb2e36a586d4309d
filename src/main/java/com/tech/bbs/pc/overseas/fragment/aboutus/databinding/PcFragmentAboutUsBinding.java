/*
 * Binds the fragment's layout to typed fields for the logo, three linear containers and three text
 * views. inflate builds the tree unattached, optionally adds it to a parent, and passes it to
 * bind. bind makes seven id lookups in a fixed order. It either returns a binding holding all
 * seven or throws a NullPointerException naming the first view not found, and never returns a
 * partial binding.
 */
package com.tech.bbs.pc.overseas.fragment.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.pc.overseas.fragment.aboutus.R;

public final class PcFragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Typed as a plain View, so callers that need image-specific methods must cast it.
   */
  @NonNull
  public final View logo;

  @NonNull
  public final AutoLinearLayout contactRoot;

  @NonNull
  public final AutoLinearLayout privacyLayout;

  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final AutoTextView privacyText;

  @NonNull
  public final AutoTextView serviceText;

  @NonNull
  public final AutoTextView versionText;

  private PcFragmentAboutUsBinding(@NonNull AutoRelativeLayout rootView, @NonNull View logo,
      @NonNull AutoLinearLayout contactRoot, @NonNull AutoLinearLayout privacyLayout,
      @NonNull AutoLinearLayout contentLayout, @NonNull AutoTextView privacyText,
      @NonNull AutoTextView serviceText, @NonNull AutoTextView versionText) {
    this.rootView = rootView;
    this.logo = logo;
    this.contactRoot = contactRoot;
    this.privacyLayout = privacyLayout;
    this.contentLayout = contentLayout;
    this.privacyText = privacyText;
    this.serviceText = serviceText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params. The explicit addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.pc_fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcFragmentAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivLogo, layoutContactRoot, layoutPrivacy, rlContent, tvPrivacy, tvService, then
    // tv_version, and id is set before each so a break leaves it on the failing one. For example,
    // if the first four resolve and tvPrivacy does not, the exception names tvPrivacy even when
    // tv_version is also absent.
    missingId: {
      id = R.id.ivLogo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.layoutContactRoot;
      AutoLinearLayout contactRoot = ViewBindings.findChildViewById(rootView, id);
      if (contactRoot == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      AutoLinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.rlContent;
      AutoLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AutoTextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tvService;
      AutoTextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AutoTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoRelativeLayout. Any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new PcFragmentAboutUsBinding((AutoRelativeLayout) rootView, logo, contactRoot,
          privacyLayout, contentLayout, privacyText, serviceText, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
