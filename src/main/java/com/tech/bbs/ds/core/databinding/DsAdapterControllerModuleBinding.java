/*
 * View binding for a module controller row: a RelativeLayout root with one required name TextView.
 * inflate creates the view tree and bind verifies the TextView. bind returns references to both
 * views, or throws a NullPointerException naming the missing ID.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.ds.core.R;

public final class DsAdapterControllerModuleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvName;

    private DsAdapterControllerModuleBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DsAdapterControllerModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static DsAdapterControllerModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root to the parent only on request;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ds_adapter_controller_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DsAdapterControllerModuleBinding bind(@NonNull View rootView) {
        int id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        // With a single lookup, tvName is the only ID this message can name.
        if (tvName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The cast requires the root view to be a RelativeLayout; any other type throws
            // ClassCastException.
            return new DsAdapterControllerModuleBinding((RelativeLayout)rootView, tvName);
        }
    }
}
