/*
 * Reads the config entry matrix_Ad_First_Preload into a FirstPreloadBean through ConfigManager and
 * logs what came back. When nothing is returned, it falls back to a new instance whose flag is
 * false, so loadConfig never returns null.
 */
package com.quanevan.plugin.adbase.bean

import androidx.annotation.Keep
import com.tech.android.util.GsonUtils
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.impl.ConfigManager

@Keep
class FirstPreloadBean {
    var isGameDecisionAdFirstPreLoad: Boolean = false// 是否开启弹屏广告首次预加载


    companion object {
         fun loadConfig(): FirstPreloadBean {
            val keyName = "matrix_Ad_First_Preload"
            val config = ConfigManager.getInstance().getConfig(keyName, null, FirstPreloadBean::class.java)
            return if(config != null){
                LogUtil.d("FirstPreloadBean", "create: ${GsonUtils.toJson(config)}")
                config
            }else{
                // config is null in this branch, so the log line records the fallback to defaults.
                LogUtil.d("FirstPreloadBean", "create: $config")
                FirstPreloadBean()
            }
        }
    }


}
