/*
 * Shows ad items in a single-column staggered grid, with a side list of two actions that scroll
 * that grid to its first or last item. onCreateView inflates the binding. initView then sets
 * layout managers, padding and adapters and adds the actions, and loadData fills the grid from
 * LabelRepository. Both adapters are created with the fragment, so they exist before initView or
 * loadData use them.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralbetec.jalnoren.ds.LabelRepository
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsFragmentAdBinding
import com.ralbetec.jalnoren.ds.data.MenuItem
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

internal class DsAdFragment : BaseFragment() {
    /**
     * Created in initView, so reading it before that throws.
     */
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager
    /**
     * Set in onCreateView; initView and the scroll actions read it, so they need that call to have
     * run first.
     */
    lateinit var binding: DsFragmentAdBinding

    private fun addScrollActions(){
        val sas : MutableList<MenuItem> = mutableListOf()
        sas.add(object: MenuItem(R.drawable.ds_ic_baseline_vertical_align_top_24,"顶部"){
            override fun onClick() {
                binding.rvGrid.scrollToPosition(0)
            }
        })
        sas.add(object: MenuItem(R.drawable.ds_ic_baseline_vertical_align_bottom_24,"底部"){
            override fun onClick() {
                // Reads the grid's item count at click time, so items loaded after initView are
                // included.
                binding.rvGrid.scrollToPosition(gridAdapter.itemCount - 1)
            }
        })

        listAdapter.setItems(sas)
    }
    override fun loadData() {
        gridAdapter.setItems(LabelRepository.getAdItems())
    }

    override fun initView() {
        // One span with vertical orientation gives a single column of cards.
        staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.rvGrid.setPadding(
            0,
            resources.getDimension(R.dimen.ds_card_padding_top).toInt(),
            0,
            resources.getDimension(R.dimen.ds_card_padding_bottom).toInt())
        binding.rvGrid.layoutManager = staggeredGridLayoutManager
        binding.rvGrid.adapter = gridAdapter

        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = listAdapter

        addScrollActions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DsFragmentAdBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The grid holds the ad items from loadData, and the list holds the two scroll actions.
     */
    var gridAdapter : CommonAdapter = CommonAdapter(mutableListOf())
    var listAdapter : CommonAdapter = CommonAdapter(mutableListOf())
}
