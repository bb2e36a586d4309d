package com.tech.bbs.baseservice.plugins.ad

import com.tech.bbs.baseservice.bean.AdActionBean

/**
 * Events of an ad the app asked a plug-in to load and show.
 */
interface AdActionListener {
    fun onRequest()
    fun onLoad()
    fun onShow()
    fun onClick()
    fun onClose()
    fun onFail(actionBean: AdActionBean)
}
