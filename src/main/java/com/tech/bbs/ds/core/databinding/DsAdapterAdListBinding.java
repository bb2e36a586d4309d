/*
 * View binding for an ad list entry: a RelativeLayout root holding a name, a description, an
 * expandable section, a button row and a content RecyclerView. bind resolves the five children by
 * ID in the order layBtns, llExpand, rvContent, tvDes, tvName. It stops at the first child it
 * cannot find and throws a NullPointerException carrying that child's resource name.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.ds.core.R;

public final class DsAdapterAdListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * The public final child references let callers reach each view without another ID lookup.
     */
    @NonNull
    public final LinearLayout layBtns;
    @NonNull
    public final LinearLayout llExpand;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvName;

    private DsAdapterAdListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layBtns, @NonNull LinearLayout llExpand, @NonNull RecyclerView rvContent, @NonNull TextView tvDes, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.layBtns = layBtns;
        this.llExpand = llExpand;
        this.rvContent = rvContent;
        this.tvDes = tvDes;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DsAdapterAdListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static DsAdapterAdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root to the parent only on request;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.ds_adapter_ad_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DsAdapterAdListBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so the fall-through below reports exactly the
        // first lookup that failed. For example, if rvContent is missing, the chain stops with id
        // equal to R.id.rvContent, and tvDes and tvName are never searched.
        int id = R.id.layBtns;
        LinearLayout layBtns = ViewBindings.findChildViewById(rootView, id);
        if (layBtns != null) {
            id = R.id.llExpand;
            LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
            if (llExpand != null) {
                id = R.id.rvContent;
                RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
                if (rvContent != null) {
                    id = R.id.tvDes;
                    TextView tvDes = ViewBindings.findChildViewById(rootView, id);
                    if (tvDes != null) {
                        id = R.id.tvName;
                        TextView tvName = ViewBindings.findChildViewById(rootView, id);
                        if (tvName != null) {
                            // The cast requires the root to be a RelativeLayout; any other type
                            // throws ClassCastException.
                            return new DsAdapterAdListBinding((RelativeLayout)rootView, layBtns, llExpand, rvContent, tvDes, tvName);
                        }
                    }
                }
            }
        }

        // Reached only when one of the nested lookups returned null; id still names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
