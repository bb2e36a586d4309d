/*
 * Keep-annotated holder for one resource URL, set empty in init.
 */
package com.quanevan.plugin.welcomeview.bean

import androidx.annotation.Keep

@Keep
class WelcomeResDateBean {
    var resourceUrl: String
    init {
        resourceUrl = ""
    }
}
