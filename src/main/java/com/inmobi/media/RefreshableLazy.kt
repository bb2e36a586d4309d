/*
 * Serves a property value that is refreshed in the background: each read returns the cached value
 * at once, while the first read (or every read when alwaysRefresh is set) launches refreshLogic on
 * a shared coroutine scope whose result replaces the cache later.
 */
package com.inmobi.media

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshableLazy<T>(
    initialValue: T?,
    private val refreshLogic: () -> T,
    internal val alwaysRefresh: Boolean = false,
    refreshNow: Boolean = false
) : ReadOnlyProperty<Any?, T?> {

    private var refreshed = false

    private val refreshStarted: AtomicBoolean = AtomicBoolean(false)

    @Volatile
    private var value: T? = initialValue

    init {
        if (refreshNow) {
            refresh()
        }
    }

    internal fun refresh() {
        // Only one refresh runs at a time, because the compare-and-set makes overlapping calls do
        // nothing; the flag clears once the new value is stored.
        if (refreshStarted.compareAndSet(false, true)) {
            refreshed = true

            val refreshBlock: suspend CoroutineScope.() -> Unit = {
                value = refreshLogic()
                refreshStarted.set(false)
            }
            CoroutineScopes.scope.launch(block = refreshBlock)
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>) =
        (if (alwaysRefresh || !refreshed) refresh() else Unit).let { value }

}
