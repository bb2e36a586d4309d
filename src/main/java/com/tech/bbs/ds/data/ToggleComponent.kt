/*
 * A Component that keeps an enabled flag set by its constructor; isEnabled reads the flag,
 * setEnabled replaces it, and onBind does nothing.
 */
package com.tech.bbs.ds.data

abstract class ToggleComponent(
    id: Int,
    name: String,
    enabled: Boolean
) : Component(id, name) {

    override fun onBind() {

    }

    private var enabled = enabled

    abstract fun applyEnabled(enabled: Boolean)

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean){
        this.enabled = enabled
    }
}
