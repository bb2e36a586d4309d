/*
 * Holds the remove-ad entry configuration as nullable sections, each with its own show flag and
 * defaults. create() asks ConfigManager for the config stored under one key, passing a new default
 * instance and this class. The ShowType codes are the values the showType fields hold.
 */
package com.jalnoren.bean

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

class RemoveAdEntryConfigBean {

    var bannerRight: BannerRight? = null

    var insertAfterDialog: InsertAfterDialog? = null

    var rewardRemoveAd: RewardRemoveAd? = null

    var unlockAllDialog: UnlockAllDialog? = null

    var welcomeRight: WelcomeRight? = null


    class UnlockAllDialog {
        var isShow = false
    }

    class InsertAfterDialog {
        var isShow = false
        var showLimit = 0
        @ShowType var showType = ShowType.DIALOG
        var dialogImage: String? = ""
    }

    class BannerRight {
        var isShow = true
        @ShowType var showType = ShowType.DIALOG
        var entryImage: String? = ""
    }

    class RewardRemoveAd {
        var isShow = false
        var cumulativeNum = 2
        var exemptTime = 10
    }

    class WelcomeRight {
        var isShow = true
        @ShowType var showType = ShowType.DIALOG
        var entryImage: String? = ""
    }

    /**
     * Because retention is SOURCE, this annotation only marks which Int fields take these codes
     * and has no effect at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ShowType {
        companion object {
            const val DIALOG = 100
            const val SHOP = 200
            const val SUBSCRIPTION = 300

            /**
             * Maps a code to a display label. Any unlisted value, such as 0, gets the catch-all
             * label.
             */
            fun mapTag(type: Int): String {
                return when (type) {
                    DIALOG -> "弹窗"
                    SHOP -> "内购商城"
                    SUBSCRIPTION -> "订阅页面"
                    else -> "其他"
                }
            }
        }

    }

    companion object {

        fun create(): RemoveAdEntryConfigBean {
            return ConfigManager.getInstance().getConfig("matrix_Remove_Ad_Entry", RemoveAdEntryConfigBean(), RemoveAdEntryConfigBean::class.java)
        }
    }

}
