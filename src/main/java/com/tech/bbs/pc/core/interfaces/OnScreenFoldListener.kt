package com.tech.bbs.pc.core.interfaces

/**
 * 折叠屏展开/折叠的监听
 */
interface OnScreenFoldListener {

    /**
     * @param isChangeToPad true 表示展开为平板尺寸
     */
    fun onFoldChange(isChangeToPad: Boolean)
}
