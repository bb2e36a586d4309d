/*
 * Holds the remote "matrix_Remove_Ad_Entry" config for the remove-ad entry points: reward,
 * post-interstitial dialog, banner, welcome screen and unlock-all, each a nested class with its
 * own defaults. create() asks ConfigManager for it, passing a fresh bean as the default, and casts
 * the result. ShowType lists the pages an entry can open and maps each to a display label.
 */
package com.quanevan.bean

import androidx.annotation.IntDef
import com.tech.bbs.baseservice.impl.ConfigManager

class RemoveAdEntryConfigBean {

    /**
     * 奖励看广告免广
     */
    var rewardRemoveAd: RewardRemoveAd? = null

    /**
     * 插屏弹窗
     */
    var insertAfterDialog: InsertAfterDialog? = null

    /**
     * Banner 入口
     */
    var bannerRight: BannerRight? = null

    /**
     * 开屏入口
     */
    var welcomeRight: WelcomeRight? = null

    /**
     * 解锁所有
     */
    var unlockAllDialog: UnlockAllDialog? = null

    class RewardRemoveAd {
        var isShow = false

        /**
         * 累计广告次数
         */
        var cumulativeNum = 2

        /**
         * 免广时间
         */
        var exemptTime = 10
    }

    class InsertAfterDialog {
        var isShow = false

        /**
         * 展示限制次数
         */
        var showLimit = 0

        var dialogImage: String? = ""

        @ShowType
        var showType: Int = ShowType.DIALOG

    }

    class UnlockAllDialog {
        var isShow = false
    }

    class BannerRight {
        /**
         * Banner and welcome entries default to shown, while the reward, post-interstitial and
         * unlock-all sections default to hidden until the config sets isShow.
         */
        var isShow = true//默认展示

        var entryImage: String? = ""

        @ShowType
        var showType = ShowType.DIALOG
    }

    class WelcomeRight {
        var isShow = true//默认展示

        var entryImage: String? = ""

        @ShowType
        var showType = ShowType.DIALOG

    }

    /**
     * SOURCE retention makes the IntDef a compile-time lint check only; at runtime showType is a
     * plain Int, so any other value reaches mapTag's else branch.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(ShowType.DIALOG, ShowType.SHOP, ShowType.SUBSCRIPTION)
    annotation class ShowType {
        companion object {

            const val DIALOG: Int = 100

            const val SHOP: Int = 200

            const val SUBSCRIPTION: Int = 300

            /**
             * Example: mapTag(200) returns "内购商城", while 150 falls to "其他".
             */
            fun mapTag(@ShowType showType: Int): String {
                return when (showType) {
                    DIALOG -> "弹窗"

                    SHOP -> "内购商城"

                    SUBSCRIPTION -> "订阅页面"

                    else -> "其他"
                }
            }
        }
    }

    companion object {
        /**
         * All five sections of a fresh bean are null, so callers must null-check each one; the
         * cast throws if getConfig returns null or another type.
         */
        fun create(): RemoveAdEntryConfigBean {
            val removeAdEntryConfigBean = ConfigManager.getInstance().getConfig(
                "matrix_Remove_Ad_Entry",
                RemoveAdEntryConfigBean(),
                RemoveAdEntryConfigBean::class.java
            )
            return removeAdEntryConfigBean as RemoveAdEntryConfigBean
        }
    }
}
