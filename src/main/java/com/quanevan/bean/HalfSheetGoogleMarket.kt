/*
 * Reads the half-sheet switch from the remote JSON config "matrix_Open_Half_Sheet_Google_Market".
 * create() returns a bean with isOpenHalfSheetGoogleMarket taken from that JSON, or a bean left at
 * false when the config is null, parsing throws, or the key is missing.
 */
package com.quanevan.bean

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.tech.android.util.GsonUtils
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.impl.ConfigManager

/**
 * 半屏弹窗引导去谷歌市场
 * businessName: matrix_Open_Half_Sheet_Google_Market
 */
@Keep
class HalfSheetGoogleMarket {

    var isOpenHalfSheetGoogleMarket: Boolean = false

    companion object {

        fun create(): HalfSheetGoogleMarket {
            val jsonConfig = ConfigManager.getInstance().getJsonConfig(
                "matrix_Open_Half_Sheet_Google_Market",
                null
            )
            try {
                if (jsonConfig != null) {
                    val jsonObject = GsonUtils.fromJson(jsonConfig, JsonObject::class.java)
                    val bean = HalfSheetGoogleMarket()
                    // A missing key or a null parse result leaves the flag false; an element that
                    // cannot be read as a boolean throws, and the catch falls back to the default
                    // bean.
                    bean.isOpenHalfSheetGoogleMarket =
                        jsonObject?.get("isOpenHalfSheetGoogleMarket")?.asBoolean ?: false
                    LogUtil.d("HalfSheetGoogleMarket", "create: $jsonConfig")
                    return bean
                }
            } catch (e: Exception) {
                LogUtil.e("HalfSheetGoogleMarket", "create error", e)
            }
            LogUtil.d("HalfSheetGoogleMarket", "create: null")
            return HalfSheetGoogleMarket()
        }

    }

}
