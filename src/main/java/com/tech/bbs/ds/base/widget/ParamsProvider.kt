/*
 * A named widget whose subclasses supply string key-value pairs through getParams.
 */
package com.tech.bbs.ds.base.widget

import com.tech.bbs.ds.base.base.BaseWidget

abstract class ParamsProvider(
    override var name: String
) : BaseWidget() {
    abstract fun getParams(): Map<String, String>
}
