/*
 * Gives callers a fixed entry point whose real work is done by whatever Host and ResultCallback
 * are installed later through setSystem and setConfig. Host calls are forwarded to the system
 * target, and onResult goes to the config target. A call made before its target is set is dropped,
 * not queued, so setup order matters. getViewHost and getNavigator never forward; they always
 * return the no-op implementations. PageBuilder assembles a WidgetPage through chained calls.
 */
package com.tech.bbs.ds.base

import android.content.Context
import com.tech.bbs.ds.base.base.AbstractItem
import com.tech.bbs.ds.base.base.AbstractKeyValue
import com.tech.bbs.ds.base.base.Callback2
import com.tech.bbs.ds.base.base.Host
import com.tech.bbs.ds.base.base.Labeled
import com.tech.bbs.ds.base.base.PageBase
import com.tech.bbs.ds.base.base.ResultCallback
import com.tech.bbs.ds.base.base.ViewHost
import com.tech.bbs.ds.base.base.Window2
import com.tech.bbs.ds.base.page.WidgetPage

// Forwards calls to the registered host and config; does nothing until they are set
object DsProxy : Host, ResultCallback {
    /**
     * Each setSystem call replaces this value, and nothing in this object sets it back to null.
     */
    private var systemTarget: Host? = null
    private var configTarget: ResultCallback? = null

    override fun putExtra(key: String, value: String) {
        if (systemTarget != null) {
            systemTarget!!.putExtra(key, value)
        }
    }

    override fun addPage(page: PageBase) {
        if (systemTarget != null) {
            systemTarget!!.addPage(page)
        }
    }

    override fun addAd(ad: Labeled) {
        if (systemTarget != null) {
            systemTarget!!.addAd(ad)
        }
    }

    override fun addWindow(window: Window2) {
        if (systemTarget != null) {
            systemTarget!!.addWindow(window)
        }
    }

    override fun addWidget(widget: AbstractItem) {
        if (systemTarget != null) {
            systemTarget!!.addWidget(widget)
        }
    }

    override fun addController(controller: AbstractKeyValue) {
        if (systemTarget != null) {
            systemTarget!!.addController(controller)
        }
    }

    override fun removeController(controller: AbstractKeyValue) {
        if (systemTarget != null) {
            systemTarget!!.removeController(controller)
        }
    }

    override fun setActivityName(activityName: String) {
        if (systemTarget != null) {
            systemTarget!!.setActivityName(activityName)
        }
    }

    /**
     * Returns the no-op host even after setSystem, unlike the forwarding methods.
     */
    override fun getViewHost(): ViewHost {
        return ViewHost.NoOpViewHost
    }

    override fun setTitle(title: String?) {
        if (systemTarget != null) {
            systemTarget!!.setTitle(title)
        }
    }

    override fun setup(context: Context, obj: Any) {
        if (systemTarget != null) {
            systemTarget!!.setup(context, obj)
        }
    }

    override fun getNavigator(): Callback2 {
        return Callback2.NoOpCallback.INSTANCE
    }

    override fun navigate(tag: String?, log: Array<out String?>?) {
        if (systemTarget != null) {
            systemTarget!!.navigate(tag, log)
        }
    }

    override fun onResult(args: List<String?>?) {
        if (configTarget != null) {
            configTarget!!.onResult(args)
        }
    }


    /**
     * Wraps the single message in a one-element array, so logMessage("t", "m") reaches navigate as
     * arrayOf("m").
     */
    fun logMessage(tag: String?, log: String) {
        navigate(tag, arrayOf(log))
    }

    fun createBuilder(name: String): PageBuilder {
        return PageBuilder(name)
    }

    fun setConfig(config: ResultCallback) {
        configTarget = config
    }

    fun setSystem(system: Host) {
        systemTarget = system
    }

    /**
     * Building does not register the page with any host; that needs a separate addPage call with
     * page.
     */
    class PageBuilder(val name: String) {
        /**
         * Typed as nullable but assigned a new WidgetPage in init, so the safe calls below always
         * find a page.
         */
        val page: WidgetPage?

        fun addWidget(widget: AbstractItem): PageBuilder {
            page?.addWidget(widget)
            return this
        }

        fun describe(describe: String): PageBuilder {
            page?.describe = describe
            return this
        }


        init {
            page = WidgetPage(name)
        }
    }
}
