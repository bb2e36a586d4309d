/*
 * A mutable holder that pairs an image address with its redirect URL.
 */
package com.jalnoren.plugin.welcomeview.bean

import androidx.annotation.Keep

@Keep
class WelcomeRecommendDateBean {
    var img: String = ""
    var redirectUrl: String = ""
}
