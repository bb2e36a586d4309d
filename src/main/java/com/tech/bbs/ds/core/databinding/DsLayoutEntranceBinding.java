/*
 * Holds direct references to the views of the ds_layout_entrance layout, so callers avoid repeated
 * id lookups. Instances come only from one of the inflate methods or from bind, because the
 * constructor is private. inflate builds the view tree from the layout resource, optionally adds
 * it to a parent, and hands the root to bind. bind looks up each of the twelve child views by id
 * and either returns a complete binding or throws. Every field is final and set once, so a binding
 * always refers to the views of the tree it was bound from.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.ds.core.R;
import com.tech.bbs.ds.ui.widget.FloatingLayout;
import com.tech.bbs.ds.ui.widget.OuickActionLayout;

public final class DsLayoutEntranceBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as AutoRelativeLayout because bind casts the view it receives to
   * that class; getRoot returns it.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final LinearLayout linTag;

  @NonNull
  public final RelativeLayout relContainer;

  @NonNull
  public final RelativeLayout relTag;

  @NonNull
  public final RecyclerView rvTrace;

  @NonNull
  public final TextView tvBottomCenter;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVersion;

  /**
   * Found as a plain View, so callers get no type-specific API for it without a cast.
   */
  @NonNull
  public final View vDialog;

  @NonNull
  public final FloatingLayout vFloatingLayout;

  @NonNull
  public final OuickActionLayout vOuickActionLayout;

  /**
   * Private, so an instance exists only after bind has found every view; each argument is stored
   * unchanged.
   */
  private DsLayoutEntranceBinding(@NonNull AutoRelativeLayout rootView, @NonNull LinearLayout linTag,
      @NonNull RelativeLayout relContainer, @NonNull RelativeLayout relTag,
      @NonNull RecyclerView rvTrace, @NonNull TextView tvBottomCenter, @NonNull TextView tvBranch,
      @NonNull TextView tvChannel, @NonNull TextView tvTime, @NonNull TextView tvVersion,
      @NonNull View vDialog, @NonNull FloatingLayout vFloatingLayout,
      @NonNull OuickActionLayout vOuickActionLayout) {
    this.rootView = rootView;
    this.linTag = linTag;
    this.relContainer = relContainer;
    this.relTag = relTag;
    this.rvTrace = rvTrace;
    this.tvBottomCenter = tvBottomCenter;
    this.tvBranch = tvBranch;
    this.tvChannel = tvChannel;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
    this.vDialog = vDialog;
    this.vFloatingLayout = vFloatingLayout;
    this.vOuickActionLayout = vOuickActionLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static DsLayoutEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsLayoutEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it.
    // Attachment is always false here and done by addView below, so the returned view is the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ds_layout_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsLayoutEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and id is updated before each one, so a break leaves id holding
    // the id of the absent view. For example, if the first five views are found but tvBranch is
    // not, id is R.id.tvBranch and the later lookups never run.
    missingId: {
      id = R.id.lin_tag;
      LinearLayout linTag = ViewBindings.findChildViewById(rootView, id);
      if (linTag == null) {
        break missingId;
      }

      id = R.id.relContainer;
      RelativeLayout relContainer = ViewBindings.findChildViewById(rootView, id);
      if (relContainer == null) {
        break missingId;
      }

      id = R.id.rel_tag;
      RelativeLayout relTag = ViewBindings.findChildViewById(rootView, id);
      if (relTag == null) {
        break missingId;
      }

      id = R.id.rvTrace;
      RecyclerView rvTrace = ViewBindings.findChildViewById(rootView, id);
      if (rvTrace == null) {
        break missingId;
      }

      id = R.id.tvBottomCenter;
      TextView tvBottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCenter == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.vDialog;
      View vDialog = ViewBindings.findChildViewById(rootView, id);
      if (vDialog == null) {
        break missingId;
      }

      id = R.id.vFloatingLayout;
      FloatingLayout vFloatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (vFloatingLayout == null) {
        break missingId;
      }

      id = R.id.vOuickActionLayout;
      OuickActionLayout vOuickActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (vOuickActionLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. The cast throws ClassCastException if
      // rootView is not an AutoRelativeLayout, so bind must get the root of this layout, not a
      // view inside it.
      return new DsLayoutEntranceBinding((AutoRelativeLayout) rootView, linTag, relContainer,
          relTag, rvTrace, tvBottomCenter, tvBranch, tvChannel, tvTime, tvVersion, vDialog,
          vFloatingLayout, vOuickActionLayout);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name so the message is readable, and it throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
