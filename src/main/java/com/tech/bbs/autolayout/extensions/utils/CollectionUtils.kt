package com.tech.bbs.autolayout.extensions.utils

/**
 * Collection helpers of the UI extensions.
 */
object CollectionUtils {
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }
}
