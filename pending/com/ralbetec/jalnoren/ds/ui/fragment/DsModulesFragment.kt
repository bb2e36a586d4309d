/*
 * Shows the pages from LabelRepository.getPages in the base grid, with no menu and no arguments.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import com.ralbetec.jalnoren.ds.LabelRepository

class DsModulesFragment : DsBaseListFragment() {
    override fun initView() {
        super.initView()
        initLayout()
    }

    override fun populateItems() {
        gridAdapter.submitList(LabelRepository.getPages())
    }

}
