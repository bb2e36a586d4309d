/*
 * Turns the outcome of a feedback request into a game callback. A failure sends code "500" with
 * "fail", and a result sends "200" with "success". Both go through GameCallbackHelper with the
 * action type and callback name given at construction, so nothing is sent when that name is null
 * or empty.
 */
package com.quanevan.plugin.rate.manager

import com.quanevan.bean.BaseRespBean
import com.quanevan.plugin.rate.PluginRate
import com.quanevan.plugin.rate.game.GameCallbackHelper
import com.tech.bbs.bbnetwork.BBResponseObserver
import retrofit2.Response

class FeedbackObserver(
    private val actionType: String?,
    private val callback: String?
) : BBResponseObserver<BaseRespBean<*>>() {
    override fun onRequestFailure(baseRespBean: Response<BaseRespBean<*>>?, e: Throwable) {
        // The base class handles the failure first; the exception message only goes to the log.
        super.onRequestFailure(baseRespBean, e)
        PluginRate.showLog("onFail${e.message}")
        val resultJson = GameCallbackHelper.buildResultJson("500", "fail")
        GameCallbackHelper.sendCallback(actionType, callback, resultJson)
    }

    override fun onResult(baseRespBean: BaseRespBean<*>) {
        super.onResult(baseRespBean)
        PluginRate.showLog("onSuccess")
        val resultJson = GameCallbackHelper.buildResultJson("200", "success")
        GameCallbackHelper.sendCallback(actionType, callback, resultJson)
    }
}
