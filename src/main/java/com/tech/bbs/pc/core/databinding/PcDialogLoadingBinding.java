/*
 * View binding for the pc_dialog_loading layout. inflate builds the view tree, and bind looks up
 * the progress bar and text view under its root, throwing if either is absent. The root layout
 * doubles as activityMain, so rootView and activityMain refer to the same view.
 */
package com.tech.bbs.pc.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.pc.core.R;

public final class PcDialogLoadingBinding implements ViewBinding {

  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout activityMain;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final AutoTextView tv;

  private PcDialogLoadingBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout activityMain, @NonNull ProgressBar pb, @NonNull AutoTextView tv) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.pb = pb;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false inflates the view without parent layout params and never
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view only when asked. This way the returned
    // root is always the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.pc_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcDialogLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup break out while id still holds the missing view's
    // ID, so one error path serves both lookups.
    missingId: {
      // This cast requires the layout root to be an AutoLinearLayout; any other root type throws
      // ClassCastException.
      AutoLinearLayout activityMain = (AutoLinearLayout) rootView;

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv;
      AutoTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when both child lookups succeeded.
      return new PcDialogLoadingBinding((AutoLinearLayout) rootView, activityMain, pb, tv);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // the text view is absent, the message uses the name of R.id.tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
