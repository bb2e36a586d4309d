/*
 * Shows one stored log record as a grid of labelled values, with a menu of actions for it. open
 * serialises the LogData into the navigation bundle as JSON, and initData parses it back into
 * logData, which populateItems and the menu handlers then read. populateItems rebuilds the whole
 * grid from logData, and the format toggle flips logData.formatted and calls it again. getLogText
 * reads the grid's current items, so the text that is shared or saved matches what is on screen.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.navigation.Navigation
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.ds.base.widget.InfoItem
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.data.MenuItem
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.manager.LogContentFormatter
import com.ralbetec.jalnoren.ds.utils.FileUtil
import com.ralbetec.jalnoren.ds.utils.TimeUtil2

class DsLogInfoFragment : DsBaseListFragment() {
    companion object {
        private val DATA_KEY = "data"

        fun getDataKey(): String {
            return DATA_KEY
        }

        /**
         * Passes the whole record as a JSON string under DATA_KEY and navigates along
         * actionToLogInfo, using the nav controller that owns view.
         */
        fun open(view: View, logData: LogData) {
            val bundle = Bundle()
            bundle.putString(getDataKey(), JsonUtil.toJson(logData))
            Navigation.findNavController(view).navigate(
                R.id.actionToLogInfo, bundle
            )
        }
    }

    /**
     * Set only by initData. Reading it in populateItems or in a click handler before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logData: LogData

    override fun initData() {
        // Builds a new LogData from the JSON that open wrote, so the toggles below change only
        // this parsed object.
        logData = JsonUtil.fromJson(
            arguments?.getString(
                getDataKey(),
                ""
            ), LogData::class.java
        )
    }

    override fun initView() {
        super.initView()
        initLayout()
        initMenu()
    }

    private fun initMenu() {
        var menuList = mutableListOf<MenuItem>()
        // Each click flips formatted and swaps between the bulleted icon with 精简 and the
        // line-spacing icon with 格式化.
        menuList.add(object : MenuItem(R.drawable.ds_ic_baseline_format_list_bulleted_24, "精简") {
            override fun onClick() {
                logData.formatted = !logData.formatted
                if (logData.formatted) {
                    setIcon(R.drawable.ds_ic_baseline_format_list_bulleted_24)
                    setTitle("精简")
                } else {
                    setIcon(R.drawable.ds_ic_baseline_format_line_spacing_24)
                    setTitle("格式化")
                }
                // notifyDataSetChanged redraws the menu with the new icon and title, and
                // populateItems then rebuilds the grid from the flipped flag.
                listAdapter.notifyDataSetChanged()
                populateItems()
            }
        })
        menuList.add(object :
            MenuItem(R.drawable.ds_ic_baseline_content_copy_24, "复制文本") {
            override fun onClick() {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, getLogText())
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, resources.getText(R.string.app_name))
                startActivity(shareIntent)
            }
        })
        menuList.add(object : MenuItem(R.drawable.ds_ic_baseline_file_copy_24, "复制文件") {
            override fun onClick() {
                // Writes log.txt into the cache dir and shares it through FileProvider.
                // getUriForFile throws IllegalArgumentException unless a provider with authority
                // packageName + ".bb.fileprovider" declares a path covering that file.
                val parent = (requireContext().cacheDir.absolutePath + "/")
                val file = FileUtil.saveToFile(getLogText(), parent, "log.txt")
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + ".bb.fileprovider",
                        file
                    )
                )
                shareIntent.setType("*/*")

                startActivity(Intent.createChooser(shareIntent, "Share"))
            }
        })
        menuList.add(object : MenuItem(R.drawable.ds_ic_baseline_file_copy_24, "保存文件") {
            override fun onClick() {
                // The toast reports the folder whatever saveToFile did, because its result is not
                // checked.
                val parent =
                    (Environment.getExternalStorageDirectory().toString() + "/com.example.app/")
                FileUtil.saveToFile(getLogText(), parent, "log.txt")
                Toast.makeText(requireContext(), "保存地址:$parent", Toast.LENGTH_SHORT)
                    .show()
            }
        })
        listAdapter.submitList(menuList)

    }

    /**
     * Type and time are always added. Tag, each non-empty tags entry, route link and route result
     * are added only when present.
     */
    override fun populateItems() {
        val infoItemList: MutableList<InfoItem> = mutableListOf()
        infoItemList.add(InfoItem("日志类型", logData.logType))
        infoItemList.add(InfoItem("日志时间", TimeUtil2.formatTime(logData.timestamp)))
        if (!logData.tag.isNullOrEmpty()) {
            infoItemList.add(InfoItem("日志Tag", logData.tag))
        }
        // A null tags list is skipped through ?., and null or empty entries are dropped one by
        // one.
        logData.tags.let {
            it?.forEach { tag ->
                if (!tag.isNullOrEmpty()) {
                    infoItemList.add(InfoItem("日志标签", tag))
                }
            }
        }
        // Formatted puts each logged value on its own line, JSON objects pretty-printed; condensed,
        // or text that is no JSON array, shows the stored text.
        val formattedContent = try {
            // Any failure, such as content that is not a JSON array, lands in the catch and yields
            // "". For ["a","b"], each element's toString() is formatted on its own and the results
            // are joined as two lines.
            JsonUtil.fromJson<List<Any?>>(logData.content, object : TypeToken<List<Any?>>() {}.type)
                .joinToString("\n") { LogContentFormatter.format(it.toString(), false, true) ?: "" }
        } catch (e: Exception) {
            ""
        }
        // An empty formatted result, from an empty array or a failed parse, falls back to the
        // stored content even while formatted is on.
        infoItemList.add(InfoItem("日志内容", if (logData.formatted && formattedContent.isNotEmpty()) formattedContent else logData.content))
        if (!logData.routeLink.isNullOrEmpty()) {
            infoItemList.add(InfoItem("路由链接", logData.routeLink))
        }
        if (!logData.routeResult.isNullOrEmpty()) {
            infoItemList.add(InfoItem("路由结果", logData.routeResult))
        }


        gridAdapter.submitList(infoItemList)
    }


    /**
     * Each InfoItem becomes title, colon, newline, value and a blank line. For example, ("日志类型",
     * "X") gives "日志类型:\nX\n\n".
     */
    fun getLogText(): String {
        var buffer = StringBuffer()
        gridAdapter.items.forEach { item ->
            if (item is InfoItem) {
                buffer.append(item.title + ":")
                buffer.append("\n")
                buffer.append(item.value)
                buffer.append("\n\n")
            }
        }
        return buffer.toString()
    }
}
