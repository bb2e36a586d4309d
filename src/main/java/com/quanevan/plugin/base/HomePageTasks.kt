package com.quanevan.plugin.base

import com.quanevan.managers.AppStateReporter

/**
 * Work the base plugin starts when the home page is created: reports that the home page is up.
 */
object HomePageTasks {

    fun start() {
        AppStateReporter.reportState("homePage", "create")
    }
}
