/*
 * Keep-annotated holder for an image and redirect URL, both empty by default.
 */
package com.quanevan.plugin.welcomeview.bean

import androidx.annotation.Keep

@Keep
class WelcomeRecommendDateBean {
    var img: String = ""
    var redirectUrl: String = ""
}
