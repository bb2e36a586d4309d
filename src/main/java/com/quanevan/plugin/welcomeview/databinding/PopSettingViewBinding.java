/*
 * Wraps the pop_setting_view layout, exposing its AutoFrameLayout root and four image views.
 * inflate builds the layout, optionally adds it to a parent, and passes it to bind, which finds
 * each image view by id in a fixed order and throws with the resource name of the first missing
 * id.
 */
package com.quanevan.plugin.welcomeview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.welcomeview.R;
import com.taldavex.magina.autolayout.widget.AutoFrameLayout;

public final class PopSettingViewBinding implements ViewBinding {

    @NonNull
    public final ImageView ivBgSound;

    @NonNull
    public final ImageView ivParentCenter;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final ImageView ivSound;

    /**
     * Same object as rootView, since bind passes the root for both, so code can reach it through
     * this field or through getRoot.
     */
    @NonNull
    public final AutoFrameLayout rootLayout;

    @NonNull
    private final AutoFrameLayout rootView;

    private PopSettingViewBinding(@NonNull AutoFrameLayout autoFrameLayout, @NonNull AutoFrameLayout autoFrameLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4) {
        this.rootView = autoFrameLayout;
        this.rootLayout = autoFrameLayout2;
        this.ivBgSound = imageView;
        this.ivParentCenter = imageView2;
        this.ivReset = imageView3;
        this.ivSound = imageView4;
    }

    @NonNull
    public static PopSettingViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PopSettingViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is given only for layout parameters; adding to it happens next, and only when
        // z is true.
        View inflate = layoutInflater.inflate(R.layout.pop_setting_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static PopSettingViewBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not an AutoFrameLayout fails
        // before any child id is checked.
        AutoFrameLayout autoFrameLayout = (AutoFrameLayout) view;
        // i tracks the id under lookup and is advanced only after a success; if iv_reset is
        // absent, i is R.id.iv_reset when the checks fall through, and the message names it.
        int i = R.id.iv_bg_sound;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.iv_parent_center;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.iv_reset;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView3 != null) {
                    i = R.id.iv_sound;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView4 != null) {
                        return new PopSettingViewBinding(autoFrameLayout, autoFrameLayout, imageView, imageView2, imageView3, imageView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public AutoFrameLayout getRoot() {
        return this.rootView;
    }
}
