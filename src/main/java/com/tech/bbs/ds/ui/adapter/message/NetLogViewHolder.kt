/*
 * Renders one network LogEntity row: the URL without its query string, a text color chosen from
 * the request type, and tags built from the display lines plus timing and request body. Tapping
 * the row opens the network log detail screen for that entity.
 */
package com.tech.bbs.ds.ui.adapter.message

import android.text.TextUtils
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsAdapterNetLogBinding
import com.tech.bbs.ds.database.data.LogEntity
import com.tech.bbs.ds.manager.LogFormatter
import com.tech.bbs.ds.ui.adapter.BaseViewHolder
import com.tech.bbs.ds.ui.adapter.TagManager
import com.tech.bbs.ds.ui.fragment.DsNetLogInfoFragment

class NetLogViewHolder(private val binding: DsAdapterNetLogBinding) :
    BaseViewHolder(binding.root) {
    override fun setData(any: Any?) {
        super.setData(any)
        if (any is LogEntity) {
            val netLogging = any.netLogging
            // 展示简单网络信息
            binding.tvMsg.text = getSplitFirstData(netLogging.url)
            // 根据网络状态设置提示字体颜色
            setNetworkStatusTextColor(netLogging.type)

            // 构建标签集合
            buildTags(any)
            itemView.setOnClickListener { view ->
                DsNetLogInfoFragment.navigateTo(view, any)
            }
        }
    }

    private fun getSplitFirstData(content: String?): String? {
        try {
            return  content?.split("?")?.get(0)
        }catch (e: Exception) {
            return ""
        }
    }


    private fun setNetworkStatusTextColor(responseSize: Int) {
        // Type 2 shows the error color, 1 shows the success color, and any other value shows the
        // loading color.
        when (responseSize) {
            2 -> {
                binding.tvMsg.setTextColor(itemView.resources.getColor(R.color.ds_color_http_load_error))
            }
            1 -> {
                binding.tvMsg.setTextColor(itemView.resources.getColor(R.color.ds_color_http_load_success))
            }
            else -> {
                binding.tvMsg.setTextColor(itemView.resources.getColor(R.color.ds_color_http_loading))
            }
        }

    }


    private fun buildTags(logEntity: LogEntity) {
        val netLogging = logEntity.netLogging
        val tags = logEntity.getDisplayLines().toMutableList()
        // A duration of 0 is treated as still loading, while a duration of 120 shows as 耗时120ms.
        tags.add(
            if (netLogging.duration == 0L) "加载中" else "耗时${netLogging.duration}ms"
        )
        // The request body is added as a tag only when it is non-empty and LogFormatter returns a
        // non-null result.
        if (!TextUtils.isEmpty(netLogging.requestBody)) {
            LogFormatter.format(netLogging.requestBody, true, false)?.let {
                tags.add(it)
            }
        }
        // 渲染 tag 标签
        TagManager.renderTags(binding.rvTag, null, tags)

    }

    private fun buildStatus(isError: Boolean, msg: String?) {
        if (isError) return
        binding.tvMsg.text = msg
    }

}
