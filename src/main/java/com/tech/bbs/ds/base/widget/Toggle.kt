package com.tech.bbs.ds.base.widget

import com.tech.bbs.ds.base.base.AbstractItem

/**
 * 可切换值的条目
 */
abstract class Toggle(
    var name: String,
    var describe: String?
) : AbstractItem() {

    constructor(name: String) : this(name, null)

    /**
     * Reports the current state; changeSwitch receives the requested new state.
     */
    abstract fun getValue(): Boolean

    abstract fun changeSwitch(newValue: Boolean)
}
