/*
 * Gathers list helpers: keyword highlighting in a TextView, a horizontal tag strip built on a
 * RecyclerView, and small string and log-level utilities. highlightKeyword reads the shared
 * keyword field, so callers set keyword before binding text. renderTags keeps its adapter in the
 * RecyclerView's tag, so later calls only refresh the items. Each tag click goes first to the
 * listener passed in, then to every entry of the shared listeners list.
 */
package com.tech.bbs.ds.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.ds.base.BaseAdapter
import com.tech.bbs.ds.core.R

object TagManager {
    /**
     * This is the shared search term, and a null or empty value turns highlighting off.
     */
    var keyword: String? = null

    @JvmStatic
    fun highlightKeyword(tvContent: TextView, text: String?) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(keyword) && text!!.lowercase(java.util.Locale.getDefault())
                .contains(keyword!!.lowercase(java.util.Locale.getDefault()))
        ) {
            // Only the first match is colored; for text "Error error" with keyword "err", index is
            // 0 and end is 3, so only "Err" turns red.
            val index = text.indexOf(keyword!!, ignoreCase = true)
            // If the case-insensitive search finds no match, the method returns and the TextView
            // keeps its previous text.
            if (index == -1) return
            val start = index
            val end = index + keyword!!.length
            val beforeText = text.substring(0, start)
            val highlightedText = text.substring(start, end)
            val afterText = text.substring(end)
            // The text itself is HTML-escaped, so only the font tag is parsed.
            tvContent.text = Html.fromHtml(
                Html.escapeHtml(beforeText) + "<font color=#FF0000>" + Html.escapeHtml(highlightedText) + "</font>" + Html.escapeHtml(afterText)
            )
        } else {
            tvContent.text = text
        }
    }

    @JvmStatic
    fun renderTags(rv: RecyclerView, listener: BaseAdapter.ItemDataClickListener<String?>?, list: List<String>) {
        // An adapter stored on an earlier call is reused and only gets new items. The listener
        // argument is then not used again, so clicks keep going to the listener from the first
        // call.
        val tagObj = rv.getTag()
        if (tagObj is BaseAdapter<*>) {
            val typedAdapter = tagObj as BaseAdapter<String?>
            typedAdapter.updateItems(list)
            return
        }

        val adapter = object : BaseAdapter<String?>(R.layout.ds_adapter_tag, list) {
            override fun bindItem(holder: BaseViewHolder, item: String?) {
                holder.itemView.findViewById<TextView>(R.id.tv_tag)!!.text = item
            }
        }
        rv.setLayoutManager(LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false))
        rv.setAdapter(adapter)
        rv.setTag(adapter) // 缓存adapter，避免重复创建
        // Clicks are routed through notifyListeners, so the global listeners list receives them
        // too.
        adapter.setItemDataClickListner { data, pos ->
            notifyListeners(
                listener,
                data as String?,
                pos
            )
        }
    }


    @JvmStatic
    fun bindTags(rv: RecyclerView, listener: BaseAdapter.ItemDataClickListener<String?>?, vararg tag: String) {
        // This is the vararg form: bindTags(rv, l, "a", "b") renders two tags.
        renderTags(rv, listener, tag.toList())
    }

    // 监听器集合
    var listeners: MutableList<BaseAdapter.ItemDataClickListener<String?>> = mutableListOf()


    /**
     * The passed listener, if not null, runs before the global listeners, which run in the order
     * they were added.
     */
    private fun notifyListeners(listener: BaseAdapter.ItemDataClickListener<String?>?, data: String?, pos: Int) {
        listener?.onItemDataClick(data, pos)
        listeners.forEach {
            it.onItemDataClick(data, pos)
        }
    }

    /**
     * Maps an android.util.Log priority to one letter, and any unknown value falls back to "v".
     */
    fun logLevelName(level: Int): String {
        return when (level) {
            Log.VERBOSE -> "v"
            Log.DEBUG -> "d"
            Log.INFO -> "i"
            Log.WARN -> "w"
            Log.ERROR -> "e"
            Log.ASSERT -> "a"
            else -> "v"
        }
    }

    /**
     * The first argument is the keyword and the rest are searched ignoring case. For example,
     * ("ab", "xAB") gives true and ("", anything) gives true. Calling it with no arguments throws
     * an index error, which is caught, so the result is false.
     */
    fun containsKeyword(vararg msg: String): Boolean {
        try {
            val keyword = msg[0]
            if (TextUtils.isEmpty(keyword)) {
                return true
            }
            for (i in 1..<msg.size) {
                if (!TextUtils.isEmpty(msg[i]) && msg[i].lowercase(java.util.Locale.getDefault())
                        .contains(keyword.lowercase(java.util.Locale.getDefault()))
                ) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false

    }

    // Returns the elements of first followed by those of ss.
    fun concat(ss: Array<String>?, vararg first: String): Array<String> {
        val rest = ss ?: emptyArray()
        // copyOf pads the result to the combined length and arraycopy fills the tail;
        // concat(arrayOf("c"), "a", "b") gives [a, b, c].
        val result = java.util.Arrays.copyOf(first, first.size + rest.size)
        System.arraycopy(rest, 0, result, first.size, rest.size)
        return result
    }

    // No-op.
    fun showStackTrace(layout: DrawerLayout?, view: RecyclerView?, elements: Array<StackTraceElement>?) {
    }

    /**
     * Returns null, not an empty array, when the input is null or empty.
     */
    fun toStringArray(elements: Array<StackTraceElement>?): Array<String>? {
        if (elements != null && elements.isNotEmpty()) {
            return Array(elements.size) { elements[it].toString() }
        }
        return null
    }
}
