/*
 * Base class for screens with a content RecyclerView and a menu RecyclerView, each with its own
 * CommonAdapter. onCreateView inflates the binding. initView creates two layout managers and
 * attaches the one-column staggered grid to the content list by default. setLinearLayout and
 * setSpanCount2 then switch the content list between a linear list and a grid with a chosen column
 * count. Both reuse the same manager instances.
 */
package com.tech.bbs.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tech.bbs.ds.base.BaseFragment
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsFragmentBaseListBinding
import com.tech.bbs.ds.ui.adapter.CommonAdapter

/**
 * 带内容列表和菜单列表的Fragment基类
 */
abstract class DsBaseListFragment : BaseFragment() {
    lateinit var binding: DsFragmentBaseListBinding
    var gridAdapter: CommonAdapter = CommonAdapter(mutableListOf())
    var linearAdapter: CommonAdapter = CommonAdapter(mutableListOf())
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager
    lateinit var linearLayoutManager: LinearLayoutManager

    override fun initView() {
        staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // Kept for setLinearLayout. The menu list gets its own separate manager, because a
        // LayoutManager can be attached to only one RecyclerView at a time.
        linearLayoutManager = LinearLayoutManager(context)
        binding.rvContent.setPadding(0, resources.getDimension(R.dimen.ds_card_padding_top).toInt(), 0, resources.getDimension(R.dimen.ds_card_padding_bottom).toInt())
        binding.rvContent.layoutManager = staggeredGridLayoutManager
        binding.rvContent.adapter = gridAdapter
        binding.rvMenu.layoutManager = LinearLayoutManager(context)
        binding.rvMenu.adapter = linearAdapter
    }

    /**
     * Both switch methods use lateinit managers, so initView must have run first. Passing true
     * makes the list fill from the bottom.
     */
    fun setLinearLayout(stackFromEnd: Boolean = false) {
        linearLayoutManager.stackFromEnd = stackFromEnd
        binding.rvContent.layoutManager = linearLayoutManager
    }

    /**
     * For example, setSpanCount2(2) turns the content list into two vertical staggered columns.
     */
    fun setSpanCount2(spanCount: Int) {
        staggeredGridLayoutManager.spanCount = spanCount
        binding.rvContent.layoutManager = staggeredGridLayoutManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DsFragmentBaseListBinding.inflate(inflater)
        return binding.root
    }
}
