/*
 * Binds the layout of one announcement entry: a rounded AutoRoundImageView banner, a content
 * AutoTextView and a title AutoTextView under an AutoRelativeLayout root. inflate and bind follow
 * the same path as the other announcement bindings. Each child is resolved by id, and no binding
 * is built while any view is absent.
 */
package com.jalnoren.plugin.announcement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.announcement.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class ViewAnnouncementItemBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Maps to iv_top_banner. tvContent and tvTitle map to tv_content and tv_title.
   */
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
    // There is no parent and no attaching, so the caller places getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnnouncementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, never inside inflate, so the view handed
    // to bind is always this layout's own root.
    View root = inflater.inflate(R.layout.view_announcement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnnouncementItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: banner, content, title. With both the banner and the title missing,
    // only the banner's name appears in the NullPointerException, because the search stops at the
    // first null.
    missingId: {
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

      return new ViewAnnouncementItemBinding((AutoRelativeLayout) rootView, ivTopBanner, tvContent,
          tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    // It throws instead if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
