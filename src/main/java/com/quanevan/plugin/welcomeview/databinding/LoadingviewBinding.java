/*
 * Wraps the loadingview layout, giving typed access to its root, two nested AutoRelativeLayout
 * containers and two image views. inflate creates the layout and optionally attaches it to a
 * parent, then bind looks up each child by id and either builds the binding or throws naming the
 * first id it could not find.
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
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class LoadingviewBinding implements ViewBinding {

    @NonNull
    public final AutoRelativeLayout containAl;

    @NonNull
    public final AutoRelativeLayout crossAl;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ImageView ivLoadingBg;

    /**
     * The inflated root itself, returned by getRoot; it is not looked up by id but cast from the
     * view handed to bind.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    private LoadingviewBinding(@NonNull AutoRelativeLayout autoRelativeLayout, @NonNull AutoRelativeLayout autoRelativeLayout2, @NonNull AutoRelativeLayout autoRelativeLayout3, @NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.rootView = autoRelativeLayout;
        this.containAl = autoRelativeLayout2;
        this.crossAl = autoRelativeLayout3;
        this.ivLoading = imageView;
        this.ivLoadingBg = imageView2;
    }

    @NonNull
    public static LoadingviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LoadingviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout parameters; attaching is done
        // separately below, and only when z is true.
        View inflate = layoutInflater.inflate(R.layout.loadingview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LoadingviewBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so a failed lookup leaves that id in i; a missing
        // iv_loading gives a message ending in id/iv_loading.
        int i = R.id.contain_al;
        AutoRelativeLayout autoRelativeLayout2 = (AutoRelativeLayout) ViewBindings.findChildViewById(view, i);
        if (autoRelativeLayout2 != null) {
            i = R.id.cross_al;
            AutoRelativeLayout autoRelativeLayout3 = (AutoRelativeLayout) ViewBindings.findChildViewById(view, i);
            if (autoRelativeLayout3 != null) {
                i = R.id.iv_loading;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.iv_loading_bg;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        // The root is cast to AutoRelativeLayout only after all four children are
                        // found, so a root of another type fails here with ClassCastException.
                        return new LoadingviewBinding((AutoRelativeLayout) view, autoRelativeLayout2, autoRelativeLayout3, imageView, imageView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return this.rootView;
    }
}
