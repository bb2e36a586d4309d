/*
 * Shows every route that RouteManager reports as one horizontal list. The list is padded at the
 * top and bottom by the card padding dimensions.
 */
package com.tech.bbs.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.tech.bbs.ds.base.BaseFragment
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsFragmentRouteBinding
import com.tech.bbs.ds.data.Selection
import com.tech.bbs.ds.manager.RouteManager
import com.tech.bbs.ds.ui.adapter.RouteAdapter

class DsRouteFragment : BaseFragment() {

    lateinit var binding: DsFragmentRouteBinding

    var routes: List<Selection> = arrayListOf()

    override fun initView() {
        binding.contentList.setPadding(
            0,
            resources.getDimension(R.dimen.ds_card_padding_top).toInt(),
            0, resources.getDimension(R.dimen.ds_card_padding_bottom).toInt()
        )
        binding.contentList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter is created once with the routes returned at that moment. The routes field is
        // not used to fill it.
        binding.contentList.adapter = RouteAdapter(RouteManager.getAllRoutes())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DsFragmentRouteBinding.inflate(inflater)
        return binding.root
    }
}
