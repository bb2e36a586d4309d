package com.quanevan.widgets.loading

import android.content.Context

/**
 * Creates the loading layout that web pages show while they load.
 */
object LoadingLayoutFactory {
    fun createLoadingLayout(context: Context): BaseLoadingLayout {
        return BBLoadingLayout(context)
    }
}
