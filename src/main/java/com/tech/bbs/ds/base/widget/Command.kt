package com.tech.bbs.ds.base.widget

import com.tech.bbs.ds.base.base.AbstractItem

abstract class Command(
    var name: String,
    var describe: String?
) : AbstractItem() {

    /**
     * Creates a command with no description.
     */
    constructor(name: String) : this(name, null)

    abstract fun execute()

}
