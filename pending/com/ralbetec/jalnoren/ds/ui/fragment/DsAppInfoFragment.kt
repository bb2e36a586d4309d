/*
 * Shows app information items in a linear column, with a side list of expand and collapse actions
 * that rewrite the grid's items through ExpandManager.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import com.ralbetec.jalnoren.ds.LabelRepository
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.data.MenuItem
import com.ralbetec.jalnoren.ds.manager.ExpandManager

internal class DsAppInfoFragment : DsBaseListFragment() {

    override fun loadData() {
        gridAdapter.setItems(LabelRepository.getAppInfoItems())
    }

    override fun initView() {
        // super.initView creates both layout managers and sets the adapters, and setLinearLayout
        // needs linearLayoutManager, so this order is required.
        super.initView()

        setLinearLayout()

        val sas : MutableList<MenuItem> = mutableListOf()
        sas.add(object: MenuItem(R.drawable.ds_ic_baseline_unfold_less_24,"展开"){
            override fun onClick() {
                // Each click reads gridAdapter.items at that moment, so repeated clicks act on the
                // latest result.
                gridAdapter.setItems(ExpandManager.expand(gridAdapter.items))
            }
        })
        sas.add(object: MenuItem(R.drawable.ds_ic_baseline_unfold_more_24,"收起"){
            override fun onClick() {
                gridAdapter.setItems(ExpandManager.collapse(gridAdapter.items))
            }
        })

        listAdapter.setItems(sas)
    }


}
