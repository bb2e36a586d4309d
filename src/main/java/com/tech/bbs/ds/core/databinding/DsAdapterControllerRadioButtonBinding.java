/*
 * View binding for a radio button controller row: a RelativeLayout root with a reset TextView, an
 * expandable LinearLayout, a RecyclerView of options, and name and description TextViews. bind
 * resolves the children in the order btnReset, llExpand, rvRadio, tvDes, tvName. It returns a
 * binding holding them, or throws a NullPointerException naming the first ID it fails to find.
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

public final class DsAdapterControllerRadioButtonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * btnReset is bound as a TextView, so the view in the layout must be a TextView or a subclass
     * of it.
     */
    @NonNull
    public final TextView btnReset;
    @NonNull
    public final LinearLayout llExpand;
    @NonNull
    public final RecyclerView rvRadio;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvName;

    private DsAdapterControllerRadioButtonBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnReset, @NonNull LinearLayout llExpand, @NonNull RecyclerView rvRadio, @NonNull TextView tvDes, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnReset = btnReset;
        this.llExpand = llExpand;
        this.rvRadio = rvRadio;
        this.tvDes = tvDes;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DsAdapterControllerRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static DsAdapterControllerRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and attaches only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.ds_adapter_controller_radio_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DsAdapterControllerRadioButtonBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so a failure leaves it on the missing view. For
        // example, with btnReset and llExpand present but rvRadio absent, id ends as R.id.rvRadio
        // and the remaining lookups are skipped.
        int id = R.id.btnReset;
        TextView btnReset = ViewBindings.findChildViewById(rootView, id);
        if (btnReset != null) {
            id = R.id.llExpand;
            LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
            if (llExpand != null) {
                id = R.id.rvRadio;
                RecyclerView rvRadio = ViewBindings.findChildViewById(rootView, id);
                if (rvRadio != null) {
                    id = R.id.tvDes;
                    TextView tvDes = ViewBindings.findChildViewById(rootView, id);
                    if (tvDes != null) {
                        id = R.id.tvName;
                        TextView tvName = ViewBindings.findChildViewById(rootView, id);
                        if (tvName != null) {
                            // The cast requires the root to be a RelativeLayout; any other type
                            // throws ClassCastException.
                            return new DsAdapterControllerRadioButtonBinding((RelativeLayout)rootView, btnReset, llExpand, rvRadio, tvDes, tvName);
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; id still names that view for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
