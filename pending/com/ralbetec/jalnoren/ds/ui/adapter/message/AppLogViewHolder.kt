/*
 * Binds one log entry to a row: the message goes into a red-capable text view, the entry's tags go
 * into a nested tag list, and a tap opens either a route detail or the general log detail. Each
 * binding step has its own try/catch, so a failure in one step writes a red warning into the
 * message line and the row still shows and stays clickable.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.database.data.DsEntity
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.TagManager
import com.ralbetec.jalnoren.ds.ui.fragment.DsLogInfoFragment
import com.ralbetec.jalnoren.ds.ui.fragment.DsRouteDebugFragment
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView

internal class AppLogViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_log) {
    override fun setItem(data: Any?) {
        super.setItem(data)
        if (data is DsEntity) {
            try {
                // If reading or setting the message throws, the text is replaced by a red warning
                // that carries the exception message.
                itemView.findViewById<RedTextView>(R.id.tvMsg).text = data.message
            } catch (e: Exception) {
                e.printStackTrace()
                itemView.findViewById<RedTextView>(R.id.tvMsg).text =
                    Html.fromHtml("<font color=#FF0000>警告:Msg解析异常 ${e.message}</font>")
            }
            try {
                val rvTag = itemView.findViewById<RecyclerView>(R.id.rvTag)
                // The null second argument is passed to TagManager.bindTagList as it stands; the
                // nested list takes only this entry's tags.
                TagManager.bindTagList(rvTag, null, data.tags)
            } catch (e: Exception) {
                e.printStackTrace()
                // The tag warning is appended to whatever the message view already shows, so a row
                // that failed both steps shows both warnings.
                itemView.findViewById<RedTextView>(R.id.tvMsg).text =
                    Html.fromHtml("${itemView.findViewById<RedTextView>(R.id.tvMsg).text}<font color=#FF0000>\n警告:Tag解析异常 ${e.message}</font>")
            }
            // The listener is reset on every bind so that a recycled row opens the entry it
            // currently shows.
            itemView.setOnClickListener { view ->
                onLogItemClick(data, view)
            }
        }
    }

    private fun onLogItemClick(o: Any, view: View) {
        if (o is DsEntity) {
            // Route detail needs both the route-log type label and a non-empty routePath; a null
            // path makes the let chain null and an empty path gives false, so both fall to the log
            // info screen.
            if (
                o.type == "路由日志" &&
                o.routePath?.length?.let { it > 0 } == true
            ) {
                DsRouteDebugFragment.showRouteDetail(itemView, o.routePath, o.routeCode)
            } else {
                DsLogInfoFragment.showLogInfo(view, o)
            }
        }
    }
}
