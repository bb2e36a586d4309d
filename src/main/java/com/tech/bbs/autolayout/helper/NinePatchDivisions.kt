package com.tech.bbs.autolayout.helper

/**
 * Stretchable ranges of a nine-patch bitmap along one axis, in bitmap pixels.
 */
class NinePatchDivisions {
    /** The stretchable range from start (inclusive) to stop (exclusive). */
    class Division(val start: Int, val stop: Int)
}
