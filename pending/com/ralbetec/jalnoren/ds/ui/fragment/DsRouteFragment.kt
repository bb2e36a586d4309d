/*
 * Lists the routes returned by RouteManager.getRoutes in a horizontal RecyclerView through
 * RouteAdapter. The binding is inflated in onCreateView and configured in initView, which reads
 * it, so the view has to be created first.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsFragmentRouteBinding
import com.ralbetec.jalnoren.ds.data.Route
import com.ralbetec.jalnoren.ds.manager.RouteManager
import com.ralbetec.jalnoren.ds.ui.adapter.RouteAdapter

/**
 * 路由
 */
class DsRouteFragment : BaseFragment() {
    lateinit var binding: DsFragmentRouteBinding

    var routes: List<Route> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DsFragmentRouteBinding.inflate(inflater)
        return binding.root
    }
    /**
     * Only top and bottom padding come from dimension resources, and toInt truncates any
     * fractional pixels.
     */
    override fun initView() {
        binding.recyclerView.setPadding(
            0,
            resources.getDimension(R.dimen.ds_card_padding_top).toInt(),
            0,
            resources.getDimension(R.dimen.ds_card_padding_bottom).toInt()
        )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter receives the route list as it is when initView runs.
        binding.recyclerView.adapter = RouteAdapter(RouteManager.getRoutes())
    }
}
