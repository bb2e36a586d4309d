/*
 * Shows the details of one stored log entry as a grid of name/value rows, with a row of menu
 * actions above it. navigateTo serializes the LogEntity to JSON into the fragment arguments, and
 * initData parses it back into data. loadData then turns data into Hint rows for gridAdapter. The
 * menu toggles data.visible and rebuilds the rows. The share and save actions all export
 * buildShareText, which reads whatever rows gridAdapter holds at that moment, so every export
 * follows the current view mode.
 */
package com.tech.bbs.ds.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.navigation.Navigation
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.ds.base.widget.Hint
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.data.Component
import com.tech.bbs.ds.database.data.LogEntity
import com.tech.bbs.ds.manager.LogFormatter
import com.tech.bbs.ds.utils.DateFormatter
import com.tech.bbs.ds.utils.MiscUtils
import java.io.File

class DsLogInfoFragment : DsBaseListFragment() {
    /**
     * Lateinit and set only by initData from the navigation arguments, so loadData and every menu
     * action need initData to have run first.
     */
    lateinit var data: LogEntity

    private fun setupMenu() {
        val menus = arrayListOf<Component>()
        menus.add(object : Component(R.drawable.ds_ic_baseline_format_list_bulleted_24, "精简") {
            override fun onBind() {
                // Flips the mode, then sets this item's icon and label to match the new state.
                // notifyDataSetChanged redraws the menu row, and loadData rebuilds the detail rows
                // so later exports use the new text.
                data.visible = !data.visible
                if (data.visible) {
                    this.id = R.drawable.ds_ic_baseline_format_list_bulleted_24
                    this.name = "精简"
                } else {
                    this.id = R.drawable.ds_ic_baseline_format_line_spacing_24
                    this.name = "格式化"
                }
                linearAdapter.notifyDataSetChanged()
                loadData()
            }
        })
        menus.add(object : Component(R.drawable.ds_ic_baseline_content_copy_24, "复制文本") {
            override fun onBind() {
                //分享intent
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // The text is built when the item is tapped, from the rows on screen, so it
                    // matches the current view mode.
                    putExtra(Intent.EXTRA_TEXT, buildShareText())
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.app_name)))
            }
        })
        menus.add(object : Component(R.drawable.ds_ic_baseline_file_copy_24, "复制文件") {
            override fun onBind() {
                val path: String = requireContext().cacheDir.absolutePath + "/"
                // Removes the previous log.txt in the cache directory before appendToFile writes,
                // so the shared file holds only this export.
                File(path, "log.txt").delete()
                val uri: File = MiscUtils.appendToFile(buildShareText(), path, "log.txt")
                val sendIntent = Intent(Intent.ACTION_SEND)
                // Shares through a content URI whose authority is this package name plus the
                // suffix; getUriForFile throws if no provider with that authority covers the cache
                // path.
                sendIntent.putExtra(
                    Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        requireContext(), requireContext().packageName + ".bb.fileprovider", uri
                    )
                )
                sendIntent.type = "*/*"
                startActivity(Intent.createChooser(sendIntent, "Share"))
            }
        })
        menus.add(object : Component(R.drawable.ds_ic_baseline_file_copy_24, "保存文件") {
            override fun onBind() {
                // Writes under the external storage root rather than the app cache used by the
                // copy action, and the toast shows that directory.
                val path = Environment.getExternalStorageDirectory().toString() + "/com.tech.bbs/"
                MiscUtils.appendToFile(buildShareText(), path, "log.txt")
                Toast.makeText(requireContext(), "保存地址:$path", Toast.LENGTH_SHORT).show()
            }
        })

        linearAdapter.updateItems(menus)
    }

    override fun loadData() {
        val list = ArrayList<Any>()
        // Type and time rows always come first. Source, each non-empty tag, route link and route
        // result appear only when present, and a null tagList adds nothing.
        list += Hint("日志类型", data.title)
        list += Hint("日志时间", DateFormatter.formatTime(data.timestamp))
        if (!data.source.isNullOrEmpty()) list += Hint("日志Tag", data.source)
        data.tagList?.forEach { tag ->
            if (!tag.isNullOrEmpty()) list += Hint("日志标签", tag)
        }
        // Formatted puts each logged value on its own line, JSON objects pretty-printed; condensed,
        // or text that is no JSON array, shows the stored text.
        val formatted = data.messageList.joinToString("\n") { LogFormatter.format(it.toString(), false, true) }
        // An empty messageList gives an empty formatted string, so the stored messages text is
        // shown even in formatted mode.
        list += Hint("日志内容", if (data.visible && formatted.isNotEmpty()) formatted else data.messages)
        if (!data.accessProtocol.isNullOrEmpty()) list += Hint("路由链接", data.accessProtocol)
        if (!data.returnResult.isNullOrEmpty()) list += Hint("路由结果", data.returnResult)
        gridAdapter.updateItems(list)
    }

    override fun initData() {
        // Parses the JSON that navigateTo stored under argKey. The lookup yields null when there
        // are no arguments and an empty string when the key is absent.
        data = JsonUtil.fromJson(
            arguments?.getString(argKey, ""),
            LogEntity::class.java
        )
    }

    override fun initView() {
        super.initView()
        setLinearLayout()
        setupMenu()
    }

    /**
     * Each Hint row becomes its name and a colon, a newline, its describe value and a blank line,
     * so Hint("a", "b") gives "a:\nb\n\n". Rows of any other type are skipped.
     */
    fun buildShareText(): String {
        val buffer = StringBuffer()
        gridAdapter.items.forEach { data ->
            if (data is Hint) {
                buffer.append(data.name + ":")
                buffer.append("\n")
                buffer.append(data.describe)
                buffer.append("\n\n")
            }
        }
        return buffer.toString()
    }

    companion object {
        /**
         * The one Bundle key shared by navigateTo and initData.
         */
        val argKey = "data"
        fun navigateTo(view: View, data: LogEntity) {
            val bundle = Bundle().apply {
                putString(argKey, JsonUtil.toJson(data))
            }
            // The view must sit inside a NavHost whose graph has actionToLogInfo;
            // findNavController throws if it finds no controller.
            Navigation.findNavController(view)
                .navigate(R.id.actionToLogInfo, bundle)
        }
    }
}
