/*
 * A named widget whose click behaviour is a stored callback; onClick and withDescribe return the
 * same instance, so calls can be chained.
 */
package com.tech.bbs.ds.base.widget

import com.tech.bbs.ds.base.base.BaseWidget

open class ClickableItem(
    override var name: String,
    describe: String?
) : BaseWidget() {
    
    constructor(name: String) : this(name, null)

    var describe: String? = describe
        /**
         * Because the setter is private, describe can change after construction only through
         * withDescribe.
         */
        private set
    
    var callback: (() -> Unit)? = null

    fun onClick(run: () -> Unit): ClickableItem {
        this.callback = run
        return this
    }

    /**
     * @deprecated 请使用onClick()方法
     */
    @Deprecated("请使用onClick()方法")
    open fun performClick() {

    }

    fun withDescribe(describe: String): ClickableItem {
        this.describe = describe
        return this
    }
}
