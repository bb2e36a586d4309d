// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): called members only.
package com.opensource.svgaplayer

/**
 * A decoded animation: its frame count and frame rate. The stand-in keeps no images to draw.
 */
class SVGAVideoEntity(val frames: Int, val fps: Int) {
    var antiAlias = true
}
