/*
 * View binding for the pc_main_menu_button layout, holding an icon, a message marker, two
 * containers, a radio button and a title. inflate creates the layout, optionally adds it to a
 * parent, then calls bind. bind resolves all six children by id in order and builds the binding,
 * or throws naming the first id not found.
 */
package com.tech.bbs.pc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.pc.main.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class PcMainMenuButtonBinding implements ViewBinding {
  /**
   * Same object returned by getRoot and getRootLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View imgIcon;

  /**
   * Also a plain View; only its presence under the root is checked.
   */
  @NonNull
  public final View imgMessage;

  @NonNull
  public final AutoRelativeLayout layoutContent;

  @NonNull
  public final AutoRelativeLayout layoutCustomViewRoot;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final AutoTextView tvTitle;

  /**
   * Private; instances exist only after bind has found every child.
   */
  private PcMainMenuButtonBinding(@NonNull AutoRelativeLayout rootView, @NonNull View imgIcon,
      @NonNull View imgMessage, @NonNull AutoRelativeLayout layoutContent,
      @NonNull AutoRelativeLayout layoutCustomViewRoot, @NonNull RadioButton radioButton,
      @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgMessage = imgMessage;
    this.layoutContent = layoutContent;
    this.layoutCustomViewRoot = layoutCustomViewRoot;
    this.radioButton = radioButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public AutoRelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PcMainMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcMainMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.pc_main_menu_button, parent, false);
    if (attachToParent) {
      // Adding manually needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcMainMenuButtonBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups, each preceded by setting id. A break leaves id at the failing one, and earlier
    // lookups take precedence in what gets reported.
    missingId: {
      id = R.id.imgIcon;
      View imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgMessage;
      View imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      AutoRelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutCustomViewRoot;
      AutoRelativeLayout layoutCustomViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomViewRoot == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not an AutoRelativeLayout.
      return new PcMainMenuButtonBinding((AutoRelativeLayout) rootView, imgIcon, imgMessage,
          layoutContent, layoutCustomViewRoot, radioButton, tvTitle);
    }
    // The message carries the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
