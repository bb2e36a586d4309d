/*
 * Gives typed access to the recommend layout: a nested container plus four images for a
 * background, an app icon, its tag and a download tag. inflate builds the tree and bind looks up
 * the five children in declaration order. The first absent id stops the lookups and is reported by
 * resource name. Instances are built only from complete lookups and their fields never change.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutRecommendBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Looked up by iv_download_tag; several fields here drop part of their id, e.g. recommendApp
   * comes from iv_video_recommend_app.
   */
  @NonNull
  public final ImageView downloadTag;

  @NonNull
  public final ImageView recommendBg;

  @NonNull
  public final ImageView recommendApp;

  @NonNull
  public final ImageView recommendAppTag;

  /**
   * The child with id rel_video_recommend, a nested layout distinct from rootView.
   */
  @NonNull
  public final AutoRelativeLayout videoRecommend;

  /**
   * Private, so bind alone creates instances and all five fields are non-null.
   */
  private LayoutRecommendBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView downloadTag, @NonNull ImageView recommendBg,
      @NonNull ImageView recommendApp, @NonNull ImageView recommendAppTag,
      @NonNull AutoRelativeLayout videoRecommend) {
    this.rootView = rootView;
    this.downloadTag = downloadTag;
    this.recommendBg = recommendBg;
    this.recommendApp = recommendApp;
    this.recommendAppTag = recommendAppTag;
    this.videoRecommend = videoRecommend;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attachment happens below, so the view handed to
    // bind is always this layout's own root.
    View root = inflater.inflate(R.layout.layout_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Trace: if only iv_video_recommend_app_tag is absent, the first three lookups succeed, id
    // then holds that id, and the break goes straight to the throw below.
    missingId: {
      id = R.id.iv_download_tag;
      ImageView downloadTag = ViewBindings.findChildViewById(rootView, id);
      if (downloadTag == null) {
        break missingId;
      }

      id = R.id.iv_recommend_bg;
      ImageView recommendBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendBg == null) {
        break missingId;
      }

      id = R.id.iv_video_recommend_app;
      // findChildViewById is generic, so the declared type acts as an unchecked cast; a view of
      // another class under this id throws ClassCastException rather than reaching the
      // missing-view path.
      ImageView recommendApp = ViewBindings.findChildViewById(rootView, id);
      if (recommendApp == null) {
        break missingId;
      }

      id = R.id.iv_video_recommend_app_tag;
      ImageView recommendAppTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendAppTag == null) {
        break missingId;
      }

      id = R.id.rel_video_recommend;
      AutoRelativeLayout videoRecommend = ViewBindings.findChildViewById(rootView, id);
      if (videoRecommend == null) {
        break missingId;
      }

      return new LayoutRecommendBinding((AutoRelativeLayout) rootView, downloadTag, recommendBg,
          recommendApp, recommendAppTag, videoRecommend);
    }
    // getResourceName turns the int id into a readable package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
