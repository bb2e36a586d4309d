/*
 * A custom RelativeLayout that inflates the network content layout into itself and shows a name
 * and content pair through setContent.
 */
package com.tech.bbs.ds.ui.adapter.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.tech.bbs.ds.core.databinding.DsAdapterNetworkContentBinding

class NetworkContentView : RelativeLayout {

    lateinit var binding: DsAdapterNetworkContentBinding

    constructor(context: Context) : super(context) {
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding(context)
    }

    /**
     * Every constructor calls this and attaches the inflated layout to this view, so the lateinit
     * binding is set before setContent or any outside access can use it.
     */
    private fun initBinding(context: Context) {
        binding = DsAdapterNetworkContentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setContent(name: String?, content: String?) {
        binding.tvName.text = name
        binding.tvContent.text = content
    }
}
