/*
 * Base for fragments whose layout comes from a ViewBinding: a subclass supplies the binding, and
 * may override any of three empty hooks that run once the view exists and binding is set.
 */
package com.tech.bbs.eshop.view.widget.sub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment built from its view binding: it inflates the binding, then runs initView,
 * initListener and initData in that order.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {
    /**
     * Set in onCreateView before any hook runs, so the hooks can use it; nothing in this class
     * clears it.
     */
    protected VB binding;

    /**
     * Must return a non-null binding, because its root is returned at once as the fragment's view;
     * container is the parent the layout is inflated against.
     */
    public abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The hooks run after the superclass call and in a fixed order, so initListener can rely
        // on views prepared in initView, and initData can rely on both.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        initData();
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }
}
