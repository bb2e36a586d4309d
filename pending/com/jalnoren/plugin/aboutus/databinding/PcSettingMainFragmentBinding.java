/*
 * Binds the pc_setting_main_fragment layout, an AutoLinearLayout root with three required views:
 * an icon, a title, and the row that SettingFragment attaches its privacy click listener to.
 * inflate builds the view tree and hands it to bind. bind finds ivIcon, layoutRevocation and
 * tvTitle in that order and throws a NullPointerException naming the first ID that is absent.
 */
package com.jalnoren.plugin.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.aboutus.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class PcSettingMainFragmentBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * SettingFragment sets its click listener on this row, so renaming the field or its layout ID
   * must be mirrored there.
   */
  @NonNull
  public final AutoRoundLinearLayout layoutRevocation;

  @NonNull
  public final AutoTextView tvTitle;

  private PcSettingMainFragmentBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull AutoRoundLinearLayout layoutRevocation,
      @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutRevocation = layoutRevocation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no parent-generated layout
    // params; SettingFragment uses this overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pc_setting_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are checked in this order. If ivIcon is missing, the message names ivIcon even when
      // the others are missing too.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutRevocation;
      AutoRoundLinearLayout layoutRevocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutRevocation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three lookups passed, so the binding's public fields are all non-null.
      return new PcSettingMainFragmentBinding((AutoLinearLayout) rootView, ivIcon, layoutRevocation,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
