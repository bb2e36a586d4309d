/*
 * A removable key/value input row: the key is the hint of a text input layout, and the value is
 * its editable text. getContent writes the row as one "key":"value" fragment, and setContent
 * parses such a fragment back in. funClose receives this layout when the close icon is tapped, and
 * funChange runs on each editor action.
 */
package com.ralbetec.jalnoren.ds.ui.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralbetec.jalnoren.ds.R

class FieldLayout(
    context: Context?,
    var key: String,
    value: String,
    funChange: () -> Unit,
    funClose: (View) -> Unit
) : LinearLayout(context) {
    /**
     * Maps view ids to found children; only non-null lookups are stored, so a missing id is
     * searched again on every call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        // Must run before any lookup, because the children only exist once the layout is inflated
        // into this view.
        inflate(context, R.layout.ds_layout_field, this)
        (findViewCached(R.id.tilView) as TextInputLayout).hint = key
        (findViewCached(R.id.tieView) as TextInputEditText).setText(value)
        (findViewCached(R.id.ivClose) as ImageView).setOnClickListener {
            funClose(this)
        }
        (findViewCached(R.id.tieView) as TextInputEditText).setOnEditorActionListener { _, _, _ ->
            funChange()
            // Returning false leaves the editor action unconsumed, so its default handling still
            // runs after funChange.
            return@setOnEditorActionListener false
        }
    }

    /**
     * Accepts exactly one colon. For example, "\"name\":\"Bob\"" gives key name and value Bob.
     * Empty input, or a value such as "a":"b:c" that splits into three parts, changes nothing.
     */
    fun setContent(content: String) {
        if (content.isEmpty()) {
            return
        }
        val fields = content.split(":")
        if (fields.size != 2) {
            return
        }
        val k = fields[0].replace("\"", "")
        val v = fields[1].replace("\"", "")
        key = k
        (findViewCached(R.id.tilView) as TextInputLayout).hint = k
        (findViewCached(R.id.tieView) as TextInputEditText).setText(v)
    }

    /**
     * Drops only the cached references; the next lookup calls findViewById again.
     */
    fun clearViews() {
        viewCache.clear()
    }

    fun getContent(): String {
        // Key id and text 7 give "id":"7". Because setContent strips every quote and splits on
        // colons, only values without those characters survive a round trip.
        return "\"" + key + "\":\"" + (findViewCached(R.id.tieView) as TextInputEditText).text + "\""
    }

    private fun findViewCached(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

}
