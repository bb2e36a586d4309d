/*
 * View binding for a single radio option row: a RelativeLayout root with item name and description
 * TextViews. inflate builds the row, and bind looks up the description first, then the name. bind
 * returns both references, or throws a NullPointerException naming the first missing ID.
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

public final class DsAdapterControllerRadioButtonItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvItemDes;
    @NonNull
    public final TextView tvItemName;

    private DsAdapterControllerRadioButtonItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvItemDes, @NonNull TextView tvItemName) {
        this.rootView = rootView;
        this.tvItemDes = tvItemDes;
        this.tvItemName = tvItemName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DsAdapterControllerRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static DsAdapterControllerRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root only when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.ds_adapter_controller_radio_button_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DsAdapterControllerRadioButtonItemBinding bind(@NonNull View rootView) {
        // id moves to each ID before its lookup. For example, if tvItemDes is found but tvItemName
        // is not, id is R.id.tvItemName when execution falls through.
        int id = R.id.tvItemDes;
        TextView tvItemDes = ViewBindings.findChildViewById(rootView, id);
        if (tvItemDes != null) {
            id = R.id.tvItemName;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName != null) {
                // The cast requires the root view to be a RelativeLayout; any other type throws
                // ClassCastException.
                return new DsAdapterControllerRadioButtonItemBinding((RelativeLayout)rootView, tvItemDes, tvItemName);
            }
        }

        // getResourceName gives the missing view's full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
