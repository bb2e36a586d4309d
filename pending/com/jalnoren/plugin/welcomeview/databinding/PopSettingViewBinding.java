/*
 * Wraps the pop_setting_view layout, exposing its root and four required image children as final
 * fields. Inflation goes through bind, as in the other bindings: the layout is inflated without
 * attaching, added to the parent only on request, and then searched for each child id in turn. The
 * first missing child stops the search and is reported by resource name in a NullPointerException.
 */
package com.jalnoren.plugin.welcomeview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.welcomeview.R;
import com.taldavex.magina.autolayout.widget.AutoFrameLayout;

public final class PopSettingViewBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final ImageView bgSoundImage;

  @NonNull
  public final ImageView parentCenterImage;

  @NonNull
  public final AutoFrameLayout contentLayout;

  @NonNull
  public final ImageView resetImage;

  @NonNull
  public final ImageView soundImage;

  private PopSettingViewBinding(@NonNull AutoFrameLayout rootView, @NonNull ImageView bgSoundImage,
      @NonNull ImageView parentCenterImage, @NonNull AutoFrameLayout contentLayout,
      @NonNull ImageView resetImage, @NonNull ImageView soundImage) {
    this.rootView = rootView;
    this.bgSoundImage = bgSoundImage;
    this.parentCenterImage = parentCenterImage;
    this.contentLayout = contentLayout;
    this.resetImage = resetImage;
    this.soundImage = soundImage;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is this layout's root, which bind
    // needs.
    View root = inflater.inflate(R.layout.pop_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingViewBinding bind(@NonNull View rootView) {
    // The root view itself serves as the content layout
    AutoFrameLayout contentLayout = (AutoFrameLayout) rootView;
    // The cast above runs before any lookup, so a root that is not an AutoFrameLayout fails with
    // ClassCastException before any child id is checked.
    int id;
    missingId: {
      id = R.id.iv_bg_sound;
      ImageView bgSoundImage = ViewBindings.findChildViewById(rootView, id);
      if (bgSoundImage == null) {
        break missingId;
      }

      id = R.id.iv_parent_center;
      ImageView parentCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (parentCenterImage == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView resetImage = ViewBindings.findChildViewById(rootView, id);
      if (resetImage == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView soundImage = ViewBindings.findChildViewById(rootView, id);
      if (soundImage == null) {
        break missingId;
      }

      // contentLayout is passed twice, so the private rootView and the public contentLayout always
      // refer to the same object.
      return new PopSettingViewBinding(contentLayout, bgSoundImage, parentCenterImage,
          contentLayout, resetImage, soundImage);
    }
    // This is reached only via break; getResourceName yields a package:type/entry name, so the
    // message ends in id/iv_reset when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
