/*
 * Holds shared UI helpers: red highlighting of the first case-insensitive match of a shared
 * keyword, binding a horizontal row of tags to a RecyclerView, and small string, array and level
 * utilities. The keyword field is shared state that highlightKeyword reads on each call. Tag lists
 * keep their adapter in the RecyclerView's tag, so later binds only replace the data. Every tag
 * click goes first to the caller's listener and then to each entry in globalListeners.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.text.Html
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.base.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView
import java.util.Locale

object TagManager {

    /**
     * A null or empty keyword makes highlightKeyword show the content as plain text.
     */
    var keyword: String? = null

    // 根据关键字 高亮显示
    @JvmStatic
    fun highlightKeyword(tvContent: TextView, content: String?) {
        val kw = keyword
        if (content.isNullOrEmpty() || kw.isNullOrEmpty() || !content.lowercase(Locale.getDefault()).contains(kw.lowercase(Locale.getDefault()))) {
            tvContent.text = content
            return
        }

        // The search ignores case so the match lines up with the lowercase check above and keeps
        // the content's own casing.
        val index = content.indexOf(kw, ignoreCase = true)
        if (index == -1) {
            return
        }
        // Only the first match is wrapped in red, e.g. content "Error in error" with keyword "err"
        // gives "<font>Err</font>or in error". The content itself is HTML-escaped before
        // Html.fromHtml.
        content.substring(index, index + kw.length).also {
            tvContent.text = Html.fromHtml(
                Html.escapeHtml(content.substring(0, index))
                    .plus("<font color=#FF0000>")
                    .plus(Html.escapeHtml(it))
                    .plus("</font>")
                    .plus(Html.escapeHtml(content.substring(index + kw.length)))
            )
        }
    }

    @JvmStatic
    fun bindTagList(rv: RecyclerView, listener: BaseAdapter.ItemDataClickListener<String>?, list: List<String>) {
        // The adapter is cached in the view's tag. Only the first call builds it and captures the
        // listener, so a listener passed on a later call is not used.
        val adapter = rv.tag as? BaseAdapter<*>
        if (adapter == null) {
            val adapter = object : BaseAdapter<String>(R.layout.ds_adapter_tag, list) {
                override fun convert(holder: BaseViewHolder, item: String?) {
                    holder.itemView.findViewById<RedTextView>(R.id.tv_tag).text = item
                }

            }
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            rv.adapter = adapter
            rv.tag = adapter

            adapter.setItemDataClickListner { o, position ->
                notifyItemClick(listener, o, position)
            }
        } else {
            (adapter as BaseAdapter<String>).data = list
        }
    }

    /**
     * Receives every tag click from every list bound here, after that list's own listener.
     */
    var globalListeners: MutableList<BaseAdapter.ItemDataClickListener<String>> = mutableListOf()

    private fun notifyItemClick(listener: BaseAdapter.ItemDataClickListener<String>?, s: String, i: Int) {
        listener?.onItemDataClick(s, i)
        globalListeners.forEach {
            it.onItemDataClick(s, i)
        }
    }

    @JvmStatic
    fun bindTags(rv: RecyclerView, listener: BaseAdapter.ItemDataClickListener<String>?, vararg tag: String) {
        bindTagList(rv, listener, tag.toList())
    }

    /**
     * The vararg values come first: concatArrays(arrayOf("c"), "a", "b") gives ["a", "b", "c"]. A
     * null second adds nothing.
     */
    fun concatArrays(second: Array<String>?, vararg first: String): Array<String> {
        return first.plus(second ?: emptyArray())
    }

    /**
     * Returns null for a null or empty array; otherwise returns one toString line per frame, in
     * the same order.
     */
    fun stackTraceToStrings(stackTraceElements: Array<StackTraceElement>?): Array<String>? {
        if (stackTraceElements == null || stackTraceElements.isEmpty()) {
            return null
        }
        val size = stackTraceElements.size
        val arr = Array<String>(size) {
            stackTraceElements[it].toString()
        }
        return arr
    }

    // msg[0] 为关键字，其余元素中任一包含该关键字（忽略大小写）即返回 true
    fun containsKeyword(vararg msg: String): Boolean {
        // With no arguments, msg[0] throws. The exception is caught, printed and the call returns
        // false.
        try {
            val kw = msg[0]
            // An empty keyword matches everything, so containsKeyword("", "x") is true.
            if (kw.isEmpty()) {
                return true
            }
            for (index in 1 until msg.size) {
                val item = msg[index]
                if (item.isEmpty()) {
                    continue
                }
                // For example, containsKeyword("ERR", "ok", "an error") lowercases both sides and
                // returns true on the third argument.
                if (item.lowercase(Locale.getDefault()).contains(kw.lowercase(Locale.getDefault()))) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Maps LEVEL_DEBUG..LEVEL_ASSERT (3 to 7) to d, i, w, e and a. Any other value, such as 2,
     * gives "v".
     */
    fun levelToLetter(type: Int): String {
        return when (type) {
            LEVEL_DEBUG -> "d"
            LEVEL_INFO -> "i"
            LEVEL_WARN -> "w"
            LEVEL_ERROR -> "e"
            LEVEL_ASSERT -> "a"
            else -> "v"
        }
    }

    /**
     * Ignores all three arguments and returns at once.
     */
    fun noOp(
        drawerLayout: DrawerLayout?,
        rvStackTrace: RecyclerView?,
        stackTraceElements: Array<StackTraceElement>?
    ) {
    }
}

/**
 * 调试
 */
internal const val LEVEL_DEBUG = 3

/**
 * 信息
 */
internal const val LEVEL_INFO = 4

/**
 * 警告
 */
internal const val LEVEL_WARN = 5

/**
 * 错误
 */
internal const val LEVEL_ERROR = 6

/**
 * 断言
 */
internal const val LEVEL_ASSERT = 7
