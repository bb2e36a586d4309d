/*
 * Holds typed references to the views of the adbase_reward_view layout so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up each of the fourteen required child views by resource id and builds the
 * instance only after all of them are found. If a child is missing, it throws an exception naming
 * that id. The instance cannot change after construction, and getRoot returns the layout root,
 * which must be an AutoRelativeLayout.
 */
package com.quanevan.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.taldavex.magina.autolayout.widget.AutoFrameLayout;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoRoundLinearLayout;

public final class AdbaseRewardViewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its declared type is the cast target in bind, so the
   * layout's top element decides whether binding succeeds.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Every public view field is non-null because bind reaches the constructor only after finding
   * all of them. The binding holds the views themselves, so changes made through a field show on
   * screen.
   */
  @NonNull
  public final ImageView adIv;

  @NonNull
  public final RelativeLayout adMedia;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final AutoRelativeLayout alContain;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoLinearLayout llClick;

  @NonNull
  public final AutoLinearLayout llClose;

  @NonNull
  public final AutoRoundLinearLayout llCloseSplit;

  @NonNull
  public final AutoFrameLayout llEmpty;

  @NonNull
  public final AutoRelativeLayout rlTitleBar;

  @NonNull
  public final AutoTextView tvClose;

  @NonNull
  public final AutoTextView tvTitle;

  /**
   * Private so that instances come only from bind, which supplies each argument after its null
   * check.
   */
  private AdbaseRewardViewBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView adIv,
      @NonNull RelativeLayout adMedia, @NonNull ImageView adTipIv,
      @NonNull AutoRelativeLayout alContain, @NonNull ImageView bgIv, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull AutoLinearLayout llClick,
      @NonNull AutoLinearLayout llClose, @NonNull AutoRoundLinearLayout llCloseSplit,
      @NonNull AutoFrameLayout llEmpty, @NonNull AutoRelativeLayout rlTitleBar,
      @NonNull AutoTextView tvClose, @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adMedia = adMedia;
    this.adTipIv = adTipIv;
    this.alContain = alContain;
    this.bgIv = bgIv;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llClick = llClick;
    this.llClose = llClose;
    this.llCloseSplit = llCloseSplit;
    this.llEmpty = llEmpty;
    this.rlTitleBar = rlTitleBar;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and the caller
   * must add getRoot to a hierarchy.
   */
  @NonNull
  public static AdbaseRewardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params, and
    // attaching is done below by hand. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.adbase_reward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseRewardViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first missing view.
    int id;
    // Each lookup breaks out of this block on its first null result. The lookup order therefore
    // decides which id is reported when several are missing: a layout lacking both iv_back and
    // tv_title reports iv_back.
    missingId: {
      id = R.id.adIv;
      // Searches the views below rootView for the id. If the view found is not an ImageView, the
      // assignment fails with ClassCastException instead of yielding null.
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.ad_media;
      RelativeLayout adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.al_contain;
      AutoRelativeLayout alContain = ViewBindings.findChildViewById(rootView, id);
      if (alContain == null) {
        break missingId;
      }

      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_click;
      AutoLinearLayout llClick = ViewBindings.findChildViewById(rootView, id);
      if (llClick == null) {
        break missingId;
      }

      id = R.id.ll_close;
      AutoLinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_close_split;
      AutoRoundLinearLayout llCloseSplit = ViewBindings.findChildViewById(rootView, id);
      if (llCloseSplit == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      AutoFrameLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      AutoRelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AutoTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the inflated root is not an AutoRelativeLayout.
      return new AdbaseRewardViewBinding((AutoRelativeLayout) rootView, adIv, adMedia, adTipIv,
          alContain, bgIv, ivBack, ivClose, llClick, llClose, llCloseSplit, llEmpty, rlTitleBar,
          tvClose, tvTitle);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
