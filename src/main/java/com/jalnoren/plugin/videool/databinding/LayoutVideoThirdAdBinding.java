/*
 * Holds the views of the third-party ad countdown layout: a container for ad content and two text
 * views for the tip and the remaining time. Inflation always goes through bind, which resolves
 * each child by id and fails fast on the first one that is absent; otherwise it hands all the
 * views to the private constructor.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoThirdAdBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Receives third-party ad views; the view under this id must be a RelativeLayout, since the
     * generic lookup in bind is assigned to that type.
     */
    @NonNull
    public final RelativeLayout layPreAd;

    @NonNull
    public final AutoTextView tvAdPreAdtip;

    @NonNull
    public final AutoTextView tvAdPreTime;

    private LayoutVideoThirdAdBinding(@NonNull AutoRelativeLayout rootView, @NonNull RelativeLayout layPreAd,
            @NonNull AutoTextView tvAdPreAdtip, @NonNull AutoTextView tvAdPreTime) {
        this.rootView = rootView;
        this.layPreAd = layPreAd;
        this.tvAdPreAdtip = tvAdPreAdtip;
        this.tvAdPreTime = tvAdPreTime;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoThirdAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoThirdAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the parent only shapes the layout params; attaching is done
        // explicitly afterwards, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_video_third_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoThirdAdBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup, control leaves this block with id still set to that view's id,
        // and the lines below turn it into a resource name for the message.
        missingId: {
            id = R.id.lay_pre_ad;
            RelativeLayout layPreAd = ViewBindings.findChildViewById(rootView, id);
            if (layPreAd == null) {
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

            // A root of any type other than AutoRelativeLayout fails this cast with
            // ClassCastException.
            return new LayoutVideoThirdAdBinding((AutoRelativeLayout) rootView, layPreAd, tvAdPreAdtip, tvAdPreTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
