/*
 * Wraps a LogRecord with three flags: upload enabled, log enabled and upload pending. Each flag
 * changes only through its own setter.
 */
package com.tech.bbs.ds.data

import com.tech.bbs.bbnetwork.logging.LogRecord
import com.tech.bbs.ds.base.base.Labeled

class NetworkState(
    var netLogging: LogRecord
): Labeled {

    /**
     * Starts with upload and logging on and no upload pending.
     */
    private var uploadEnabled = true
    private var logEnabled = true
    private var uploadPending = false

    val isUploadEnabled
        get() = uploadEnabled

    val isLogEnabled
        get() = logEnabled


    fun isUploadPending(): Boolean = uploadPending

    fun setUploadEnabled(enabled: Boolean) {
        uploadEnabled = enabled
    }

    fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }


    fun setUploadPending(pending: Boolean) {
        uploadPending = pending
    }


}
