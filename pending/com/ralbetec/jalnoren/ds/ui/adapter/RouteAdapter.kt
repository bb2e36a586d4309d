/*
 * Lists routes, with each row showing a route name above a nested RecyclerView of its paths. The
 * nested list uses a BaseAdapter subclass that styles each path row. On tap, that row starts the
 * route through DsRouteDebugFragment.startRoute, passing the route name, the path and an empty
 * string. updateRoutes swaps the list and redraws every row.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.data.RouteData
import com.ralbetec.jalnoren.ds.ui.fragment.DsRouteDebugFragment
import com.ralbetec.jalnoren.ds.utils.ViewHelper

internal class RouteAdapter(routes: List<RouteData>) : RecyclerView.Adapter<RouteAdapter.BaseViewHolder>() {

    /**
     * Separate from the shared BaseViewHolder despite the name; the nested adapter refers to that
     * other class by its full package name.
     */
    class BaseViewHolder(parent: ViewGroup, resourceId: Int):RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(resourceId,parent,false)) {

        var route: RouteData? = null
        fun bindData(data: RouteData) {
            route = data
            itemView.findViewById<TextView>(R.id.tvName).text = data.name
            // A fresh layout manager and adapter are set on each bind, so a recycled row drops the
            // previous route's paths.
            itemView.findViewById<RecyclerView>(R.id.rvContent).layoutManager = LinearLayoutManager(itemView.context)
            itemView.findViewById<RecyclerView>(R.id.rvContent).adapter = object : BaseAdapter<String>(R.layout.ds_item_route_path, data.paths) {
                override fun convert(holder: com.ralbetec.jalnoren.ds.base.BaseViewHolder, item: String) {
                    (holder.findView(R.id.tvMsg) as TextView).text = item
                    ViewHelper.applyItemStyle(holder.itemView)
                    holder.itemView.setOnClickListener {
                        // Requires the route to have a name; the !! throws NullPointerException on
                        // tap when it is null.
                        DsRouteDebugFragment.startRoute(it, data.name!!, item, "")
                    }
                }
            }
        }
    }

    var routes: List<RouteData> = routes

    fun updateRoutes(list: List<RouteData>){
        this.routes = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent,R.layout.ds_adapter_route)
    }

    override fun getItemCount(): Int {
        return routes.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindData(routes[position])
    }
}
