/*
 * Holds the views of the loading dialog layout: a root linear layout that doubles as the loading
 * layout, a progress bar and a message text view. The inflate methods build the view tree and pass
 * its root to bind. bind looks up each required child by id and builds the binding, or throws with
 * the resource name of the first id it could not find.
 */
package com.ralbetec.jalnoren.pc.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.core.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

/**
 * pc_dialog_loading.xml对应的viewBinding类
 */
public final class PcDialogLoadingBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as loadingLayout, since bind casts the one root
     * view for both.
     */
    @NonNull
    private final AutoLinearLayout rootView;

    @NonNull
    public final AutoLinearLayout loadingLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AutoTextView messageView;

    private PcDialogLoadingBinding(@NonNull AutoLinearLayout rootView,
            @NonNull AutoLinearLayout loadingLayout, @NonNull ProgressBar progressBar,
            @NonNull AutoTextView messageView) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PcDialogLoadingBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that breaking out of this labelled block leaves it
        // holding the id that was not found; if R.id.pb is present but R.id.tv is absent, the
        // message names the tv resource.
        missingId: {
            // The layout's root itself serves as loadingLayout, so the root must be an
            // AutoLinearLayout or this cast throws a ClassCastException.
            AutoLinearLayout loadingLayout = (AutoLinearLayout) rootView;

            id = R.id.pb;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv;
            AutoTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            return new PcDialogLoadingBinding((AutoLinearLayout) rootView, loadingLayout,
                    progressBar, messageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PcDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PcDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root rather than the
        // parent, and a non-null parent still supplies the root's layout params; attaching is then
        // done by hand.
        View root = inflater.inflate(R.layout.pc_dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
