/*
 * Static helpers for advertisement code: readable names for ad type ids, string truncation and
 * fallback, releasing audio by id, styling an ad tag label, and deciding whether the game layer
 * starts ad preloading. The helpers share no state. showAdTipText reads NativeAdManager's UTM
 * parameters, and shouldPreloadGameLayer reads the app type and FirstPreloadBean's config.
 */
package com.quanevan.plugin.adbase.utils

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.quanevan.plugin.adbase.NativeAdManager
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.bean.FirstPreloadBean
import com.quanevan.utils.AppLog
import com.quanevan.utils.AppTypeUtil
import com.quanevan.utils.UIUtil2
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.ad.apibase.util.AudioHelper
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder

class AdUtils {
    companion object {


        /**
         * Maps a known ad type id to its label; null or an unlisted id gives an empty string.
         */
        fun getAdTypeName(adId: Int?): String {
            return when (adId) {
                17 -> "Banner"
                70 -> "BANNER_SPLASH"
                21 -> "INTERSTITIAL"
                23 -> "REWARD_VIDEO"
                10 -> "Rest"
                5 -> "WelcomeActivity"
                80 -> "IMMERSIVE"
                2 -> "SHUT_DOWN"
                else -> ""
            }
        }
        /**
         * 截取字符串
         * @param input 原始字符串
         * @return 截取后的字符串
         */
        fun truncate(input: String?): String {
            // For example, "abcdefghijkl" becomes "abcdefghij...".
            return truncateWithEllipsis(input, 10)
        }

        /**
         * 截取字符串并添加省略号
         * @param input 原始字符串
         * @param maxLength 最大长度
         * @return 截取后的字符串
         */
        fun truncateWithEllipsis(input: String?, maxLength: Int): String {
            if (input.isNullOrEmpty()) {
                return ""
            }
            return if (input.length > maxLength) {
                input.substring(0, maxLength) + "..."
            } else {
                input
            }
        }

        /**
         * 获取非空字符串
         * @param preferred 首选字符串
         * @param fallback 备选字符串
         * @return 第一个非空字符串，如果都为空则返回空字符串
         */
        fun firstNonEmpty(preferred: String?, fallback: String?): String {
            return when {
                !preferred.isNullOrEmpty() -> preferred
                !fallback.isNullOrEmpty() -> fallback
                else -> ""
            }
        }

        /**
         * The id is converted to a string to form the AudioHelper key.
         */
        fun releaseAudio(id: Int) {
            AudioHelper.getDefault().release("$id")
        }

        /**
         * 显示角标
         */
        fun showAdTipText(adTipTextView: TextView) {
            val adTipText = NativeAdManager.getInstance().getUtmParams()["adTagText"]
            if (TextUtils.isEmpty(adTipText)) {
                return
            }
            // Design-unit width grows with character count: two characters give 24 + 52 = 76,
            // which scaleToPx then converts to pixels.
            val adTipTextWidth = 24f + 26f * adTipText!!.length
            adTipTextView.visibility = View.VISIBLE
            adTipTextView.gravity = Gravity.CENTER
            adTipTextView.text = adTipText
            val laud = LegacyAutoLayout
            adTipTextView.width = laud.scaleToPx(adTipTextWidth)
            adTipTextView.height = laud.scaleToPx(39f)
            laud.setTextSizeWithUnit(adTipTextView, 27)
            adTipTextView.setTextColor(UIUtil2.getColor(R.color.white))
            ShapeBuilder.create().solidColor(R.color.black15)
                    .cornerRadius(5f).applyTo(adTipTextView)
        }

        /**
         * 是否由游戏层控制广告预加载
         */
        fun shouldPreloadGameLayer(): Boolean {
            if (AppTypeUtil.isGameWorldApp()) {
                AppLog.info("创意世界，直接走游戏层触发")
                return true
            }

            var gameDecisionAdFirstPreLoad = FirstPreloadBean.loadConfig().isGameDecisionAdFirstPreLoad
            if (gameDecisionAdFirstPreLoad) {
                AppLog.info("manager，后台配置游戏层控制广告预加载")
                return true
            }
            return false
        }
    }
}
