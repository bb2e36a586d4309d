/*
 * Base for screens with a main list and a side list of actions. onCreateView inflates the binding;
 * initView then creates a one-column staggered grid manager and a linear manager, applies card
 * padding and attaches gridAdapter and listAdapter. Subclasses call super.initView first, may then
 * switch layout with setLinearLayout or setSpanCount, and fill the adapters in loadData.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsFragmentBaseListBinding
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

internal abstract class DsBaseListFragment : BaseFragment() {
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var binding: DsFragmentBaseListBinding

    /**
     * isReverse true stacks items from the bottom, and the default stacks them from the top. This
     * needs initView to have created the manager.
     */
    fun setLinearLayout(isReverse: Boolean = false){
        linearLayoutManager.setStackFromEnd(isReverse)
        binding.rvGrid.layoutManager = linearLayoutManager
    }

    /**
     * Changes the span count on the existing grid manager and reattaches it, so switching back
     * from the linear layout reuses the same manager.
     */
    fun setSpanCount(spanCount: Int){
        staggeredGridLayoutManager.setSpanCount(spanCount)
        binding.rvGrid.layoutManager = staggeredGridLayoutManager
    }

    override fun initView() {
        staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        linearLayoutManager = LinearLayoutManager(context)
        binding.rvGrid.setPadding(
            0,
            resources.getDimension(R.dimen.ds_card_padding_top).toInt(),
            0,
            resources.getDimension(R.dimen.ds_card_padding_bottom).toInt())
        // The staggered grid is the default until a subclass switches layout.
        binding.rvGrid.layoutManager = staggeredGridLayoutManager
        binding.rvGrid.adapter = gridAdapter

        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = listAdapter

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DsFragmentBaseListBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Created at construction, so items set before initView are already in the adapter that gets
     * attached.
     */
    var gridAdapter : CommonAdapter = CommonAdapter(mutableListOf())
    var listAdapter : CommonAdapter = CommonAdapter(mutableListOf())
}
