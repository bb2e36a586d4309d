package com.tech.bbs.ds.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Page of the debug panel. Once its view exists it reads its arguments (initData), sets up its
 * views (initView) and their listeners (bindListeners), loads its rows (loadData) and then applies what the caller asked for
 * (applyArguments).
 */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindListeners()
        loadData()
        applyArguments()
    }

    open fun initData() {}

    open fun initView() {}

    open fun bindListeners() {}

    open fun loadData() {}

    open fun applyArguments() {}
}
