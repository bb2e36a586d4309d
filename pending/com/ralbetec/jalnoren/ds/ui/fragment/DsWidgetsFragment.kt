/*
 * Shows the widgets from LabelRepository in the grid, sorted with WidgetComparator. The list area
 * holds two menu items that expand or collapse every grid entry through ExpandManager.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import com.ralbetec.jalnoren.ds.LabelRepository
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.data.MenuItem
import com.ralbetec.jalnoren.ds.manager.ExpandManager

/**
 * 组件
 */
class DsWidgetsFragment : DsBaseListFragment() {


    /**
     * Sorting is skipped for zero or one widget. The list is sorted in place and then fetched
     * again to set the grid data.
     */
    override fun refreshView() {
        LabelRepository.getWidgets().let {
            if (it.size > 1) {
                it.sortWith(WidgetComparator())
            }
            gridAdapter.setData(LabelRepository.getWidgets())
        }
    }

    /**
     * The layout is reversed after the base setup.
     */
    override fun initView() {
        super.initView()
        setReverseLayout()

        val listMenus = ArrayList<MenuItem>()
        // Each menu item replaces the grid data with what ExpandManager returns for the current
        // data.
        listMenus.add(object : MenuItem(R.drawable.ds_ic_baseline_unfold_less_24, "展开") {
            override fun onClick() {
                gridAdapter.setData(ExpandManager.expandAll(gridAdapter.getData()))
            }
        })
        listMenus.add(object : MenuItem(R.drawable.ds_ic_baseline_unfold_more_24, "收起") {
            override fun onClick() {
                gridAdapter.setData(ExpandManager.collapseAll(gridAdapter.getData()))
            }
        })
        listAdapter.setData(listMenus)

    }
}
