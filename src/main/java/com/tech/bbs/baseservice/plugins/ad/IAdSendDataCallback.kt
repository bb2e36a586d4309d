package com.tech.bbs.baseservice.plugins.ad

/**
 * Told when the ad statistics were sent before exit.
 */
interface IAdSendDataCallback {
    fun onFinish()
}
