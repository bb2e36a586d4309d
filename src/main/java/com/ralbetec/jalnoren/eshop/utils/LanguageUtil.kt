/*
 * Reports whether the default locale's language code is "zh".
 */
package com.ralbetec.jalnoren.eshop.utils

import java.util.Locale

object LanguageUtil {

    fun isChineseLocale(): Boolean {

        return Locale.getDefault().language == "zh"
    }
}
