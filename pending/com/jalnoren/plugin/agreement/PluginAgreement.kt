/*
 * Sets up the privacy agreement module. When the application is created, it builds the chap and
 * health agreement configs from the app and health info, initialises the agreement SDK with them,
 * and then passes the user-info switch to the agreement manager.
 */
package com.jalnoren.plugin.agreement

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleNames
import com.jalnoren.managers.UserInfoManager
import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.agreement.core.AgreementSdk
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager

class PluginAgreement (context: Context?) : AppModule<Any>(context) {


    override fun getModuleName(): String {
        return ModuleNames.Agreement
    }

    override fun desc(): String {
        return "隐私协议组件"
    }

    override fun getModuleImpl(): Any {
        return this
    }

    override fun onApplicationCreate() {
        super.onApplicationCreate()
        //通过如下方式获得chapConfig和healthConfig协议配置
        val chapConfig = AgreementConfig.ChapConfig(App.getAppInfo().getAppKey(),App.getAppInfo().getChannel(),App.getAppInfo().getLanguage())
        val healthConfig = AgreementConfig.HealthConfig(App.getHealthInfo().getTimeLimit(),App.getHealthInfo().getLanguage())
        // The trailing lambda passed with the config always returns true.
        AgreementSdk.init(AgreementConfig(chapConfig, healthConfig){
            true
        })
        // This runs after the agreement SDK init, so the manager gets the user-info flag only once
        // the SDK has been set up.
        AgreementManager.get().enableUserInfo(UserInfoManager.isUserInfoEnabled())
    }
}
