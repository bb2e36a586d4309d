/*
 * View binding for the native ad description layout, whose ConstraintLayout root holds six stroked
 * text views: title, company, version, function, permission and privacy. inflate creates the
 * layout without attaching it, optionally adds it to the parent, and passes the root to bind. bind
 * looks up each child by id and throws if any is absent.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.adbase.R;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;

public final class AdbaseNativeDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoStrokeTextView tvDescCompany;

  @NonNull
  public final AutoStrokeTextView tvDescFunction;

  @NonNull
  public final AutoStrokeTextView tvDescPermission;

  @NonNull
  public final AutoStrokeTextView tvDescPrivacy;

  @NonNull
  public final AutoStrokeTextView tvDescTitle;

  @NonNull
  public final AutoStrokeTextView tvDescVersion;

  private AdbaseNativeDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoStrokeTextView tvDescCompany, @NonNull AutoStrokeTextView tvDescFunction,
      @NonNull AutoStrokeTextView tvDescPermission, @NonNull AutoStrokeTextView tvDescPrivacy,
      @NonNull AutoStrokeTextView tvDescTitle, @NonNull AutoStrokeTextView tvDescVersion) {
    this.rootView = rootView;
    this.tvDescCompany = tvDescCompany;
    this.tvDescFunction = tvDescFunction;
    this.tvDescPermission = tvDescPermission;
    this.tvDescPrivacy = tvDescPrivacy;
    this.tvDescTitle = tvDescTitle;
    this.tvDescVersion = tvDescVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseNativeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root rather than the parent, so
    // bind receives the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.adbase_native_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseNativeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseNativeDescriptionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that failed, and the
    // labeled block lets all six checks share one error path.
    missingId: {
      id = R.id.tv_desc_company;
      // The lookups run in a fixed order; for example, if tv_desc_function and tv_desc_title are
      // both absent, the block breaks at tv_desc_function and only that id is reported.
      AutoStrokeTextView tvDescCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCompany == null) {
        break missingId;
      }

      id = R.id.tv_desc_function;
      AutoStrokeTextView tvDescFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvDescFunction == null) {
        break missingId;
      }

      id = R.id.tv_desc_permission;
      AutoStrokeTextView tvDescPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPermission == null) {
        break missingId;
      }

      id = R.id.tv_desc_privacy;
      AutoStrokeTextView tvDescPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      AutoStrokeTextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc_version;
      AutoStrokeTextView tvDescVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDescVersion == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast means a root of another type throws a
      // ClassCastException instead.
      return new AdbaseNativeDescriptionBinding((ConstraintLayout) rootView, tvDescCompany,
          tvDescFunction, tvDescPermission, tvDescPrivacy, tvDescTitle, tvDescVersion);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
