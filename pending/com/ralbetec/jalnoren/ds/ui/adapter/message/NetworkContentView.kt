/*
 * A custom RelativeLayout that inflates a name/content pair and fills both views through a small
 * cache of child lookups. Every constructor inflates the same layout into itself, so the cached
 * lookups always search that layout.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView

class NetworkContentView: RelativeLayout {

    constructor(context: Context): super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    private fun initView(context: Context) {
        View.inflate(context, R.layout.ds_adapter_network_content, this)
    }

    fun setNameAndContent(name: String?, content: String?) {
        (getViewById(R.id.tvName) as RedTextView).setText(name)
        (getViewById(R.id.tvContent) as RedTextView).setText(content)
    }

    fun clearCache() {
        viewCache.clear()
    }

    /**
     * Only views that were found are cached; a missing id is looked up again on each call. If
     * children are removed or replaced, clearCache must be called or stale views are returned.
     */
    fun getViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null)
                viewCache[id] = view
        }
        return view
    }
}
