/*
 * Binds the portrait age-input layout, a keypad screen, to typed fields. It has ten digit keys, a
 * delete key, an input text view, and title, tips, content, background and close views. inflate
 * loads the layout, optionally attaches it to a parent and passes the root to bind. bind resolves
 * every child by ID and builds the binding only if all of them exist. Otherwise it throws, naming
 * the first ID it could not find, and the fields stay direct references into that single view
 * tree.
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
import com.tech.bbs.verify.base.ui.widget.VerifyUiAgeInputTextView;

public final class GoogleAgeVerifyVerifyPortraitLayoutInputBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final AutoLinearLayout fiveKey;

    @NonNull
    public final AutoLinearLayout fourKey;

    @NonNull
    public final ImageView mainBg;

    /**
     * Same object as the root: bind passes its cast root in this slot rather than looking up a
     * child.
     */
    @NonNull
    public final AutoRelativeLayout mainLayout;

    /**
     * Bound to verify_ui_age_input_txt, the only view here typed VerifyUiAgeInputTextView.
     */
    @NonNull
    public final VerifyUiAgeInputTextView messageText;

    @NonNull
    public final AutoLinearLayout nineKey;

    @NonNull
    public final AutoLinearLayout oneKey;

    @NonNull
    public final AutoLinearLayout sevenKey;

    @NonNull
    public final AutoLinearLayout sixKey;

    @NonNull
    public final AutoTextView tipsText;

    @NonNull
    public final AutoStrokeTextView titleText;

    /**
     * Bound to verify_ui_age_number_delete. It is an AutoLinearLayout like the digit keys, not an
     * ImageView like the close button.
     */
    @NonNull
    public final AutoLinearLayout trashButton;

    @NonNull
    public final AutoLinearLayout zeroKey;

    @NonNull
    public final AutoLinearLayout eightKey;

    @NonNull
    public final AutoTextView contentText;

    @NonNull
    public final AutoLinearLayout threeKey;

    @NonNull
    public final AutoLinearLayout twoKey;

    /**
     * Eleven parameters share the type AutoLinearLayout: the ten digit keys and trashButton.
     * Swapping two of them here or in the call inside bind compiles silently and makes a key field
     * point at the wrong key.
     */
    private GoogleAgeVerifyVerifyPortraitLayoutInputBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull ImageView closeButton, @NonNull AutoLinearLayout fiveKey,
            @NonNull AutoLinearLayout fourKey, @NonNull ImageView mainBg,
            @NonNull AutoRelativeLayout mainLayout, @NonNull VerifyUiAgeInputTextView messageText,
            @NonNull AutoLinearLayout nineKey, @NonNull AutoLinearLayout oneKey,
            @NonNull AutoLinearLayout sevenKey, @NonNull AutoLinearLayout sixKey,
            @NonNull AutoTextView tipsText, @NonNull AutoStrokeTextView titleText,
            @NonNull AutoLinearLayout trashButton, @NonNull AutoLinearLayout zeroKey,
            @NonNull AutoLinearLayout eightKey, @NonNull AutoTextView contentText,
            @NonNull AutoLinearLayout threeKey,
            @NonNull AutoLinearLayout twoKey) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.fiveKey = fiveKey;
        this.fourKey = fourKey;
        this.mainBg = mainBg;
        this.mainLayout = mainLayout;
        this.messageText = messageText;
        this.nineKey = nineKey;
        this.oneKey = oneKey;
        this.sevenKey = sevenKey;
        this.sixKey = sixKey;
        this.tipsText = tipsText;
        this.titleText = titleText;
        this.trashButton = trashButton;
        this.zeroKey = zeroKey;
        this.eightKey = eightKey;
        this.contentText = contentText;
        this.threeKey = threeKey;
        this.twoKey = twoKey;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoogleAgeVerifyVerifyPortraitLayoutInputBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params derived from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoogleAgeVerifyVerifyPortraitLayoutInputBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the layout's own root, so bind
        // searches the right tree. The parent, if any, only provides layout params.
        View root = inflater.inflate(R.layout.google_age_verify_verify_portrait_layout_input, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoogleAgeVerifyVerifyPortraitLayoutInputBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is the failure path: every lookup records its ID in id first, so a
        // break leaves id holding the one that failed.
        missingId: {
            AutoRelativeLayout rootView_ = (AutoRelativeLayout) rootView;
            id = R.id.verify_ui_age_bg_main;
            // findChildViewById searches the root's descendants and yields null for an absent ID,
            // which stops the binding.
            ImageView mainBg = ViewBindings.findChildViewById(rootView, id);
            if (mainBg == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_ic_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_input_txt;
            VerifyUiAgeInputTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The key lookups run in alphabetical order of their ID names: delete, eight, five,
            // four, nine, one, seven, six, three, two, zero. If both five and two were missing,
            // five would be the one reported.
            id = R.id.verify_ui_age_number_delete;
            AutoLinearLayout trashButton = ViewBindings.findChildViewById(rootView, id);
            if (trashButton == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_number_eight;
            AutoLinearLayout eightKey = ViewBindings.findChildViewById(rootView, id);
            if (eightKey == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_number_five;
            AutoLinearLayout fiveKey = ViewBindings.findChildViewById(rootView, id);
            if (fiveKey == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_number_four;
            AutoLinearLayout fourKey = ViewBindings.findChildViewById(rootView, id);
            if (fourKey == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_number_nine;
            AutoLinearLayout nineKey = ViewBindings.findChildViewById(rootView, id);
            if (nineKey == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_number_one;
            AutoLinearLayout oneKey = ViewBindings.findChildViewById(rootView, id);
            if (oneKey == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_number_seven;
            AutoLinearLayout sevenKey = ViewBindings.findChildViewById(rootView, id);
            if (sevenKey == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_number_six;
            AutoLinearLayout sixKey = ViewBindings.findChildViewById(rootView, id);
            if (sixKey == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_number_three;
            AutoLinearLayout threeKey = ViewBindings.findChildViewById(rootView, id);
            if (threeKey == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_number_two;
            AutoLinearLayout twoKey = ViewBindings.findChildViewById(rootView, id);
            if (twoKey == null) {
                break missingId;
            }

            id = R.id.verify_ui_age_number_zero;
            AutoLinearLayout zeroKey = ViewBindings.findChildViewById(rootView, id);
            if (zeroKey == null) {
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

            // Reached only after all seventeen lookups succeed. rootView_, the same object as the
            // first argument, fills the sixth, mainLayout, position.
            return new GoogleAgeVerifyVerifyPortraitLayoutInputBinding((AutoRelativeLayout) rootView,
                    closeButton, fiveKey, fourKey, mainBg, rootView_, messageText, nineKey,
                    oneKey, sevenKey, sixKey, tipsText, titleText, trashButton, zeroKey, eightKey, contentText,
                    threeKey, twoKey);
        }
        // getResourceName expands the recorded ID to its package:type/entry name, so a missing
        // zero key gives a message ending in id/verify_ui_age_number_zero.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
