/*
 * Flattens a parsed Gson tree into a list of rows shown by a RecyclerView, each row holding its
 * key, value and depth. bindJson rebuilds the list with the root opened. toggle splices a
 * container's direct children in right after it, or removes the run of deeper rows that follows
 * it. The list stays in pre-order, so a row's visible descendants sit directly after it with
 * greater depth, which toggle's scan depends on.
 */
package com.tech.bbs.ds.utils.jsonrecyclerview.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.tech.bbs.ds.core.databinding.ItemJsonViewBinding
import com.tech.bbs.ds.utils.jsonrecyclerview.JsonRecyclerViewConstants

/**
 * Shows a JSON text as a tree, one row per value: objects and arrays open and close on tap, and
 * text that is not JSON is shown as a single value.
 */
class JSONRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    /**
     * key is the object field name, the array index as text, or null for the root; expanded says
     * whether the row's children are in rows right now.
     */
    private class Row(val key: String?, val value: JsonElement, val depth: Int) {
        var expanded = false
    }

    private val rows = mutableListOf<Row>()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = JsonAdapter()
    }

    /** Replaces the tree with the given JSON; the root starts open. */
    @SuppressLint("NotifyDataSetChanged")
    fun bindJson(json: String?) {
        rows.clear()
        // Text Gson cannot parse becomes a single string-primitive row instead of an exception.
        val root = try {
            JsonParser.parseString(json ?: "")
        } catch (e: Exception) {
            JsonPrimitive(json ?: "")
        }
        rows.add(Row(null, root, 0))
        if (root.isJsonObject || root.isJsonArray) {
            // Opening the root the same way toggle does, children placed after index 0 and the
            // flag set, lets a later tap collapse it correctly.
            rows.addAll(1, children(rows[0]))
            rows[0].expanded = true
        }
        adapter?.notifyDataSetChanged()
    }

    private fun children(row: Row): List<Row> {
        val value = row.value
        return when {
            value.isJsonObject -> value.asJsonObject.entrySet().map { Row(it.key, it.value, row.depth + 1) }
            value.isJsonArray -> value.asJsonArray.mapIndexed { i, e -> Row(i.toString(), e, row.depth + 1) }
            else -> emptyList()
        }
    }

    private fun toggle(position: Int) {
        val row = rows.getOrNull(position) ?: return
        if (row.expanded) {
            // Example: collapsing row 2 at depth 1, with rows 3 to 5 at depth 2 and row 6 at depth
            // 1, stops end at 6, removes rows 3 to 5 and reports three removals. Open
            // grandchildren go too.
            var end = position + 1
            while (end < rows.size && rows[end].depth > row.depth) end++
            rows.subList(position + 1, end).clear()
            row.expanded = false
            adapter?.notifyItemRangeRemoved(position + 1, end - position - 1)
        } else {
            // Only direct children are added, each new Row closed, so a subtree that was open
            // before a collapse comes back closed.
            val children = children(row)
            rows.addAll(position + 1, children)
            row.expanded = true
            adapter?.notifyItemRangeInserted(position + 1, children.size)
        }
        // The tapped row is rebound so its brace text and arrow rotation follow the new state.
        adapter?.notifyItemChanged(position)
    }

    private inner class JsonAdapter : Adapter<JsonHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JsonHolder {
            return JsonHolder(ItemJsonViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: JsonHolder, position: Int) {
            val row = rows[position]
            val value = row.value
            val container = value.isJsonObject || value.isJsonArray
            val b = holder.binding
            // The indent is 24 raw pixels per level, not dp, so depth 3 gives 72 px whatever the
            // screen density.
            b.root.setPadding(row.depth * 24, 0, 0, 0)
            b.tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, JsonRecyclerViewConstants.DEFAULT_SIZE)
            b.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, JsonRecyclerViewConstants.DEFAULT_SIZE)
            b.tvLeft.text = if (row.key == null) "" else "\"${row.key}\":"
            b.tvRight.text = when {
                value.isJsonObject -> if (row.expanded) "{" else "{...} ${value.asJsonObject.size()}"
                value.isJsonArray -> if (row.expanded) "[" else "[...] ${value.asJsonArray.size()}"
                value.isJsonNull -> "null"
                else -> value.toString()
            }
            b.ivIcon.visibility = if (container) View.VISIBLE else View.INVISIBLE
            b.ivIcon.rotation = if (row.expanded) 90f else 0f
            // The position is read at tap time because inserts and removals shift rows after
            // binding. NO_POSITION makes getOrNull return null, so toggle does nothing. A
            // non-container sets null, so a recycled holder loses an old listener.
            b.root.setOnClickListener(if (container) View.OnClickListener { toggle(holder.bindingAdapterPosition) } else null)
        }

        override fun getItemCount(): Int = rows.size
    }

    private class JsonHolder(val binding: ItemJsonViewBinding) : ViewHolder(binding.root)
}
