/*
 * Single entry point that wires the subscription collaborators and opens the subscription page.
 * Each set...Impl call stores one implementation in its own helper singleton and returns the
 * manager so the calls can be chained. build ends the setup: it sets the init flag, insists on
 * default banners, initialises SubscribeManager2 and registers a config request callback.
 * toSubscribe sends an analytics event, shows the pay dialog and then launches SubscribeActivity
 * with its extras.
 */
package com.ralbetec.jalnoren.subscribe.manager

import android.app.Activity
import android.content.Intent
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.subscribe.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe.api.ISubscribeEvent
import com.ralbetec.jalnoren.subscribe.api.ISubscribePay
import com.ralbetec.jalnoren.subscribe.api.ISubscribeRewardVideo
import com.ralbetec.jalnoren.subscribe.api.ISubscribeSound
import com.ralbetec.jalnoren.subscribe.api.ISubscribeUi
import com.ralbetec.jalnoren.subscribe.api.ISubscribeWebAgreement
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareBean
import com.ralbetec.jalnoren.subscribe.helper.EventHelper
import com.ralbetec.jalnoren.subscribe.helper.PayHelper
import com.ralbetec.jalnoren.subscribe.helper.RewardVideoHelper
import com.ralbetec.jalnoren.subscribe.helper.SoundHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeDialogHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeManager2
import com.ralbetec.jalnoren.subscribe.helper.WebAgreementHelper
import com.ralbetec.jalnoren.subscribe.analysis.PayAnalytics
import com.ralbetec.jalnoren.subscribe.ui.activity.SubscribeActivity
import java.util.ArrayList

/**
 * 订阅入口管理类
 */
object SubscribeManager {

    /**
     * Only build sets this flag, and nothing here clears it.
     */
    private var hasInit = false

    /**
     * 构建显示订阅过程
     */
    fun build(): SubscribeManager {
        // The flag is set before the banner check, so a build that throws still leaves hasInit()
        // returning true.
        hasInit = true
        // With an empty default banner list, build fails here, and SubscribeManager2 is never
        // initialised and no callback is registered.
        if (SubscribeDialogHelper.instance
                .defaultBanners.isEmpty()
        ) {
            throw IllegalArgumentException("请实现ISubscribeUi@banner接口，并确保defaultBanner数组不为空")
        }
        SubscribeManager2.instance
            .initialize()
        // Each call to build adds a new SubscribeBuildCallback instance.
        ConfigManager.getInstance()
            .addRequestCallback(SubscribeBuildCallback())
        return this
    }


    /**
     * Delegates straight to SubscribeManager2.
     */
    fun getWelfareInfo(): SubscribeWelfareBean {
        return SubscribeManager2.instance.welfareInfo()
    }

    fun hasInit(): Boolean {
        return hasInit
    }

    /**
     * 是否已拉取到商品信息
     */
    fun haveSubscribeProductCache(): Boolean {
        // PluginSubscribe relies on this to let the page open while the device is offline.
        return SubscribeManager2.instance
            .hasProductCache()
    }

    /**
     * 设置 Business 接口的具体实现
     */
    fun setBusinessImpl(business: ISubscribeBusiness): SubscribeManager {
        SubscribeManager2.instance
            .setBusiness(business)
        return this
    }

    /**
     * 设置 Event 接口的具体实现
     */
    fun setEventImpl(event: ISubscribeEvent): SubscribeManager {
        EventHelper.instance
            .setEvent(event)
        return this
    }

    /**
     * 设置 Pay 接口的具体实现
     */
    fun setPayImpl(pay: ISubscribePay): SubscribeManager {
        PayHelper.instance
            .setPay(pay)
        return this
    }

    /**
     * 设置 RewardVideo 接口的具体实现
     */
    fun setRewardVideoImpl(rewardVideo: ISubscribeRewardVideo): SubscribeManager {
        RewardVideoHelper.instance
            .setRewardVideo(rewardVideo)
        return this
    }

    /**
     * 设置 Sound 接口的具体实现
     */
    fun setSoundImpl(sound: ISubscribeSound): SubscribeManager {
        SoundHelper.instance
            .setSound(sound)
        return this
    }

    /**
     * 监听订阅操作
     */
    fun setSubscribeActionListener(subscribeActionListener: SubscribeActionListener): SubscribeManager {
        SubscribeManager2.instance
            .setSubscribeActionListener(subscribeActionListener)
        return this
    }

    /**
     * 设置 Ui 接口的具体实现
     */
    fun setUiImpl(ui: ISubscribeUi): SubscribeManager {
        SubscribeDialogHelper.instance
            .setUi(ui)
        return this
    }

    /**
     * 设置 WebAgreement 接口的具体实现
     */
    fun setWebAgreementImpl(webAgreement: ISubscribeWebAgreement): SubscribeManager {
        WebAgreementHelper.instance
            .setWebAgreement(webAgreement)
        return this
    }

    /**
     * 显示订阅界面 Activity
     */
    fun toSubscribe(
        activity: Activity,
        bean: SubscribeSourceRouteBean,
        callbackMethod: String? = null,
        bannerPaths: ArrayList<String>? = null,
        isShowReward: Boolean? = false
    ) {
        // The steps run in this order with no early exit: the event is sent, the pay dialog is
        // requested, and the activity is started regardless.
        PayAnalytics.instance
            .sendSubscribeEvent(bean)

        //显示弹窗
        PayHelper.instance
            .showPayDialog(activity,ToSubscribeCallback)

        val intent = Intent(activity, SubscribeActivity::class.java)
        // The callback method and banner paths are written only when non-null, so the activity
        // finds those keys missing rather than null.
        callbackMethod?.let {
            intent.putExtra(
                "intent_callback_method",
                callbackMethod
            )
        }
        bannerPaths?.let {
            intent.putStringArrayListExtra(
                "intent_banner_paths",
                bannerPaths
            )
        }
        // This extra is always written: a null isShowReward is stored as false.
        intent.putExtra(
            "intent_is_show_reward",
            isShowReward ?: false
        )
        activity.startActivity(intent)
    }

}
