/*
 * Binds the pc_setting_main_fragment layout. inflate builds the view tree and hands its root to
 * bind, which looks up three required children in order and throws for the first one absent, so a
 * returned binding has all fields set.
 */
package com.quanevan.plugin.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.aboutus.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoRoundLinearLayout;

public final class PcSettingMainFragmentBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that bind receives the layout root. When attachToParent is true
    // the root is added to parent by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.pc_setting_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingMainFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this block with id naming the missing view; reaching the return
    // means ivIcon, layoutRevocation and tvTitle were all found.
    missingId: {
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

      // The root must be an AutoLinearLayout; any other type makes this cast throw
      // ClassCastException.
      return new PcSettingMainFragmentBinding((AutoLinearLayout) rootView, ivIcon,
          layoutRevocation, tvTitle);
    }
    // The message carries the full resource name of the first missing id, such as one ending in
    // id/layoutRevocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
