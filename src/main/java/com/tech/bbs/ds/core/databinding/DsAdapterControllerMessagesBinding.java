/*
 * View binding for a messages controller row built from the AutoLayout widget classes: an
 * AutoRelativeLayout root with an expandable AutoLinearLayout, a content RecyclerView and name and
 * description AutoTextViews. bind resolves the children in the order llExpand, rvContent, tvDes,
 * tvName. It returns direct references, or throws a NullPointerException naming the first missing
 * ID.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.ds.core.R;

public final class DsAdapterControllerMessagesBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;
    @NonNull
    public final AutoLinearLayout llExpand;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final AutoTextView tvDes;
    @NonNull
    public final AutoTextView tvName;

    private DsAdapterControllerMessagesBinding(@NonNull AutoRelativeLayout rootView, @NonNull AutoLinearLayout llExpand, @NonNull RecyclerView rvContent, @NonNull AutoTextView tvDes, @NonNull AutoTextView tvName) {
        this.rootView = rootView;
        this.llExpand = llExpand;
        this.rvContent = rvContent;
        this.tvDes = tvDes;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DsAdapterControllerMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static DsAdapterControllerMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root only when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.ds_adapter_controller_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DsAdapterControllerMessagesBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so a failure leaves it on the missing view. For
        // example, if tvDes is absent, id is R.id.tvDes and tvName is never looked up.
        int id = R.id.llExpand;
        // findChildViewById returns a generic type that is cast to the declared class on
        // assignment, so a child of another class throws ClassCastException rather than being
        // reported as missing.
        AutoLinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
        if (llExpand != null) {
            id = R.id.rvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent != null) {
                id = R.id.tvDes;
                AutoTextView tvDes = ViewBindings.findChildViewById(rootView, id);
                if (tvDes != null) {
                    id = R.id.tvName;
                    AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
                    if (tvName != null) {
                        // The root must be an AutoRelativeLayout for this cast to succeed.
                        return new DsAdapterControllerMessagesBinding((AutoRelativeLayout)rootView, llExpand, rvContent, tvDes, tvName);
                    }
                }
            }
        }

        // getResourceName converts the ID of the first failed lookup into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
