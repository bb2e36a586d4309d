/*
 * When ExpandState reports expanded, it HTML-escapes the incoming text, wraps matches of each
 * selected label's escaped name in a red font tag, and shows the parsed HTML. If the state is
 * collapsed, the text is empty, or no label matched, the text is set unchanged.
 */
package com.tech.bbs.ds.ui.widget

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.tech.bbs.ds.DebugInfoManager
import com.tech.bbs.ds.manager.ExpandState

/**
 * Description: 将选中标签的文字标红显示
 */
class RedTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    override fun setText(text: CharSequence, type: TextView.BufferType) {
        if (!ExpandState.instance.isExpanded || text.isEmpty()) {
            super.setText(text, type)
            return
        }
        // The text is HTML-escaped, so only the font tags added below are parsed as markup.
        val plain = TextUtils.htmlEncode(text.toString())
        var content = plain
        val labelItems = DebugInfoManager.getLabelItems()
        for (item in labelItems) {
            if (item.isSelected) {
                val displayName = item.name?.let { TextUtils.htmlEncode(it) }
                if (displayName != null) {
                    // The match ignores case but is replaced with the label's own spelling, so
                    // "Error" in the text becomes a red "error" when the label is "error".
                    content = content.replace(displayName, "<font color=#FF0000>$displayName</font>", true)
                }
            }
        }
        // Unchanged content means no label matched, so the original text is kept.
        if(content != plain) {
            super.setText(Html.fromHtml(content), type)
        }else{
            super.setText(text, type)
        }
    }
}
