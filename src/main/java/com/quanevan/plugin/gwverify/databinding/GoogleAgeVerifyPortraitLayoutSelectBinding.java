/*
 * Binds the portrait age-selection layout to typed fields. inflate loads the layout resource,
 * optionally attaches it to a parent, and passes the new root to bind. bind looks up each required
 * child by resource ID and hands the views to the private constructor. Every field references a
 * view in that one tree, and the binding keeps no other state. If a required child is absent, bind
 * stops at the first missing ID and throws, so it never returns a partly filled binding.
 */
package com.quanevan.plugin.gwverify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.gwverify.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;
import com.tech.bbs.verify.base.ui.widget.NumberPicker;

public final class GoogleAgeVerifyPortraitLayoutSelectBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView ageAreaBg;

    @NonNull
    public final ImageView arrowLeft;

    @NonNull
    public final ImageView arrowRight;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView confirmButton;

    @NonNull
    public final AutoLinearLayout container;

    @NonNull
    public final AutoTextView contentText;

    @NonNull
    public final ImageView mainBg;

    /**
     * This is not a separate child: bind passes the cast root itself here, so mainLayout and
     * getRoot() return the same object.
     */
    @NonNull
    public final AutoRelativeLayout mainLayout;

    @NonNull
    public final AutoTextView nextButtonText;

    @NonNull
    public final NumberPicker picker;

    @NonNull
    public final AutoTextView tipsText;

    @NonNull
    public final AutoStrokeTextView titleText;

    /**
     * Arguments are positional and several share a type (ImageView, AutoTextView). Reordering
     * these parameters without reordering the call in bind would still compile but wire views to
     * the wrong fields.
     */
    private GoogleAgeVerifyPortraitLayoutSelectBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull AutoRelativeLayout mainLayout, @NonNull ImageView ageAreaBg,
            @NonNull ImageView mainBg, @NonNull AutoLinearLayout container,
            @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight,
            @NonNull ImageView confirmButton, @NonNull AutoTextView nextButtonText,
            @NonNull ImageView closeButton, @NonNull NumberPicker picker,
            @NonNull AutoTextView contentText,
            @NonNull AutoTextView tipsText, @NonNull AutoStrokeTextView titleText) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.ageAreaBg = ageAreaBg;
        this.mainBg = mainBg;
        this.container = container;
        this.arrowLeft = arrowLeft;
        this.arrowRight = arrowRight;
        this.confirmButton = confirmButton;
        this.nextButtonText = nextButtonText;
        this.closeButton = closeButton;
        this.picker = picker;
        this.contentText = contentText;
        this.tipsText = tipsText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoogleAgeVerifyPortraitLayoutSelectBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoogleAgeVerifyPortraitLayoutSelectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a given parent only supplies layout params.
        // Attaching happens below, which means bind always receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.google_age_verify_portrait_layout_select, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoogleAgeVerifyPortraitLayoutSelectBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so breaking out of this labelled block
        // leaves id naming the first view not found. The lookup order therefore decides which
        // missing view is reported.
        missingId: {
            AutoRelativeLayout rootView_ = (AutoRelativeLayout) rootView;
            id = R.id.verify_ui_age_bg_age_area;
            // findChildViewById searches below the root for the ID and returns null when it is
            // absent, which abandons the binding.
            ImageView ageAreaBg = ViewBindings.findChildViewById(rootView, id);
            if (ageAreaBg == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_bg_main;
            ImageView mainBg = ViewBindings.findChildViewById(rootView, id);
            if (mainBg == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_container;
            AutoLinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_ic_arrow_left;
            ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
            if (arrowLeft == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_ic_arrow_right;
            ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
            if (arrowRight == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_ic_btn_conform;
            ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_ic_btn_txt;
            AutoTextView nextButtonText = ViewBindings.findChildViewById(rootView, id);
            if (nextButtonText == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_ic_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_picker;
            NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
            if (picker == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_txt_content;
            AutoTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_txt_tips;
            AutoTextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_txt_title;
            AutoStrokeTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all twelve child lookups succeed. The root goes in twice, once as
            // rootView and once, through rootView_, as mainLayout.
            return new GoogleAgeVerifyPortraitLayoutSelectBinding((AutoRelativeLayout) rootView,
                    rootView_, ageAreaBg, mainBg, container, arrowLeft, arrowRight, confirmButton,
                    nextButtonText, closeButton, picker, contentText, tipsText, titleText);
        }
        // getResourceName turns the stored ID into its full package:type/entry name, so a missing
        // close button gives a message ending in id/verify_ui_age_ic_close. The exception replaces
        // a null return because every field is declared non-null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
