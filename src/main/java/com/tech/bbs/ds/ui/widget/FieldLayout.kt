/*
 * A single key and value editor row. The key shows as the field's hint, and content reads or
 * writes the pair as a quoted key:value string.
 */
package com.tech.bbs.ds.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tech.bbs.ds.core.databinding.DsLayoutFieldBinding

class FieldLayout(
    context: Context?,
    key: String,
    value: String,
    funChange: () -> Unit,
    funClose: (View) -> Unit
) : LinearLayout(context) {

    var key = key
    var binding: DsLayoutFieldBinding =
        DsLayoutFieldBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The getter gives "key":"text", e.g. "host":"a".
     */
    var content: String
        get() = "\"$key\":\"${binding.tieView.text}\""
        set(value) {
            // The text must split into exactly two parts on a colon, so a value that contains a
            // colon is ignored. Every quote is stripped before the key, hint and text are updated.
            if (value.isEmpty()) return
            val contentPairs = value.split(":")
            if (contentPairs.size != 2) return

            val key = contentPairs[0].replace("\"", "")
            val value = contentPairs[1].replace("\"", "")

            this.key = key
            binding.tilView.hint = key
            binding.tieView.setText(value)
        }

    init {
        binding.tilView.hint = key
        binding.tieView.setText(value)
        binding.ivClose.setOnClickListener { funClose(this) }
        binding.tieView.setOnEditorActionListener { _, actionId, event ->
            funChange()

            false
        }
    }

}
