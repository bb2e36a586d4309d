/*
 * Binds one network log entry into a list row. bind checks that the item is LogData, then shows
 * its URL without the query string and colours that URL by request state. It also builds tag chips
 * from the entry's tags plus a duration tag and a parameters tag, and sets a click that opens the
 * detail screen. Each bind writes into the row's binding again, so a recycled row shows only the
 * new entry.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.text.TextUtils
import android.view.View
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterNetLogBinding
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.manager.LogContentFormatter
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.TagManager
import com.ralbetec.jalnoren.ds.ui.fragment.DsNetLogInfoFragment

internal class NetLogViewHolder(private val binding: DsAdapterNetLogBinding) :
    BaseViewHolder(binding.root) {
    private fun updateStateColor(state: Int) {

        // State 0, and any value other than 1 or 2, gets the loading colour; 1 is success and 2 is
        // error.
        val color = when(state){
            0->{ R.color.ds_color_http_loading }
            1->{ R.color.ds_color_http_load_success }
            2->{ R.color.ds_color_http_load_error }
            else->{ R.color.ds_color_http_loading }
        }

        binding.tvUrl.setTextColor(itemView.resources.getColor(color))
    }

    private fun bindTags(data: LogData) {
        val httpInfoData = data.httpInfo

        // Copied into a new mutable list so that appending the extra tags leaves data.tags
        // unchanged.
        val tags: MutableList<String> = data.tags.toMutableList()

        // A duration of exactly 0 is shown as still loading; a duration of 125 gives the tag
        // 耗时125ms.
        val timeTag = if (httpInfoData.duration == 0L) {
            "加载中"
        } else {
            "耗时" + httpInfoData.duration + "ms"
        }
        tags.add(timeTag)

        // 添加参数标签
        if (!TextUtils.isEmpty(httpInfoData.requestParameters)) {
            // When the formatter returns null, no parameters tag is added.
            LogContentFormatter.format(httpInfoData.requestParameters, true, false)?.let { tags.add(it) }
        }

        TagManager.setTags(binding.rvTag, null, tags)
    }

    private fun bindUrl(isFilter: Boolean, url: String?) {
        // With isFilter true the old text stays; bind always passes false.
        if (!isFilter) {
            binding.tvUrl.text = url
        }
    }

    /**
     * 进入详情，看全部信息
     */
    private fun onItemClick(data: Any?, view: View) {
        // The cast holds because bind attaches this listener only for LogData items.
        DsNetLogInfoFragment.open(view, data as LogData)
    }

    /**
     * 去掉 ？后的参数
     */
    private fun extractBaseUrl(url: String?): String? {
        try{
            url?.let {
                url.split("?")?.let {
                    return it[0]
                }
            }
        }catch (e:Exception){
            return ""
        }

        return null
    }

    override fun bind(data: Any?) {
        super.bind(data)

        if (data is LogData) {
            val httpInfoData = data.httpInfo

            bindUrl(false, extractBaseUrl(httpInfoData.url))
            updateStateColor(httpInfoData.state)
            bindTags(data)

            itemView.setOnClickListener {
                onItemClick(data,it)
            }
        }
    }
}
