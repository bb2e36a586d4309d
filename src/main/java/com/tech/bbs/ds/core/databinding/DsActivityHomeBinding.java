/*
 * View binding for the home activity layout: a CoordinatorLayout root holding a DrawerLayout, a
 * fragment navigation host and a menu RecyclerView. inflate builds the view tree and passes the
 * root to bind. bind looks up each required child by ID in a fixed order and returns a binding
 * that keeps direct references to them. If a child is missing, it throws a NullPointerException
 * naming the first ID not found.
 */
package com.tech.bbs.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.bbs.ds.core.R;

public final class DsActivityHomeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final RecyclerView rvMenu;

    private DsActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView navHostFragment, @NonNull RecyclerView rvMenu) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.navHostFragment = navHostFragment;
        this.rvMenu = rvMenu;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DsActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root is not attached to anything and
        // gets no layout params from a parent.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static DsActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, then adds the root by hand only when asked; the
        // parent is still passed so that it supplies layout params. attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.ds_activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DsActivityHomeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a lookup fails, id still holds that
        // view's ID for the error message. For example, if drawerLayout and nav_host_fragment are
        // found but rvMenu is not, execution falls through with id equal to R.id.rvMenu.
        int id = R.id.drawerLayout;
        DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
        if (drawerLayout != null) {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment != null) {
                id = R.id.rvMenu;
                RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
                if (rvMenu != null) {
                    // The cast requires the given root view to be a CoordinatorLayout; any other
                    // root type throws ClassCastException.
                    return new DsActivityHomeBinding((CoordinatorLayout)rootView, drawerLayout, navHostFragment, rvMenu);
                }
            }
        }

        // getResourceName turns the failing numeric ID into its full resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
