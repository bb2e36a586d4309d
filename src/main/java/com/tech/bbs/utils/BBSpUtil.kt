/*
 * Provides BaseSpUtil with a preferences name that init can replace at runtime.
 */
package com.tech.bbs.utils

import com.tech.bbs.base.sp.BaseSpUtil

object BBSpUtil: BaseSpUtil() {

    private var name = "Cocos2dxPrefsFile"

    override fun getSpName(): String {
        return name
    }

    fun init(name: String) {
        this.name = name
    }

}
