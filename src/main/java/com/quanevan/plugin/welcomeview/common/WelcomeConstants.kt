/*
 * Holds the welcome module's shared constants: scene-type codes, its log tag, fixed JSON request
 * bodies that each name a business code, and a volume limit.
 */
package com.quanevan.plugin.welcomeview.common

class WelcomeConstants {
    companion object {
        /**
         * 欢迎页场景类型
         */
        const val TYPE_1 = 1

        const val TYPE_2 = 2

        /**
         * 欢迎页场景3：从其他模块切换进游戏世界app
         */
        const val TYPE_3 = 3

        const val TYPE_4 = 4

        const val TYPE_5 = 5

        const val MODULE_TAG = "WelcomeView"

        /**
         * Each BUSINESS_CODE_n_PARAMS is a ready JSON object string whose businessCode is the
         * digit in its name.
         */
        const val BUSINESS_CODE_5_PARAMS = "{\"businessCode\":\"5\"}"

        const val BUSINESS_CODE_1_PARAMS = "{\"businessCode\":\"1\"}"

        const val BUSINESS_CODE_3_PARAMS = "{\"businessCode\":\"3\"}"

        const val BUSINESS_CODE_8_PARAMS = "{\"businessCode\":\"8\"}"

        /**
         * 音量/声音 相关
         */
        const val MAX_VOLUME_LEVEL = 16

    }
}
