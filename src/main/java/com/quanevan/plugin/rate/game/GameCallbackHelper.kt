package com.quanevan.plugin.rate.game

import com.tech.bbs.engine.EngineCallbackManager
import org.json.JSONObject

object GameCallbackHelper {

    /**
     * 构建回调用的 json 字符串。
     * @param code 状态码，如 "200"/"500"
     * @param desc 描述，如 "success"/"fail"
     */
    fun buildResultJson(code: String, desc: String?): String {
        // For ("200", "success") this gives {"code":"200","message":"success"}. With org.json, a
        // null desc leaves out the "message" key.
        val json = JSONObject()
        json.put("code", code)
        json.put("message", desc)
        return json.toString()
    }

    /**
     * 通过 EngineCallbackManager 发送回调。
     * @param actionType 游戏内回调类型，可为空，为空则走通用回调
     * @param callback 回调名，可为空，为空则不回调
     * @param resultJson 返回内容
     */
    fun sendCallback(actionType: String?, callback: String?, resultJson: String?) {
        // An empty or null callback name sends nothing at all.
        if (callback.isNullOrEmpty()) return
        if (actionType.isNullOrEmpty()) {
            EngineCallbackManager.commonCallback(callback, resultJson)
        } else {
            EngineCallbackManager.gameCallback(actionType, callback, resultJson)
        }
    }
}
