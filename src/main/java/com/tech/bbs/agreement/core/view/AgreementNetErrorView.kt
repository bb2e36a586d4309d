/*
 * Builds a network-error page whose layout depends on the default locale. For language zh with
 * country CN it inflates one stub; otherwise it inflates another stub, whose error image gets an
 * offset of 70 through LegacyAutoLayout in landscape and 379 otherwise. Click handling follows the
 * same split: the whole view receives the listener for China, and only the vClickBtn child
 * receives it elsewhere.
 */
package com.tech.bbs.agreement.core.view

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import com.quanevan.plugin.agreement.R
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import java.util.Locale

/**
 * 网络不可用异常页.
 */
class AgreementNetErrorView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AutoRelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.agreement_net_error_view, this)
        val isInland = isChineseLocale()
        if (isInland) {
            val viewStub = findViewById<ViewStub>(R.id.vsNetErrorInland)!!
            viewStub.inflate()
        } else {
            val viewStub = findViewById<ViewStub>(R.id.vsNetErrorOversea)!!
            viewStub.inflate()
            val orientation =
                context?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_LANDSCAPE
            val ivError = findViewById<View>(R.id.iv_error)!!
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LegacyAutoLayout.setRelativeParamsWithUnit(ivError, 0f, 0f, 0f, 70f, 0f, 0f)
            } else {
                LegacyAutoLayout.setRelativeParamsWithUnit(ivError, 0f, 0f, 0f, 379f, 0f, 0f)
            }
        }
    }

    /**
     * Both language and country must match, so zh_TW or a bare zh locale counts as overseas.
     */
    private fun isChineseLocale(): Boolean {
        val systemLocale = Locale.getDefault()
        val isChineseLocale =
            TextUtils.equals(Locale.CHINA.language, systemLocale.language) && TextUtils.equals(Locale.CHINA.country, systemLocale.country)
        return isChineseLocale
    }

    /**
     * The locale is checked again at this call, and overseas the listener goes to the button, so
     * the page itself gets no listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        val isInland = isChineseLocale()
        if (isInland) {
            super.setOnClickListener(l)
        } else {
            findViewById<View>(R.id.vClickBtn)!!.setOnClickListener(l)
        }
    }

}
