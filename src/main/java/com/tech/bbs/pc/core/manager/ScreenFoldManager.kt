/*
 * Shared list of fold listeners. notifyFoldChange walks it from the last added to the first, so a
 * listener that removes itself in its callback makes no other listener be skipped; adding a
 * listener twice registers it twice.
 */
package com.tech.bbs.pc.core.manager

import com.tech.bbs.pc.core.interfaces.OnScreenFoldListener

object ScreenFoldManager {
    val listeners: MutableList<OnScreenFoldListener> by lazy {
        ArrayList<OnScreenFoldListener>()
    }

    fun addOnScreenFoldListen(onScreenFoldListen:OnScreenFoldListener){
        listeners.add(onScreenFoldListen)
    }

    fun notifyFoldChange(isChangeToPad: Boolean){
        for (i in listeners.size-1 downTo  0){
            listeners[i].onFoldChange(isChangeToPad)
        }
    }

    fun removeOnScreenFoldListen(onScreenFoldListen: OnScreenFoldListener){
        listeners.remove(onScreenFoldListen)
    }
}
