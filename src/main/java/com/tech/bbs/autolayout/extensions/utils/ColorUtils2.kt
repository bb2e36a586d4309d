package com.tech.bbs.autolayout.extensions.utils

/**
 * Colour helpers of the UI extensions.
 */
object ColorUtils2 {
    /** A colour given as RGB without an alpha byte (0xFFD83A) becomes opaque; others stay. */
    @JvmStatic
    fun toColor(color: Int): Int {
        return if (color ushr 24 == 0) color or -0x1000000 else color
    }
}
