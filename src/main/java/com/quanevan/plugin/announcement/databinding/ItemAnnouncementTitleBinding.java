/*
 * Maps the announcement title item layout to typed fields for its red-point image, background
 * image and title text. inflate builds the view and passes it to bind, which finds each child by
 * id and returns the binding, or throws naming the first child it could not find. The root is cast
 * to AutoRelativeLayout.
 */
package com.quanevan.plugin.announcement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.announcement.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class ItemAnnouncementTitleBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivItemAnnouncementRedPoint;

  @NonNull
  public final ImageView ivItemAnnouncementTitleBg;

  @NonNull
  public final AutoTextView tvItemAnnouncementTitle;

  private ItemAnnouncementTitleBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivItemAnnouncementRedPoint, @NonNull ImageView ivItemAnnouncementTitleBg,
      @NonNull AutoTextView tvItemAnnouncementTitle) {
    this.rootView = rootView;
    this.ivItemAnnouncementRedPoint = ivItemAnnouncementRedPoint;
    this.ivItemAnnouncementTitleBg = ivItemAnnouncementTitleBg;
    this.tvItemAnnouncementTitle = tvItemAnnouncementTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching; with attachToParent true a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_announcement_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Breaking out of this block skips the return, and id still holds whichever lookup failed.
    missingId: {
      id = R.id.ivItemAnnouncementRedPoint;
      ImageView ivItemAnnouncementRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAnnouncementRedPoint == null) {
        break missingId;
      }

      id = R.id.ivItemAnnouncementTitleBg;
      ImageView ivItemAnnouncementTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAnnouncementTitleBg == null) {
        break missingId;
      }

      id = R.id.tvItemAnnouncementTitle;
      AutoTextView tvItemAnnouncementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAnnouncementTitle == null) {
        break missingId;
      }

      // All three children exist; the root must be an AutoRelativeLayout or this cast throws.
      return new ItemAnnouncementTitleBinding((AutoRelativeLayout) rootView,
          ivItemAnnouncementRedPoint, ivItemAnnouncementTitleBg, tvItemAnnouncementTitle);
    }
    // Turns the failed id into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
