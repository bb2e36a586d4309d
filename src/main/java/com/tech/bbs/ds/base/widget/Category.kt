/*
 * Groups a named list of Element2 entries and Action2 operations, with an optional description;
 * Element2 subclasses react to input in onValueChanged, and Action2 subclasses supply execute.
 */
package com.tech.bbs.ds.base.widget

import com.tech.bbs.ds.base.base.BaseWidget

class Category(
    override var name: String,
    var describe: String?,
    var items: List<Element2>?,
    var actions: List<Action2>?
) : BaseWidget() {

    constructor(name: String, items: List<Element2>?, actions: List<Action2>?) : this(name, null, items, actions)

    open class Element2(
        name: String
    ) {
        var value: String? = null
        open fun onValueChanged(input: String?) {}
    }

    abstract class Action2(
        name: String
    ) {
        abstract fun execute()
    }
}
