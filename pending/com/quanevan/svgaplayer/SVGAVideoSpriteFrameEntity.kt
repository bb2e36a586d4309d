/*
 * Holds the drawing state of one sprite frame: opacity, a layout rectangle, a 2D affine transform,
 * an optional clip mask and a list of shapes. There are two sources for this state: a JSON object
 * or a FrameEntity message. Each constructor first sets every field to a default and then
 * overwrites only the fields that are present in the source. A frame with no transform therefore
 * keeps the identity matrix, and a frame with no shapes keeps an empty list.
 */
package com.quanevan.svgaplayer

import android.graphics.Matrix
import com.quanevan.svgaplayer.proto.FrameEntity
import org.json.JSONException
import org.json.JSONObject

class SVGAVideoSpriteFrameEntity {
    var alpha: Double
    var layout: SVGARect
    var transform: Matrix
    var shapes: List<SVGAVideoShapeEntity>
    var maskPath: SVGAPath?

    @Throws(JSONException::class)
    constructor(obj: JSONObject) {
        // A missing alpha gives 0.0, not 1.0. This differs from the transform defaults, which fall
        // back to identity.
        alpha = obj.optDouble("alpha", 0.0)
        layout = SVGARect(0.0, 0.0, 0.0, 0.0)
        transform = Matrix()
        shapes = listOf()
        maskPath = null

        obj.optJSONObject("layout")?.let { layoutObj ->
            layout = SVGARect(
                layoutObj.optDouble("x", 0.0),
                layoutObj.optDouble("y", 0.0),
                layoutObj.optDouble("width", 0.0),
                layoutObj.optDouble("height", 0.0)
            )
        }
        obj.optJSONObject("transform")?.let { transformObj ->
            val a = transformObj.optDouble("a", 1.0)
            val b = transformObj.optDouble("b", 0.0)
            val c = transformObj.optDouble("c", 0.0)
            val d = transformObj.optDouble("d", 1.0)
            val tx = transformObj.optDouble("tx", 0.0)
            val ty = transformObj.optDouble("ty", 0.0)
            // setValues reads a row-major 3x3 matrix, so x' = a·x + c·y + tx and y' = b·x + d·y +
            // ty. For example, a=2, d=2, tx=10 maps the point (1,1) to (12,2).
            transform.setValues(
                floatArrayOf(
                    a.toFloat(),
                    c.toFloat(),
                    tx.toFloat(),
                    b.toFloat(),
                    d.toFloat(),
                    ty.toFloat(),
                    0.0f,
                    0.0f,
                    1.0f
                )
            )
        }
        // optString returns an empty string when the key is absent, so a mask is only built for a
        // non-empty path string.
        val clipPath = obj.optString("clipPath")
        if (clipPath.isNotEmpty()) {
            maskPath = SVGAPath(clipPath)
        }
        obj.optJSONArray("shapes")?.let { shapesJson ->
            val shapes = mutableListOf<SVGAVideoShapeEntity>()
            for (index in 0 until shapesJson.length()) {
                // Array entries that are not JSON objects are skipped without error, so the shape
                // count can be lower than the array length.
                shapesJson.optJSONObject(index)?.let {
                    val shape = SVGAVideoShapeEntity(it)
                    shapes.add(shape)
                }
            }
            this.shapes = shapes.toList()
        }
    }

    constructor(obj: FrameEntity) {
        layout = SVGARect(0.0, 0.0, 0.0, 0.0)
        transform = Matrix()
        shapes = listOf()
        maskPath = null

        // The message fields are nullable. Each one falls back to the same default the JSON
        // constructor uses.
        alpha = obj.alpha?.toDouble() ?: 0.0
        obj.layout?.let { layout ->
            this.layout = SVGARect(
                layout.x?.toDouble() ?: 0.0,
                layout.y?.toDouble() ?: 0.0,
                layout.width?.toDouble() ?: 0.0,
                layout.height?.toDouble() ?: 0.0,
            )
        }
        // b_3 and c_3 fill the same matrix slots as b and c in the JSON path. Both sources
        // therefore produce the same transform.
        obj.transform?.let { transform ->
            this.transform.setValues(
                floatArrayOf(
                    transform.a?.toFloat() ?: 1.0f,
                    transform.c_3?.toFloat() ?: 0.0f,
                    transform.tx?.toFloat() ?: 0.0f,
                    transform.b_3?.toFloat() ?: 0.0f,
                    transform.d?.toFloat() ?: 1.0f,
                    transform.ty?.toFloat() ?: 0.0f,
                    0.0f,
                    0.0f,
                    1.0f
                )
            )
        }
        // A null clipPath and an empty clipPath both leave maskPath null.
        obj.clipPath?.let { clipPath ->
            if (clipPath.isNotEmpty()) {
                maskPath = SVGAPath(clipPath)
            }
        }
        shapes = obj.shapes.map { SVGAVideoShapeEntity(it) }
    }
}
