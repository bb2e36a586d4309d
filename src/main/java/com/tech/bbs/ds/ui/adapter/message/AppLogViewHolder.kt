/*
 * Renders one LogEntity row with its message text, a tag list built from its display lines, and a
 * click that opens either the route debug screen or the log detail screen. Message rendering and
 * tag rendering each sit in their own try block, so a failure in one still leaves the rest of the
 * row bound.
 */
package com.tech.bbs.ds.ui.adapter.message

import android.text.Html
import com.tech.bbs.ds.core.databinding.DsAdapterLogBinding
import com.tech.bbs.ds.database.data.LogEntity
import com.tech.bbs.ds.ui.adapter.BaseViewHolder
import com.tech.bbs.ds.ui.adapter.TagManager
import com.tech.bbs.ds.ui.fragment.DsLogInfoFragment
import com.tech.bbs.ds.ui.fragment.DsRouteDebugFragment

class AppLogViewHolder(private val binding: DsAdapterLogBinding) :
    BaseViewHolder(binding.root) {
    override fun setData(any: Any?) {
        super.setData(any)
        any?.let {
            if (it is LogEntity) {
                try {
                    binding.tvMsg.text = it.messages
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On failure the message view shows a red warning with the exception message
                    // in place of the log text.
                    binding.tvMsg.text =
                        Html.fromHtml("<font color=#FF0000>警告:Msg解析异常 ${e.message}</font>")
                }

                try {
                    TagManager.renderTags(binding.rvTag, null, it.getDisplayLines())
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A tag failure appends its red warning to the message text already shown, so
                    // the message itself stays visible.
                    binding.tvMsg.text =
                        Html.fromHtml("${binding.tvMsg.text}<font color=#FF0000>\n警告:Tag解析异常 ${e.message}</font>")
                }

                itemView.setOnClickListener { view ->
                    // 路由日志
                    if (it.title == "路由日志" && !it.accessProtocol.isNullOrEmpty()) {
                        DsRouteDebugFragment.openUrl(
                            this.itemView,
                            it.accessProtocol,
                            it.returnResult
                        )
                    } else {
                        // 日志详情
                        DsLogInfoFragment.navigateTo(view, it)
                    }
                }
            }
        }
    }

}
