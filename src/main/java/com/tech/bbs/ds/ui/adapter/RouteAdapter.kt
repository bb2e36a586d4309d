/*
 * Shows route groups in a list, where each row takes a Selection and shows its title above a
 * nested vertical list of its items. Tapping an item opens the route debug screen through
 * DsRouteDebugFragment, passing the group title and the tapped item. The outer adapter holds the
 * whole list in routes, and updateRoutes swaps that list and redraws every row.
 */
package com.tech.bbs.ds.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.ds.base.BaseAdapter
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsAdapterRouteBinding
import com.tech.bbs.ds.data.Selection
import com.tech.bbs.ds.ui.fragment.DsRouteDebugFragment
import com.tech.bbs.ds.utils.PressScale

class RouteAdapter(var routes: List<Selection>) : RecyclerView.Adapter<RouteAdapter.BaseViewHolder>() {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindData(routes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflated with no parent, so layout width and height set on the row's root view in XML
        // are not applied.
        val binding = DsAdapterRouteBinding.inflate(LayoutInflater.from(parent.context))
        return BaseViewHolder(parent, binding)
    }

    fun updateRoutes(routes: List<Selection>) {
        this.routes = routes
        // The list reference is replaced without any diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = routes.size

    class BaseViewHolder(parent: ViewGroup, val binding: DsAdapterRouteBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var currentData: Selection? = null

        fun bindData(data: Selection) {
            currentData = data
            binding.tvName.text = data.title
            // Each bind builds a new layout manager and inner adapter, so a recycled row drops the
            // items of the Selection it showed before.
            binding.rvContent.layoutManager = LinearLayoutManager(itemView.context)
            val adapter = object : BaseAdapter<String>(R.layout.ds_item_route_path, data.items) {
                override fun bindItem(holder: com.tech.bbs.ds.ui.adapter.BaseViewHolder, item: String) {
                    holder.itemView.findViewById<TextView>(R.id.tvMsg)!!.text = item
                    val view = holder.itemView
                    PressScale.attach(view)
                    holder.itemView.setOnClickListener {
                        handleItemClick(data, item, it)
                    }
                }
            }
            binding.rvContent.adapter = adapter
        }

        private fun handleItemClick(data: Selection, item: String, view: View) {
            // The title must be non-null, because a Selection with a null title throws
            // NullPointerException when one of its items is tapped.
            val title = data.title!!
            val name = item
            val bundle = ""
            DsRouteDebugFragment.navigateToRouteDebug(view, title, name, bundle)
        }
    }
}
