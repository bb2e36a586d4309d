/*
 * Binds the contact item layout to typed fields for its icon, inner layout and name text. inflate
 * builds the tree unattached, optionally adds it to a parent, then passes it to bind. bind checks
 * ivIcon, layoutRoot and tvName in that order and throws a NullPointerException naming the first
 * one absent.
 */
package com.tech.bbs.pc.overseas.fragment.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.pc.overseas.fragment.aboutus.R;

public final class AboutUsLayoutContactItemBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AutoLinearLayout layoutRoot;

  @NonNull
  public final AutoTextView nameText;

  private AboutUsLayoutContactItemBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView icon, @NonNull AutoLinearLayout layoutRoot,
      @NonNull AutoTextView nameText) {
    this.rootView = rootView;
    this.icon = icon;
    this.layoutRoot = layoutRoot;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsLayoutContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsLayoutContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens separately below, and asking to
    // attach with a null parent fails there.
    View root = inflater.inflate(R.layout.about_us_layout_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsLayoutContactItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out of the labeled block leaves it on the
    // missing view. If only tvName is absent, the message names tvName.
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      // Found by id among the root's descendants, so layoutRoot is a separate view from the one
      // getRoot returns.
      AutoLinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvName;
      AutoTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new AboutUsLayoutContactItemBinding((AutoLinearLayout) rootView, icon, layoutRoot,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
