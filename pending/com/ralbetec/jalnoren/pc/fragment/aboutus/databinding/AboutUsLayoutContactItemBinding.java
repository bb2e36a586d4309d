/*
 * Binds a contact list item layout to its icon and name views. inflate builds the view from the
 * layout and passes it to bind, which requires both children. The icon is looked up first, so when
 * both are absent the reported id is the icon's.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.aboutus.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class AboutUsLayoutContactItemBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AutoTextView name;

  private AboutUsLayoutContactItemBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView icon, @NonNull AutoTextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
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
    // attachToRoot is false so the parent only provides layout parameters; the view is added to
    // the parent afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.about_us_layout_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsLayoutContactItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving the block by break keeps the last id tried, which becomes the resource name in the
    // NullPointerException message.
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvName;
      AutoTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to AutoLinearLayout without a check, so a root of another type throws
      // ClassCastException.
      return new AboutUsLayoutContactItemBinding((AutoLinearLayout) rootView, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
