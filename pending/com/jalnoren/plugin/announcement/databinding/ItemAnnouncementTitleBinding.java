/*
 * Binds the announcement title item layout: an AutoRelativeLayout root holding a red-point
 * ImageView, a background ImageView and an AutoTextView title. inflate creates the layout and
 * passes it to bind, which resolves all three children by id or throws, so each field of a
 * returned binding is non-null.
 */
package com.jalnoren.plugin.announcement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.announcement.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class ItemAnnouncementTitleBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Field names differ from the layout ids: redPoint is ivItemAnnouncementRedPoint,
   * titleBackground is ivItemAnnouncementTitleBg and title is tvItemAnnouncementTitle.
   */
  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final ImageView titleBackground;

  @NonNull
  public final AutoTextView title;

  private ItemAnnouncementTitleBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView redPoint, @NonNull ImageView titleBackground,
      @NonNull AutoTextView title) {
    this.rootView = rootView;
    this.redPoint = redPoint;
    this.titleBackground = titleBackground;
    this.title = title;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after inflating, so bind gets the item root. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_announcement_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and the exception message is built from that id's resource
    // name. If both redPoint and title are missing, only redPoint's id is reported.
    missingId: {
      id = R.id.ivItemAnnouncementRedPoint;
      ImageView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.ivItemAnnouncementTitleBg;
      ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.tvItemAnnouncementTitle;
      AutoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be an AutoRelativeLayout for this cast to succeed.
      return new ItemAnnouncementTitleBinding((AutoRelativeLayout) rootView, redPoint,
          titleBackground, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
