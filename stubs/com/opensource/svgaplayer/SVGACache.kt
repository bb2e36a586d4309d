// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): called members only.
package com.opensource.svgaplayer

import java.security.MessageDigest

object SVGACache {
    /** MD5 hex of the source name. */
    fun buildCacheKey(str: String): String {
        return MessageDigest.getInstance("MD5").digest(str.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
