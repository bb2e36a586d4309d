/*
 * Thin pass-through to GameCallbackHelper that builds the result JSON of a rating request and
 * sends it back through the route's callback.
 */
package com.quanevan.plugin.rate.game

/**
 * 路由调起评价时的结果回传：callbackTag 是路由的 callbackType，callbackExtra 是 callbackName。
 */
object GameRouteCallback {

    fun buildParams(code: String, msg: String?): String {
        return GameCallbackHelper.buildResultJson(code, msg)
    }

    fun notifyResult(callbackTag: String?, callbackExtra: String?, params: String?) {
        GameCallbackHelper.sendCallback(callbackTag, callbackExtra, params)
    }
}
