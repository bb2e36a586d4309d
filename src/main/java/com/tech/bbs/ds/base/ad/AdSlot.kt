package com.tech.bbs.ds.base.ad

import android.view.View
import com.tech.bbs.ds.base.base.Labeled

/**
 * 广告信息抽象类，包含广告名称、描述和广告项列表。
 *
 * @property name 广告名称
 * @property describe 广告描述
 */
abstract class AdSlot(
    var name: String,
    var describe: String? = null
) : Labeled {

    /** 是否启用广告，默认false */
    var isEnabled: Boolean = false

    /**
     * 广告项列表
     *
     * @return 包含AdResult对象的列表
     */
    abstract val items: List<AdResult<*>>?

    abstract val clickListeners: Map<String,View.OnClickListener>?
}
