/*
 * Shows one recorded network request as name/value rows: URL, request body, response body, logged
 * errors and headers, with a row of menu actions above them. navigateTo serializes the LogEntity
 * into the arguments, and initData parses it and pulls out its netLogging record. loadData formats
 * that record into Hint and Label rows for gridAdapter. Two menu items flip data.enabled and
 * data.visible, which are passed to LogFormatter.format, and then rebuild the rows. The share and
 * save actions export buildShareText, which reads the rows currently shown.
 */
package com.tech.bbs.ds.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.navigation.Navigation
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.bbnetwork.logging.LogRecord
import com.tech.bbs.ds.base.widget.Hint
import com.tech.bbs.ds.base.widget.Label
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.data.Component
import com.tech.bbs.ds.database.data.LogEntity
import com.tech.bbs.ds.manager.LogFormatter
import com.tech.bbs.ds.utils.MiscUtils
import java.io.File

class DsNetLogInfoFragment : DsBaseListFragment() {
    lateinit var data: LogEntity
    /**
     * Taken from data.netLogging in initData and lateinit, so reading it before then throws.
     */
    lateinit var netLogging: LogRecord

    private fun setupMenu() {
        val menus = arrayListOf<Component>()
        menus.add(object : Component(R.drawable.ds_ic_baseline_lock_24, "加密") {
            override fun onBind() {
                // Flips the flag passed as LogFormatter.format's second argument and updates this
                // item's icon and label to the new state. It then redraws the menu row and
                // rebuilds the detail rows.
                data.enabled = !data.enabled
                if (data.enabled) {
                    this.id = R.drawable.ds_ic_baseline_lock_24
                    this.name = "加密"
                } else {
                    this.id = R.drawable.ds_ic_baseline_lock_open_24
                    this.name = "解密"
                }
                linearAdapter.notifyDataSetChanged()
                loadData()
            }
        })
        menus.add(object : Component(R.drawable.ds_ic_baseline_format_list_bulleted_24, "精简") {
            override fun onBind() {
                // Same pattern for the flag passed as format's third argument, which applies to
                // every formatted row.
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
        menus.add(object : Component(R.drawable.ds_ic_baseline_content_copy_24, "分享文本") {
            override fun onBind() {
                //分享intent
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // Built when the item is tapped, from the rows on screen, so both toggles
                    // affect the shared text.
                    putExtra(Intent.EXTRA_TEXT, buildShareText())
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.app_name)))
            }
        })
        menus.add(object : Component(R.drawable.ds_ic_baseline_file_copy_24, "分享文件") {
            override fun onBind() {
                // The file goes under BBHelper's storage path rather than the app cache, so the
                // FileProvider authority must cover that directory for getUriForFile to succeed.
                val path: String = BBHelper.getStoragePath() + "DebugSystem/"
                // Removes the earlier share_log.txt before writing, so the shared file holds only
                // this export.
                File(path, "share_log.txt").delete()
                val uri: File = MiscUtils.appendToFile(buildShareText(), path, "share_log.txt")
                val sendIntent = Intent(Intent.ACTION_SEND)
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
                // Saving writes to the same directory as sharing, under log.txt.
                val path: String = BBHelper.getStoragePath() + "DebugSystem/"
                MiscUtils.appendToFile(buildShareText(), path, "log.txt")
                Toast.makeText(requireContext(), "保存地址:$path", Toast.LENGTH_SHORT).show()
            }
        })
        linearAdapter.updateItems(menus)
    }

    override fun loadData() {
        val logData = ArrayList<Any>()
        logData += Hint("链接", netLogging.url)
        // The request body is always a Label. The response body is a Label while enabled is true
        // and a Hint otherwise, and a null or empty body shows as a Hint with a fixed placeholder.
        logData += Label("请求参数", LogFormatter.format(netLogging.requestBody, data.enabled, data.visible))
        if (!netLogging.responseBody.isNullOrEmpty()) {
            if (data.enabled) {
                logData += Label("请求结果", LogFormatter.format(netLogging.responseBody, data.enabled, data.visible))
            } else {
                logData += Hint("请求结果", LogFormatter.format(netLogging.responseBody, data.enabled, data.visible))
            }
        } else logData += Hint("请求结果", "无")
        // The logs are serialized to JSON and added as a row only when that text is non-empty.
        val log = JsonUtil.toJson(netLogging.logs)
        if (!TextUtils.isEmpty(log)) logData += Hint("请求异常", log)

        val headers = netLogging.headers
        // A null header map adds no rows. Only ClientHeaderInfo, and only while enabled is true,
        // is formatted with true and shown as a Label. Every other header, and that one while
        // enabled is false, is formatted with false as a Hint.
        headers?.forEach {
            if (data.enabled && "ClientHeaderInfo" == it.key) {
                logData += Label(
                    it.key, LogFormatter.format(
                        it.value,
                        true,
                        data.visible
                    )
                )
            } else {
                logData += Hint(it.key, LogFormatter.format(it.value, false, data.visible))
            }
        }
        gridAdapter.updateItems(logData)
    }

    override fun initData() {
        data = JsonUtil.fromJson(
            arguments?.getString(argKey, ""),
            LogEntity::class.java
        )
        // Read once here. The toggles change only data's flags, so netLogging keeps its parsed
        // content while the rows are rebuilt.
        netLogging = data.netLogging
    }

    override fun initView() {
        super.initView()
        setLinearLayout()
        setupMenu()
    }

    /**
     * Label rows are written the same way as Hint rows: name and colon, newline, describe value,
     * then a blank line, so Label("a", "b") gives "a:\nb\n\n". Rows of any other type are skipped.
     */
    fun buildShareText(): String {
        val buffer = StringBuffer()
        gridAdapter.items.forEach { data ->
            if (data is Hint) {
                buffer.append(data.name + ":")
                buffer.append("\n")
                buffer.append(data.describe)
                buffer.append("\n\n")
            } else if (data is Label) {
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
            // Needs a NavController reachable from view whose graph has actionToNetLogInfo;
            // findNavController throws if it finds no controller.
            Navigation.findNavController(view)
                .navigate(R.id.actionToNetLogInfo, bundle)
        }
    }
}
