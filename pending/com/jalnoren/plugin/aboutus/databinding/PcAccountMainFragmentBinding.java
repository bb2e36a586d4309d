/*
 * Binds the pc_account_main_fragment layout: an AutoLinearLayout root plus nine required views of
 * mixed widget types, found by ID under the root. inflate creates the tree without attaching,
 * optionally adds it to the parent, then calls bind. bind searches the IDs one after another and
 * keeps the current ID in a shared local, so the first lookup returning null ends the search and
 * its resource name appears in the thrown NullPointerException. The binding is constructed only
 * when all nine are present, so every public field is non-null.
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
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class PcAccountMainFragmentBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * This field is bound to the layout ID iv_baby_birthday_arrow, not to an ID matching its own
   * name.
   */
  @NonNull
  public final ImageView birthdayArrow;

  @NonNull
  public final AutoLinearLayout layoutDes;

  @NonNull
  public final AutoLinearLayout layoutNoSubs;

  @NonNull
  public final AutoRelativeLayout layoutSubsDetail;

  @NonNull
  public final AutoRoundLinearLayout layoutSubsInfo;

  @NonNull
  public final AutoRelativeLayout layoutSubsManager;

  @NonNull
  public final AutoTextView tvEnter;

  @NonNull
  public final AutoTextView tvSubsTitle;

  /**
   * Typed as plain View, so whatever widget class carries this ID passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View vEnterPoint;

  private PcAccountMainFragmentBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView birthdayArrow, @NonNull AutoLinearLayout layoutDes,
      @NonNull AutoLinearLayout layoutNoSubs, @NonNull AutoRelativeLayout layoutSubsDetail,
      @NonNull AutoRoundLinearLayout layoutSubsInfo,
      @NonNull AutoRelativeLayout layoutSubsManager, @NonNull AutoTextView tvEnter,
      @NonNull AutoTextView tvSubsTitle, @NonNull View vEnterPoint) {
    this.rootView = rootView;
    this.birthdayArrow = birthdayArrow;
    this.layoutDes = layoutDes;
    this.layoutNoSubs = layoutNoSubs;
    this.layoutSubsDetail = layoutSubsDetail;
    this.layoutSubsInfo = layoutSubsInfo;
    this.layoutSubsManager = layoutSubsManager;
    this.tvEnter = tvEnter;
    this.tvSubsTitle = tvSubsTitle;
    this.vEnterPoint = vEnterPoint;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcAccountMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcAccountMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens through addView below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pc_account_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcAccountMainFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the message after the block names the failing view.
    int id;
    missingId: {
      // Lookups run in this fixed order. For example, if both layoutDes and tvEnter are absent,
      // only layoutDes is reported, because the block exits at the first null.
      id = R.id.iv_baby_birthday_arrow;
      ImageView birthdayArrow = ViewBindings.findChildViewById(rootView, id);
      if (birthdayArrow == null) {
        break missingId;
      }

      id = R.id.layoutDes;
      AutoLinearLayout layoutDes = ViewBindings.findChildViewById(rootView, id);
      if (layoutDes == null) {
        break missingId;
      }

      id = R.id.layoutNoSubs;
      AutoLinearLayout layoutNoSubs = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoSubs == null) {
        break missingId;
      }

      id = R.id.layoutSubsDetail;
      AutoRelativeLayout layoutSubsDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsDetail == null) {
        break missingId;
      }

      id = R.id.layoutSubsInfo;
      // The assignment casts the found view, so a view with this ID of another class throws
      // ClassCastException rather than the missing-ID error.
      AutoRoundLinearLayout layoutSubsInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsInfo == null) {
        break missingId;
      }

      id = R.id.layoutSubsManager;
      AutoRelativeLayout layoutSubsManager = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsManager == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      AutoTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvSubsTitle;
      AutoTextView tvSubsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsTitle == null) {
        break missingId;
      }

      id = R.id.vEnterPoint;
      View vEnterPoint = ViewBindings.findChildViewById(rootView, id);
      if (vEnterPoint == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the root cast throws ClassCastException if
      // the root is not an AutoLinearLayout.
      return new PcAccountMainFragmentBinding((AutoLinearLayout) rootView, birthdayArrow, layoutDes,
          layoutNoSubs, layoutSubsDetail, layoutSubsInfo, layoutSubsManager, tvEnter, tvSubsTitle,
          vEnterPoint);
    }
    // Runs only after a break. getResourceName turns the int ID into its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
