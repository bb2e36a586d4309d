package com.tech.bbs.ds.base.base

/**
 * A widget of a debug page: every widget carries the name it is listed and sorted by.
 */
abstract class BaseWidget : AbstractItem() {
    abstract val name: String
}
