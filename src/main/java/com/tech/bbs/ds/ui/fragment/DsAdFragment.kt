/*
 * Shows a vertical list of entries from DebugInfoManager.moduleItems next to a menu list with two
 * entries, 顶部 and 底部, that scroll the content list. onCreateView inflates the binding. initView
 * attaches each RecyclerView to its adapter and builds the menu. loadData puts the module entries
 * into the content adapter. Both adapters start empty and are filled through updateItems.
 */
package com.tech.bbs.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tech.bbs.ds.DebugInfoManager
import com.tech.bbs.ds.base.BaseFragment
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsFragmentAdBinding
import com.tech.bbs.ds.data.Component
import com.tech.bbs.ds.ui.adapter.CommonAdapter

/**
 * 广告
 */
class DsAdFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and read by every other method, so those methods must run after it
     * or the lateinit access throws.
     */
    lateinit var binding: DsFragmentAdBinding
    var gridAdapter: CommonAdapter = CommonAdapter(mutableListOf())
    var linearAdapter: CommonAdapter = CommonAdapter(mutableListOf())
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager

    private fun addScrollButtons() {
        val menuItem = mutableListOf<Component>()
        // Each menu entry does its scrolling in its onBind override and captures this fragment's
        // binding.
        menuItem.add(object : Component(R.drawable.ds_ic_baseline_vertical_align_top_24, "顶部") {
            override fun onBind() {
                binding.rvContent.scrollToPosition(0)
            }
        })
        menuItem.add(object : Component(R.drawable.ds_ic_baseline_vertical_align_bottom_24, "底部") {
            override fun onBind() {
                // Targets the last content position. For example, with 5 module items it scrolls
                // to index 4. itemCount is read when onBind runs, not when the entry is built.
                binding.rvContent.scrollToPosition(gridAdapter.itemCount - 1)
            }
        })
        linearAdapter.updateItems(menuItem)
    }

    override fun initView() {
        // A span count of 1 makes the staggered grid behave as a single vertical column.
        staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // getDimension returns pixels as a float, and toInt truncates them. Only the top and
        // bottom get padding.
        binding.rvContent.setPadding(0, resources.getDimension(R.dimen.ds_card_padding_top).toInt(), 0, resources.getDimension(R.dimen.ds_card_padding_bottom).toInt())
        binding.rvContent.layoutManager = staggeredGridLayoutManager
        binding.rvContent.adapter = gridAdapter
        binding.rvMenu.layoutManager = LinearLayoutManager(context)
        binding.rvMenu.adapter = linearAdapter

        // Runs after both adapters are attached, so the menu entries go into the adapter that
        // rvMenu already shows.
        addScrollButtons()
    }

    override fun loadData() {
        gridAdapter.updateItems(DebugInfoManager.moduleItems)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DsFragmentAdBinding.inflate(inflater)
        return binding.root
    }
}
