/*
 * Wraps the recommen_dation_view layout, exposing its AutoRelativeLayout root, a dots
 * AutoLinearLayout and a ViewPager2. inflate creates the layout and may attach it, and bind
 * resolves the two children by id, throwing with the missing id's name if either is absent.
 */
package com.quanevan.plugin.welcomeview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanevan.plugin.welcomeview.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class RecommenDationViewBinding implements ViewBinding {

    @NonNull
    public final AutoLinearLayout llDots;

    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ViewPager2 vpRecommendation;

    private RecommenDationViewBinding(@NonNull AutoRelativeLayout autoRelativeLayout, @NonNull AutoLinearLayout autoLinearLayout, @NonNull ViewPager2 viewPager2) {
        this.rootView = autoRelativeLayout;
        this.llDots = autoLinearLayout;
        this.vpRecommendation = viewPager2;
    }

    @NonNull
    public static RecommenDationViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RecommenDationViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so that the returned view is the layout's own root; the
        // optional addView below does the attaching.
        View inflate = layoutInflater.inflate(R.layout.recommen_dation_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RecommenDationViewBinding bind(@NonNull View view) {
        // ll_dots is checked before vp_recommendation, so if both are missing the message names
        // ll_dots, since i moves on only after a successful lookup.
        int i = R.id.ll_dots;
        AutoLinearLayout autoLinearLayout = (AutoLinearLayout) ViewBindings.findChildViewById(view, i);
        if (autoLinearLayout != null) {
            i = R.id.vp_recommendation;
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
            if (viewPager2 != null) {
                // The root is cast only here, after both children are found, so a wrong root type
                // shows up as ClassCastException rather than the missing-id error.
                return new RecommenDationViewBinding((AutoRelativeLayout) view, autoLinearLayout, viewPager2);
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
