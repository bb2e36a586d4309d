/*
 * A TextView that keeps its text on one line, scrolls it as a marquee, and caches lookups by id in
 * viewCache.
 */
package com.ralbetec.jalnoren.autolayout.extensions.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.taldavex.magina.autolayout.widget.AutoTextView

class BBMarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AutoTextView(context, attrs) {

    /**
     * Always reporting focus keeps the marquee running, because TextView only animates a marquee
     * while it is focused or selected.
     */
    override fun isFocused(): Boolean = true

    init {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isSingleLine = true
        // -1 repeats the marquee without end.
        marqueeRepeatLimit = -1
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    open fun clearCache() {
        viewCache.clear()
    }

    /**
     * 内部维护一个缓存map，缓存子View(弱点：子View要求静态且Id不变，否则会操作错误)
     *
     * @param resId 布局Id
     * @return View
     */
    open fun findCachedView(resId: Int): View? {
        var view = viewCache.get(resId)
        if (view == null) {
            // Only non-null results are cached, so an id that is not found is searched again on
            // every call.
            view = super.findViewById(resId)
            if (view != null) {
                viewCache.put(resId, view)
            }
        }
        return view
    }


}
