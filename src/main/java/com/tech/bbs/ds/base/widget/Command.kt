/*
 * A named widget with an optional description; subclasses provide its action in execute.
 */
package com.tech.bbs.ds.base.widget

import com.tech.bbs.ds.base.base.BaseWidget

abstract class Command(
    override var name: String,
    var describe: String?
) : BaseWidget() {

    constructor(name: String) : this(name, null)

    abstract fun execute()

}
