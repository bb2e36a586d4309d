/*
 * A menu row whose icon and title can come from the custom XML attributes dsIconRes and
 * dsTitleText.
 */
package com.tech.bbs.ds.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsIconMenuLayoutBinding

class IconMenuLayout(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var binding: DsIconMenuLayoutBinding =
        DsIconMenuLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The typed array is recycled before the values are used. A missing icon (id 0) or a
        // missing title leaves the inflated layout's defaults in place.
        context.obtainStyledAttributes(attrs, R.styleable.IconMenuLayout).apply {
            val iconRes = getResourceId(R.styleable.IconMenuLayout_dsIconRes, 0)
            val titleText = getString(R.styleable.IconMenuLayout_dsTitleText)
            recycle()

            if (iconRes != 0) binding.ivIcon.setImageResource(iconRes)
            titleText?.let { binding.tvName.text = it }
        }
    }
}
