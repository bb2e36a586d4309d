/*
 * View binding for the pc_activity_parentcenter layout. inflate creates the layout and optionally
 * attaches it to a parent, then hands the root to bind. bind looks up every required child by id,
 * in a fixed order, and either builds the binding or throws naming the first id it could not find.
 * The root itself must be an AutoRelativeLayout.
 */
package com.tech.bbs.pc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.tech.bbs.pc.main.R;
import com.tech.bbs.pc.main.widget.MainMenuRadioGroup;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class PcActivityParentcenterBinding implements ViewBinding {
  /**
   * Same object returned by getRoot and getRootLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final FrameLayout childFragment;

  @NonNull
  public final FrameLayout fullScreenChildFragment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final MainMenuRadioGroup menuGroup;

  @NonNull
  public final AutoRelativeLayout menuTop;

  @NonNull
  public final TabLayout tabMenuGroup;

  @NonNull
  public final ImageView tabMenuShadow;

  /**
   * Found by id among the root's descendants, so it is a different view from rootView.
   */
  @NonNull
  public final AutoRelativeLayout viewRoot;

  /**
   * Private; instances come only from bind, after every child has been found.
   */
  private PcActivityParentcenterBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull FrameLayout childFragment, @NonNull FrameLayout fullScreenChildFragment,
      @NonNull ImageView ivBack, @NonNull FrameLayout mainFragment,
      @NonNull MainMenuRadioGroup menuGroup, @NonNull AutoRelativeLayout menuTop,
      @NonNull TabLayout tabMenuGroup, @NonNull ImageView tabMenuShadow,
      @NonNull AutoRelativeLayout viewRoot) {
    this.rootView = rootView;
    this.childFragment = childFragment;
    this.fullScreenChildFragment = fullScreenChildFragment;
    this.ivBack = ivBack;
    this.mainFragment = mainFragment;
    this.menuGroup = menuGroup;
    this.menuTop = menuTop;
    this.tabMenuGroup = tabMenuGroup;
    this.tabMenuShadow = tabMenuShadow;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Typed getter so callers need no cast.
   */
  @NonNull
  public AutoRelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PcActivityParentcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcActivityParentcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, because attaching makes inflate return the parent, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.pc_activity_parentcenter, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcActivityParentcenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on break id holds the id that failed. The order of
    // lookups decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.childFragment;
      FrameLayout childFragment = ViewBindings.findChildViewById(rootView, id);
      if (childFragment == null) {
        break missingId;
      }

      id = R.id.fullScreenChildFragment;
      FrameLayout fullScreenChildFragment = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenChildFragment == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mainFragment;
      FrameLayout mainFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.menuGroup;
      MainMenuRadioGroup menuGroup = ViewBindings.findChildViewById(rootView, id);
      if (menuGroup == null) {
        break missingId;
      }

      id = R.id.menuTop;
      AutoRelativeLayout menuTop = ViewBindings.findChildViewById(rootView, id);
      if (menuTop == null) {
        break missingId;
      }

      id = R.id.tabMenuGroup;
      TabLayout tabMenuGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabMenuGroup == null) {
        break missingId;
      }

      id = R.id.tabMenuShadow;
      ImageView tabMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (tabMenuShadow == null) {
        break missingId;
      }

      id = R.id.viewRoot;
      AutoRelativeLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // Casting assumes the layout's root is an AutoRelativeLayout; any other root type throws
      // ClassCastException.
      return new PcActivityParentcenterBinding((AutoRelativeLayout) rootView, childFragment,
          fullScreenChildFragment, ivBack, mainFragment, menuGroup, menuTop, tabMenuGroup,
          tabMenuShadow, viewRoot);
    }
    // getResourceName yields the full "package:id/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
