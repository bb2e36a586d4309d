/*
 * Inflates a network-error layout, then inflates exactly one of two ViewStubs chosen by the
 * default locale. The inland variant appears only for zh_CN, and the oversea variant for every
 * other locale. setOnClickListener repeats the same locale check to decide whether clicks go to
 * this whole view or only to the oversea button.
 */
package com.ralbetec.jalnoren.agreement.core.view

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import com.ralbetec.jalnoren.agreement.core.R
import com.taldavex.magina.autolayout.util.AutoLayoutUtil
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import java.util.Locale

/**
 * @Desc：异常页面
 */
class AgreementNetErrorView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AutoRelativeLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.agreement_net_error_view, this)

        val localeChina =  isChinaLocale()

        (if (localeChina) {
            findViewById(R.id.vsNetErrorInland)
        } else {
            findViewById(R.id.vsNetErrorOversea)
        } as ViewStub).inflate()

        // Only the oversea variant gets its iv_error layout adjusted, passing 70 in landscape and
        // 379 otherwise.
        if (!localeChina){
            // Without a configuration the layout is treated as landscape
            AutoLayoutUtil.setViewLayout(
                findViewById(R.id.iv_error),
                0f,
                0f,
                0f,
                if ((context?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_LANDSCAPE) == Configuration.ORIENTATION_LANDSCAPE) 70f else 379f,
                0f,
                0f)
        }
    }



    /**
     * Both language and country must match Locale.CHINA, so zh_TW or a bare zh locale counts as
     * oversea.
     */
    private fun isChinaLocale() = Locale.getDefault().run {
        TextUtils.equals(language, Locale.CHINA.language) && TextUtils.equals(country, Locale.CHINA.country)
    }


    /**
     * In the oversea case the listener attaches only to vClickBtn, so taps elsewhere on this view
     * are not handled.
     */
    override fun setOnClickListener(l: View.OnClickListener?){
        if (isChinaLocale()) {
            super.setOnClickListener(l)
        } else {
            findViewById<View>(R.id.vClickBtn).setOnClickListener(l)
        }
    }
}
