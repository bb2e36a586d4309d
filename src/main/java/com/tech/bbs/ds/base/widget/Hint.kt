package com.tech.bbs.ds.base.widget

import com.tech.bbs.ds.base.base.AbstractItem

class Hint(
    var name: String,
    var describe: String?
) : AbstractItem() {
    
    /**
     * Creates a hint with no description.
     */
    constructor(name: String) : this(name, null)
}
