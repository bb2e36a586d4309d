/*
 * Maps the announcement dialog layout to typed view fields. inflate builds the view tree from the
 * layout resource and hands it to bind, which finds the four required children by id and either
 * returns a binding holding them or throws naming the first one missing. bind casts the root to
 * AutoRelativeLayout, so the layout root must be that type.
 */
package com.quanevan.plugin.announcement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.announcement.R;
import com.quanevan.plugin.announcement.ui.AnnouncementItemContainerView;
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
    // With no parent, the root element's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and added by hand afterwards; parent only supplies layout params.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnnouncementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the missing view's id.
    // With several missing, the lookup order decides which one is reported.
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

      // Reached only when every child was found; a root of any other type fails this cast with
      // ClassCastException.
      return new DialogAnnouncementBinding((AutoRelativeLayout) rootView, AnnouncementContainer,
          AnnouncementDialogContainer, ivClose, rvAnnouncementList);
    }
    // Reached only by a break; the id is turned into its resource name, package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
