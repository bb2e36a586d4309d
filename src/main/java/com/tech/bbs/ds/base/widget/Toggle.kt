/*
 * Subclasses report the current on/off state through getValue and receive requested changes in
 * changeSwitch.
 */
package com.tech.bbs.ds.base.widget

import com.tech.bbs.ds.base.base.BaseWidget

/**
 * 可切换值的条目
 */
abstract class Toggle(
    override var name: String,
    var describe: String?
) : BaseWidget() {

    constructor(name: String) : this(name, null)

    abstract fun getValue(): Boolean

    abstract fun changeSwitch(newValue: Boolean)
}
