/*
 * A mutable holder for a single resource URL that @Keep preserves from shrinking.
 */
package com.jalnoren.plugin.welcomeview.bean

import androidx.annotation.Keep

@Keep
class WelcomeResDateBean {
    var resourceUrl: String = ""
}
