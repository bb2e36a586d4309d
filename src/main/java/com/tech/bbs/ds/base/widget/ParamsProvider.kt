package com.tech.bbs.ds.base.widget

import com.tech.bbs.ds.base.base.AbstractItem

abstract class ParamsProvider(
    var name: String
) : AbstractItem() {
    /**
     * Subclasses return a map whose keys and values are non-null strings.
     */
    abstract fun getParams(): Map<String, String>
}
