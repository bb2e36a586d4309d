/*
 * Connects the subscription feature to the app's module system and guards the way into the
 * subscription page. initSDK starts the account SDK with the app id. afterSDKInit hands one
 * concrete implementation per role to SubscribeManager and then calls build. toSubscribe opens the
 * page through SubscribeManager, but only when the network is up or product data is already
 * cached.
 */
package com.jalnoren.plugin.subscribe

import android.app.Activity
import android.content.Context
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleConstants
import com.jalnoren.plugin.subscribe.impl.BusinessImpl
import com.jalnoren.plugin.subscribe.impl.RewardVideoImpl
import com.jalnoren.plugin.subscribe.impl.UiImpl
import com.jalnoren.plugins.interfaces.ISubscribeModule
import com.jalnoren.utils.NetStatus
import com.jalnoren.utils.ToastUtil
import com.ralbetec.android.account.base.AccountSdk
import com.ralbetec.jalnoren.base.AppContextHolder
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.manager.SubscribeAnalysisManger
import com.ralbetec.jalnoren.subscribe.manager.SubscribeManager
import java.util.ArrayList

/**
 * 描述：订阅模块
 */

class PluginSubscribe(context: Context?) : AppModule<ISubscribeModule>(context), ISubscribeModule {

    override fun afterSDKInit() {
        super.afterSDKInit()
        // build must stay at the end of the chain: it throws IllegalArgumentException when
        // SubscribeDialogHelper has no default banners, and its message ties those banners to the
        // ISubscribeUi implementation passed in setUiImpl.
        SubscribeManager.setBusinessImpl(BusinessImpl())
            .setPayImpl(com.jalnoren.plugin.subscribe.impl.PayImpl())
            .setWebAgreementImpl(com.jalnoren.plugin.subscribe.impl.WebAgreementImpl())
            .setUiImpl(UiImpl())
            .setSoundImpl(com.jalnoren.plugin.subscribe.impl.SoundImpl())
            .setRewardVideoImpl(RewardVideoImpl())
            .build()
    }

    override fun desc(): String = "订阅组件"

    override fun getModuleImpl(): ISubscribeModule {
        // The plugin serves as its own module implementation, so callers of ISubscribeModule reach
        // these overrides.
        return this
    }

    override fun getModuleName(): String {
        return ModuleConstants.Subscribe
    }

    override fun initSDK() {
        super.initSDK()

        // 账号订阅
        AccountSdk.getInstance()
            .init(AppContextHolder.appId())
    }

    override fun sendEntryExposureEvent(bean: SubscribeSourceRouteBean) {
        SubscribeAnalysisManger.sendEntryExposureEvent(bean)
    }

    override fun toSubscribe(activity: Activity, bean: SubscribeSourceRouteBean, callbackMethod: String?, bannerPaths: ArrayList<String>?, isShowReward: Boolean?) {
        // The toast shows only when both checks fail. With a product cache, the page still opens
        // while offline, and with a network connection it opens even if nothing is cached yet.
        if (!NetStatus.isNetworkAvailable() && !SubscribeManager.haveSubscribeProductCache()) {
            ToastUtil.instance.showProductUnavailable()
            return
        }
        SubscribeManager.toSubscribe(activity, bean, callbackMethod, bannerPaths, isShowReward)
    }

}
