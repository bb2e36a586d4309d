/*
 * Wraps the pre-ad video layout. It inflates the layout resource, or takes a root that is already
 * inflated, then finds the ad image view and two text views by id and keeps them in final fields.
 * Both inflate overloads lead into bind, which is the only place that checks the views exist and
 * the only caller of the private constructor.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoPreAdBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView rlAdPreImg;

    @NonNull
    public final AutoTextView tvAdPreAdtip;

    @NonNull
    public final AutoTextView tvAdPreTime;

    private LayoutVideoPreAdBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView rlAdPreImg,
            @NonNull AutoTextView tvAdPreAdtip, @NonNull AutoTextView tvAdPreTime) {
        this.rootView = rootView;
        this.rlAdPreImg = rlAdPreImg;
        this.tvAdPreAdtip = tvAdPreAdtip;
        this.tvAdPreTime = tvAdPreTime;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoPreAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoPreAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated with attachToParent false, so the parent only supplies
        // layout params and the root is added by hand below; a true flag with a null parent fails
        // with a NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_video_pre_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoPreAdBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of this block leaves id
        // naming the first view that was not found; views are checked in field order.
        missingId: {
            id = R.id.rl_ad_pre_img;
            ImageView rlAdPreImg = ViewBindings.findChildViewById(rootView, id);
            if (rlAdPreImg == null) {
                break missingId;
            }

            id = R.id.tv_ad_pre_adtip;
            AutoTextView tvAdPreAdtip = ViewBindings.findChildViewById(rootView, id);
            if (tvAdPreAdtip == null) {
                break missingId;
            }

            id = R.id.tv_ad_pre_time;
            AutoTextView tvAdPreTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAdPreTime == null) {
                break missingId;
            }

            // The root must itself be an AutoRelativeLayout, otherwise this cast throws
            // ClassCastException.
            return new LayoutVideoPreAdBinding((AutoRelativeLayout) rootView, rlAdPreImg, tvAdPreAdtip, tvAdPreTime);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
