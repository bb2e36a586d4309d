package com.ralbetec.jalnoren.ds.ui.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ralbetec.jalnoren.ds.DsConfig
import com.ralbetec.jalnoren.ds.manager.DsSettings
import com.ralbetec.jalnoren.ds.ui.adapter.LabelAdapter

class RedTextView : AppCompatTextView {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Highlights the titles of selected labels in red
    override fun setText(text: CharSequence, type: BufferType) {
        // Colouring only applies when the setting is on and there is text to search.
        if (DsSettings.settings.isRedTextEnabled && !text.isNullOrEmpty()) {
            var target = text.toString()
            for (item in DsConfig.config.labels) {
                if (item.isSelected) {
                    item.title?.let {
                        // Matching ignores case, and the inserted text uses the label's own
                        // casing.
                        target = target.replace(it, "<font color=#FF0000>${it}</font>", true)
                    }
                }
            }
            // HTML is parsed only when a title matched. Unmatched text is set as plain text, so
            // characters like '<' stay literal.
            if (target != text.toString()) {
                super.setText(Html.fromHtml(target), type)
            } else {
                super.setText(text, type)
            }
        } else {
            super.setText(text, type)
        }
    }

    fun clearViews() {
        viewCache.clear()
    }

    private fun findViewCached(id: Int): View? {
        return viewCache[id] ?: findViewById<View?>(id)?.also {
            viewCache[id] = it
        }
    }
}
