/*
 * Binds the video window layout. Its root also serves as the window container and holds an
 * ExoPlayer PlayerView plus an included loading layout. bind finds the included loading view and
 * wraps it in its own nested binding, then finds the player view. Only these two children are
 * searched, and a miss at either throws with the missing id's resource name.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutVideoWindowBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Nested binding for the included loading layout, built from the child found under
     * layoutVideoLoading rather than from a separate inflation.
     */
    @NonNull
    public final LayoutVideoLoadingBinding layoutVideoLoading;

    @NonNull
    public final PlayerView playerView;

    /**
     * Same object as the root view, exposed under the container's own name.
     */
    @NonNull
    public final AutoRelativeLayout rlVideoWindowContainer;

    private LayoutVideoWindowBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull LayoutVideoLoadingBinding layoutVideoLoading, @NonNull PlayerView playerView,
            @NonNull AutoRelativeLayout rlVideoWindowContainer) {
        this.rootView = rootView;
        this.layoutVideoLoading = layoutVideoLoading;
        this.playerView = playerView;
        this.rlVideoWindowContainer = rlVideoWindowContainer;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; when attachToParent is true the parent must be non-null, because it
        // is used directly to add the root.
        View root = inflater.inflate(R.layout.layout_video_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoWindowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layoutVideoLoading;
            View layoutVideoLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideoLoading == null) {
                break missingId;
            }
            // Built before the player view lookup, so anything thrown by the nested bind comes
            // ahead of the missing-playerView check.
            LayoutVideoLoadingBinding binding_layoutVideoLoading = LayoutVideoLoadingBinding.bind(layoutVideoLoading);

            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // A cast of the root, not a search; a root of another type fails here with
            // ClassCastException.
            AutoRelativeLayout rlVideoWindowContainer = (AutoRelativeLayout) rootView;

            return new LayoutVideoWindowBinding((AutoRelativeLayout) rootView, binding_layoutVideoLoading, playerView,
                    rlVideoWindowContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
