/*
 * A named widget with an optional description, which is null when the widget is built from a name
 * alone.
 */
package com.tech.bbs.ds.base.widget

import com.tech.bbs.ds.base.base.BaseWidget

class Label(
    override var name: String,
    var describe: String?
) : BaseWidget() {

    constructor(name: String) : this(name, null)
}
