/*
 * Reads custom XML attributes into a view, using two extension functions. One turns the radius
 * attributes into a four-element array ordered left, top, right, bottom. The other reads auto
 * width and height values, scales them and writes them into the view's existing layout params.
 * Both get a typed array from the view's context and recycle it once the values are read. If no
 * typed array is obtained, the radius array stays all zeros and the size is left unchanged.
 */
package com.tech.bbs.autolayout.extensions.utils

import android.util.AttributeSet
import android.view.View
import com.taldavex.magina.autolayout.util.scaleIntByView
import com.tech.bbs.autolayout.extensions.R

/**
 * 读取圆角半径属性，按左、上、右、下的顺序返回半径
 */
fun View.parseRadiusArray(attrs: AttributeSet?): FloatArray {
    // The all-zero start is what comes back when no typed array is obtained, or when no radius
    // attribute is set.
    var radiusArray =  floatArrayOf( 0.0f,0.0f, 0.0f, 0.0f)
    val ta = context?.obtainStyledAttributes(attrs, R.styleable.BBUI)
    if (ta != null){
        // A single bbui_radius wins over every per-side attribute; for example, bbui_radius=8
        // gives [8, 8, 8, 8] even if bbui_radius_top is also set.
        if (ta.hasValue(R.styleable.BBUI_bbui_radius)){
            val radius = ta.getFloat(R.styleable.BBUI_bbui_radius, 0.0f)
            radiusArray =  floatArrayOf( radius, radius, radius, radius)
        } else {
            // Vertical fills top and bottom (indices 1 and 3), or else each side is read on its
            // own. Horizontal works the same way for indices 0 and 2. For example, vertical=4 and
            // left=2 gives [2, 4, 0, 4].
            if (ta.hasValue(R.styleable.BBUI_bbui_radius_vertical)){
                val vertical = ta.getFloat(R.styleable.BBUI_bbui_radius_vertical, 0.0f)
                radiusArray[1] = vertical
                radiusArray[3] = vertical
            } else {
                radiusArray[1] = ta.getFloat(R.styleable.BBUI_bbui_radius_top, 0.0f)
                radiusArray[3] = ta.getFloat(R.styleable.BBUI_bbui_radius_bottom, 0.0f)
            }
            if (ta.hasValue(R.styleable.BBUI_bbui_radius_horizontal)){
                val horizontal = ta.getFloat(R.styleable.BBUI_bbui_radius_horizontal, 0.0f)
                radiusArray[0] = horizontal
                radiusArray[2] = horizontal
            } else {
                radiusArray[0] = ta.getFloat(R.styleable.BBUI_bbui_radius_left, 0.0f)
                radiusArray[2] = ta.getFloat(R.styleable.BBUI_bbui_radius_right, 0.0f)
            }
        }
        ta.recycle()
    }
    return radiusArray
}

/**
 * 应用目标控件AutoLayout适配属性信息（auto_width，auto_height）
 * @param attrs 目标控件属性信息
 * @param defaultWidth 当宽度属性未设置时的默认值
 * @param defaultHeight 当高度属性未设置时的默认值
 *
 */
@JvmOverloads
fun View.applyAutoSize(attrs: AttributeSet?, defaultWidth: Int = 20, defaultHeight: Int = 20){
    val ta = context?.obtainStyledAttributes(attrs, R.styleable.AutoView)
    if (ta != null){
        val autoWidth = ta.getInt(R.styleable.AutoView_auto_width, defaultWidth)
        val autoHeight = ta.getInt(R.styleable.AutoView_auto_height, defaultHeight)
        ta.recycle()
        // The values are read as plain ints and scaled against this view. If the view has no
        // layout params yet, the values are dropped and nothing is resized.
        this.layoutParams?.run {
            width = scaleIntByView(this@applyAutoSize, autoWidth).toInt()
            height = scaleIntByView(this@applyAutoSize, autoHeight).toInt()
        }
    }
}
