/*
 * Maps the announcement item layout to typed fields for a rounded banner image, content text and
 * title text. inflate builds the view from the layout resource, then bind finds each child by id
 * and returns the binding or throws naming the first missing child.
 */
package com.quanevan.plugin.announcement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.announcement.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoRoundImageView;

public final class ViewAnnouncementItemBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView ivTopBanner;

  @NonNull
  public final AutoTextView tvContent;

  @NonNull
  public final AutoTextView tvTitle;

  private ViewAnnouncementItemBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView ivTopBanner, @NonNull AutoTextView tvContent,
      @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.ivTopBanner = ivTopBanner;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnnouncementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnnouncementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; when attachToParent is true the root is added to a
    // parent that must be non-null.
    View root = inflater.inflate(R.layout.view_announcement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnnouncementItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // Field names are the camel-case form of these ids, so iv_top_banner becomes ivTopBanner.
      id = R.id.iv_top_banner;
      AutoRoundImageView ivTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AutoTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only when banner, content and title were all found; the root cast requires an
      // AutoRelativeLayout.
      return new ViewAnnouncementItemBinding((AutoRelativeLayout) rootView, ivTopBanner, tvContent,
          tvTitle);
    }
    // Only a break reaches this, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
