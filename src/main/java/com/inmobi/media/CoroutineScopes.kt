package com.inmobi.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The background scope that RefreshableLazy runs its refreshes on; one failed refresh does not
 * cancel the others.
 */
object CoroutineScopes {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
