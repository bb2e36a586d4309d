/*
 * Holds typed references to the views of the announcement dialog layout: the root
 * AutoRelativeLayout, an AnnouncementItemContainerView, an inner dialog container, a close
 * ImageView and the announcement RecyclerView. Instances come only from the static factories.
 * inflate builds the layout and hands it to bind, which looks up each required child by id and
 * throws if one is absent, so a returned binding has every field set.
 */
package com.jalnoren.plugin.announcement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.announcement.R;
import com.jalnoren.plugin.announcement.ui.AnnouncementItemContainerView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class DialogAnnouncementBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AnnouncementItemContainerView AnnouncementContainer;

  @NonNull
  public final AutoRelativeLayout AnnouncementDialogContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvAnnouncementList;

  private DialogAnnouncementBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AnnouncementItemContainerView AnnouncementContainer,
      @NonNull AutoRelativeLayout AnnouncementDialogContainer, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvAnnouncementList) {
    this.rootView = rootView;
    this.AnnouncementContainer = AnnouncementContainer;
    this.AnnouncementDialogContainer = AnnouncementDialogContainer;
    this.ivClose = ivClose;
    this.rvAnnouncementList = rvAnnouncementList;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so bind receives the
    // layout root rather than the parent. parent must be non-null whenever attachToParent is true,
    // or addView fails.
    View root = inflater.inflate(R.layout.dialog_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so breaking out of this block lets the code below name the first
    // missing view. For example, a layout without ivClose throws with ivClose's resource name, and
    // rvAnnouncementList is never looked up.
    missingId: {
      id = R.id.AnnouncementContainer;
      AnnouncementItemContainerView AnnouncementContainer = ViewBindings.findChildViewById(rootView, id);
      if (AnnouncementContainer == null) {
        break missingId;
      }

      id = R.id.AnnouncementDialogContainer;
      AutoRelativeLayout AnnouncementDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (AnnouncementDialogContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvAnnouncementList;
      RecyclerView rvAnnouncementList = ViewBindings.findChildViewById(rootView, id);
      if (rvAnnouncementList == null) {
        break missingId;
      }

      // The cast requires rootView to be an AutoRelativeLayout. Any other root type fails here
      // with ClassCastException.
      return new DialogAnnouncementBinding((AutoRelativeLayout) rootView, AnnouncementContainer,
          AnnouncementDialogContainer, ivClose, rvAnnouncementList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
