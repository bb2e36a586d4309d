/*
 * Binds the ds_adapter_label layout, giving callers its RelativeLayout root, a CardView and the
 * tvLabel TextView. Both inflate overloads inflate the layout and defer to bind. bind looks up the
 * two children in order and only then calls the private constructor.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.ds.core.R;

public final class DsAdapterLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvLabel;

  private DsAdapterLabelBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-appropriate layout params.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ds_adapter_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterLabelBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, cardView then tvLabel. If cardView exists but tvLabel does not, id
    // is R.id.tvLabel when the block is left, and the message names tvLabel.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new DsAdapterLabelBinding((RelativeLayout) rootView, cardView, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
