package com.tech.bbs.ds.base.widget

import com.tech.bbs.ds.base.base.AbstractItem

class Label(
    var name: String,
    var describe: String?
) : AbstractItem() {

    /**
     * Creates a label with no description.
     */
    constructor(name: String) : this(name, null)
}
