/*
 * Shows a native ad's developer details in six text views. init inflates the layout into this
 * FrameLayout, applies scaled left and top padding and hides the view. Each text view is looked up
 * lazily on first access, after the layout has been inflated.
 */
package com.jalnoren.plugin.adbase.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.quanevan.plugin.adbase.R
import com.taldavex.magina.autolayout.AutoLayout

/**
 * 原生广告开发者信息自定义View
 */
class AdInfoDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * findViewById runs once, on first access; later reads return the cached view.
     */
    val tvDescTitle: TextView by lazy {
        findViewById(R.id.tv_desc_title)
    }

    val tvDescCompany: TextView by lazy {
        findViewById(R.id.tv_desc_company)
    }

    val tvDescVersion: TextView by lazy {
        findViewById(R.id.tv_desc_version)
    }

    val tvDescPrivacy: TextView by lazy {
        findViewById(R.id.tv_desc_privacy)
    }

    val tvDescPermission: TextView by lazy {
        findViewById(R.id.tv_desc_permission)
    }

    val tvDescFunction: TextView by lazy {
        findViewById(R.id.tv_desc_function)
    }

    init {
        View.inflate(context, R.layout.adbase_native_description, this)
        // The 18 left and 22 top are scaled by AutoLayout.getScale(); for example, a scale of 2.0
        // gives 36 and 44 pixels. Right and bottom padding stay 0.
        setPadding(
            (AutoLayout.getScale() * 18).toInt(),
            (AutoLayout.getScale() * 22).toInt(),
            0,
            0
        )
        // Starts hidden until a caller makes it visible.
        visibility = View.GONE
    }
}
