/*
 * Shows one network log record as grid entries: link, request parameters, response, exception and
 * headers. The menu toggles the encrypted and formatted flags and shares or saves the text. open
 * sends the LogData as JSON, and initData parses it and takes its NetLogging, which populateItems
 * reads. Each toggle flips a flag on logData and calls populateItems, which rebuilds the grid and
 * passes both flags to LogContentFormatter.format. getLogText reads the grid as last submitted, so
 * shared and saved text follow the current toggles.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.navigation.Navigation
import com.ralbetec.jalnoren.base.AppContextHolder
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
import com.ralbetec.jalnoren.ds.base.widget.InfoItem
import com.ralbetec.jalnoren.ds.base.widget.SecureInfoItem
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.data.MenuItem
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.manager.LogContentFormatter
import com.ralbetec.jalnoren.ds.utils.FileUtil

class DsNetLogInfoFragment : DsBaseListFragment() {
    companion object {
        private val DATA_KEY = "data"
        fun getDataKey(): String {
            return DATA_KEY
        }

        /**
         * Serialises the whole record under DATA_KEY and navigates along actionToNetLogInfo.
         */
        fun open(view: View, logData: LogData) {
            val bundle = Bundle()
            bundle.putString(getDataKey(), JsonUtil.toJson(logData))
            Navigation.findNavController(view).navigate(
                R.id.actionToNetLogInfo, bundle
            )
        }
    }

    lateinit var logData: LogData
    /**
     * Taken from logData once in initData and never refreshed. Both lateinit fields must be set
     * before populateItems or any click runs.
     */
    lateinit var netLogging: NetLogging

    override fun initData() {
        logData = JsonUtil.fromJson(arguments?.getString(getDataKey(), ""), LogData::class.java)
        netLogging = logData.netLogging
    }

    override fun initView() {
        super.initView()
        initLayout()
        initMenu()
    }

    private fun initMenu() {
        var menuList = mutableListOf<MenuItem>()
        // Flips logData.encrypted. The flag decides which values reach the formatter as encrypted
        // and which entries become SecureInfoItem.
        menuList.add(object : MenuItem(R.drawable.ds_ic_baseline_lock_24, "加密") {
            override fun onClick() {
                logData.encrypted = !logData.encrypted
                if (logData.encrypted) {
                    setIcon(R.drawable.ds_ic_baseline_lock_24)
                    setTitle("加密")
                } else {
                    setIcon(R.drawable.ds_ic_baseline_lock_open_24)
                    setTitle("解密")
                }
                listAdapter.notifyDataSetChanged()
                populateItems()
            }
        })
        // Flips formatted and swaps icon and title between the two pairs, then rebuilds the grid.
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
                listAdapter.notifyDataSetChanged()
                populateItems()
            }
        })
        menuList.add(object :
            MenuItem(R.drawable.ds_ic_baseline_content_copy_24, "分享文本") {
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
        menuList.add(object: MenuItem(R.drawable.ds_ic_baseline_file_copy_24, "分享文件") {
            override fun onClick() {
                // Sharing and saving both write log.txt into DebugSystem under AppContextHolder's
                // root path. The FileProvider authority must cover that path, or getUriForFile
                // throws IllegalArgumentException.
                val parent = (AppContextHolder.getRootPath()+"DebugSystem/")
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
        menuList.add(object: MenuItem(R.drawable.ds_ic_baseline_file_copy_24, "保存文件") {
            override fun onClick() {
                // The toast shows the folder without checking what saveToFile returned.
                val parent = (AppContextHolder.getRootPath()+"DebugSystem/")
                FileUtil.saveToFile(getLogText(), parent, "log.txt")
                Toast.makeText(requireContext(), "保存地址:$parent", Toast.LENGTH_SHORT).show()
            }
        })
        listAdapter.submitList(menuList)
    }

    /**
     * Item order is link, request parameters, response, exception if any, then one item per header
     * in the map's iteration order.
     */
    override fun populateItems() {
        val infoItemList: MutableList<InfoItem> = mutableListOf()
        val url = netLogging.url

        infoItemList.add(
            InfoItem(
                "链接",
                url
            )
        )
        val requestText = netLogging.requestParameters
        // Request parameters always go in a SecureInfoItem, formatted with both current flags.
        val formatRequestText = LogContentFormatter.format(requestText, logData.encrypted, logData.formatted)
        infoItemList.add(
            SecureInfoItem(
                "请求参数",
                formatRequestText
            )
        )


        // A null or empty response shows the placeholder 无 and never reaches the formatter.
        if (!netLogging.responseContent.isNullOrEmpty()) {
            // Both branches format the response with the same arguments. The encrypted flag only
            // picks SecureInfoItem over InfoItem.
            if(logData.encrypted){
                val formatContentText = LogContentFormatter.format(netLogging.responseContent, logData.encrypted, logData.formatted)
                infoItemList.add(
                    SecureInfoItem(
                        "请求结果",
                        formatContentText
                    )
                )
            } else {
                val formatContentText = LogContentFormatter.format(netLogging.responseContent, logData.encrypted, logData.formatted)
                infoItemList.add(
                    InfoItem(
                        "请求结果",
                        formatContentText
                    )
                )
            }

        } else {
            infoItemList.add(
                InfoItem(
                    "请求结果",
                    "无"
                )
            )
        }
        // The exception is serialised to JSON, and the entry is added only when that text is
        // non-empty.
        val exceptionText = JsonUtil.toJson(netLogging.getException())

        if (!TextUtils.isEmpty(exceptionText)) {
            infoItemList.add(
                InfoItem(
                    "请求异常",
                    exceptionText
                )
            )
        }

        // Null headers add nothing. Only ClientHeaderInfo, and only while encrypted is on, is
        // formatted as encrypted and shown as a SecureInfoItem. Every other header gets
        // encrypted=false whatever the toggle.
        netLogging.headers?.forEach {
            if (logData.encrypted && "ClientHeaderInfo" == it.key) {
                infoItemList.add(
                    SecureInfoItem(
                        it.key,
                        LogContentFormatter.format(it.value, true, logData.formatted)
                    )
                )
            } else {
                infoItemList.add(
                    InfoItem(
                        it.key,
                        LogContentFormatter.format(it.value, false, logData.formatted)
                    )
                )
            }

        }

        gridAdapter.submitList(infoItemList)
    }

    /**
     * Writes each item as title, colon, newline, value and a blank line. For example, ("链接", url)
     * gives "链接:\n" + url + "\n\n".
     */
    fun getLogText(): String {
        var buffer = StringBuffer()
        gridAdapter.items.forEach { item ->
            if(item is InfoItem){
                buffer.append(item.title + ":")
                buffer.append("\n")
                buffer.append(item.value)
                buffer.append("\n\n")
            }else if(item is SecureInfoItem){
                buffer.append(item.title + ":")
                buffer.append("\n")
                buffer.append(item.value)
                buffer.append("\n\n")
            }

        }
        return buffer.toString()
    }
}
