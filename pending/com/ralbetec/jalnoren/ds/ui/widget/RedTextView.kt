/*
 * A text view that, while the red-text setting is on, turns every case-insensitive occurrence of
 * each selected label's title red. It overrides the setText overload that plain
 * setText(CharSequence) also reaches, so each new text is checked. It keeps the original text when
 * nothing matched.
 */
package com.ralbetec.jalnoren.ds.ui.widget

import android.content.Context
import android.text.Html
import android.text.TextUtils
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
        // The setting and labels are read on each call, so a change applies from the next setText
        // onward.
        if (DsSettings.settings.isRedTextEnabled && !text.isNullOrEmpty()) {
            // The text is HTML-escaped, so only the font tags added below are parsed as markup.
            val plain = TextUtils.htmlEncode(text.toString())
            var target = plain
            for (item in DsConfig.config.labels) {
                if (item.isSelected) {
                    // Titles are encoded the same way as the text, so a title containing "&"
                    // matches the escaped "&amp;" in plain.
                    item.title?.let { TextUtils.htmlEncode(it) }?.let {
                        // Matching ignores case, but the inserted text is the title itself. Text
                        // "Tom & Jerry" with title "jerry" becomes "Tom &amp; <font
                        // color=#FF0000>jerry</font>".
                        target = target.replace(it, "<font color=#FF0000>${it}</font>", true)
                    }
                }
            }
            // An unchanged string means no title matched. The original CharSequence, with any
            // spans it carries, is then kept and no HTML parse happens.
            if (target != plain) {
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
