/*
 * Converts design-unit sizes, margins, paddings and text sizes into pixels by multiplying them by
 * a factor from AutoLayoutConfig.getScale, then writes them onto views. Every helper lives in the
 * companion object. The short-named helpers forward to a WithUnit or margins variant, whose
 * optional key picks the scale, while scaleIntFor and applySizeAndInsets take that key from the
 * view through getScaleKey. Most pixel values pass through roundToPx, which rounds half away from
 * zero and keeps nonzero inputs at least one pixel. The per-parent helpers cast the view's current
 * layoutParams to one parent type, edit it in place and assign it back so the view lays out again.
 */
package com.taldavex.magina.autolayout.util

import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.taldavex.magina.autolayout.AutoLayoutConfig
import com.taldavex.magina.autolayout.listener.ScaleAllKeyProvider

/**
 * 通用工具类
 *
 */
@Deprecated("根据全部统一的配置  不会按页面的配置进行适配 不建议使用 建议统一使用AutoLayout")
open class LegacyAutoLayout {

    companion object {

        /**
         * Returns the view's own scaleAllKey when it implements ScaleAllKeyProvider, and an empty
         * string for null or any other view; that string is then handed to
         * AutoLayoutConfig.getScale as the key.
         */
        fun getScaleKey(view: View?): String {
            if (view is ScaleAllKeyProvider) {
                return view.scaleAllKey
            }
            return ""
        }

        /**
         * Null-key shortcut for scaleValue; scaleInt below does the same for Int input through
         * scaleIntValue.
         */
        @JvmStatic
        @JvmOverloads
        fun scaleDp(dp: Float): Float {
            return scaleValue(dp)
        }

        @JvmStatic
        @JvmOverloads
        fun scaleValue(value: Float, key: String? = null): Float {
            return value * AutoLayoutConfig.getScale(key)
        }

        @JvmStatic
        @JvmOverloads
        fun scaleInt(value: Int): Float {
            return scaleIntValue(value)
        }

        /**
         * Unlike scaleInt, which passes null, this passes the key from getScaleKey, so a view
         * implementing ScaleAllKeyProvider supplies its own key.
         */
        fun scaleIntFor(value: Int, view: View?): Float {
            return scaleIntValue(value, getScaleKey(view))
        }

        @JvmStatic
        @JvmOverloads
        fun scaleIntValue(value: Int, key: String? = null): Float {
            return value * AutoLayoutConfig.getScale(key)
        }

        @JvmStatic
        fun isRtl(v: View?): Boolean {
            if (v == null) {
                return false
            }
            if (v.isLayoutDirectionResolved) {
                return View.LAYOUT_DIRECTION_RTL == v.layoutDirection
            } else {
                val config = v.context.resources.configuration
                return config.layoutDirection == View.LAYOUT_DIRECTION_RTL
            }
        }

        @JvmStatic
        @JvmOverloads
        fun resetMargins(v: View?) {
            setLinearMargins(v)
        }

        @JvmStatic
        @JvmOverloads
        fun setMarginLeft(v: View?, left: Float) {
            setLinearMargins(v, left = left)
        }

        @JvmStatic
        @JvmOverloads
        fun setMarginLeftTop(v: View?, left: Float, top: Float) {
            setLinearMargins(v, left = left, top = top)
        }

        @JvmStatic
        @JvmOverloads
        fun setMarginLeftTopRight(v: View?, left: Float, top: Float, right: Float) {
            setLinearMargins(v, left, top, right)
        }

        @JvmStatic
        @JvmOverloads
        fun setMargins(v: View?, left: Float, top: Float, right: Float, bottom: Float) {
            setLinearMargins(v, left, top, right, bottom)
        }

        /**
         * Requires a non-null view whose layoutParams is a LinearLayout.LayoutParams, otherwise
         * the cast throws. A side passed as exactly 0 keeps its current margin and is never
         * written, and any other value is scaled and rounded. For example, left 3 with scale 2
         * gives 6 px, while top 0 keeps the old top margin.
         */
        @JvmStatic
        @JvmOverloads
        fun setLinearMargins(
                v: View?,
                left: Float = 0f,
                top: Float = 0f,
                right: Float = 0f,
                bottom: Float = 0f,
                key: String? = null
        ) {
            val params =
                    v?.layoutParams as LinearLayout.LayoutParams
            val scale: Float = AutoLayoutConfig.getScale(key)
            params.setMargins(
                    if (left == 0f) params.leftMargin else roundToPx(left * scale),
                    if (top == 0f) params.topMargin else roundToPx(top * scale),
                    if (right == 0f) params.rightMargin else roundToPx(right * scale),
                    if (bottom == 0f) params.bottomMargin else roundToPx(bottom * scale)
            )
            // Reassigning the mutated params through the setter is what makes the view request a
            // new layout; editing the object alone would not.
            v.layoutParams = params
        }

        @JvmStatic
        @JvmOverloads
        fun resetRelativeMargins(v: View?) {
            setRelativeMarginsWithUnit(v)
        }

        @JvmStatic
        @JvmOverloads
        fun setRelativeMarginLeft(v: View?, left: Float) {
            setRelativeMarginsWithUnit(v, left = left)
        }

        @JvmStatic
        @JvmOverloads
        fun setRelativeMarginLeftTop(v: View?, left: Float, top: Float) {
            setRelativeMarginsWithUnit(v, left = left, top = top)
        }

        @JvmStatic
        @JvmOverloads
        fun setRelativeMarginLeftTopRight(v: View?, left: Float, top: Float, right: Float) {
            setRelativeMarginsWithUnit(v, left, top, right)
        }

        @JvmStatic
        @JvmOverloads
        fun setRelativeMargins(v: View?, left: Float, top: Float, right: Float, bottom: Float) {
            setRelativeMarginsWithUnit(v, left, top, right, bottom)
        }

        /**
         * Same zero-keeps-current rule as setLinearMargins, but the cast requires
         * RelativeLayout.LayoutParams on a non-null view.
         */
        @JvmStatic
        @JvmOverloads
        fun setRelativeMarginsWithUnit(
                v: View?,
                left: Float = 0f,
                top: Float = 0f,
                right: Float = 0f,
                bottom: Float = 0f,
                key: String? = null
        ) {
            val params =
                    v?.layoutParams as RelativeLayout.LayoutParams
            val scale: Float = AutoLayoutConfig.getScale(key)
            params.setMargins(
                    if (left == 0f) params.leftMargin else roundToPx(left * scale),
                    if (top == 0f) params.topMargin else roundToPx(top * scale),
                    if (right == 0f) params.rightMargin else roundToPx(right * scale),
                    if (bottom == 0f) params.bottomMargin else roundToPx(bottom * scale)
            )
            v.layoutParams = params
        }


        /**
         * 设置 宽高、 外边距、内边距
         */
        @JvmStatic
        fun applySizeAndInsets(v: View?, width: Float, height: Float, margin: RectF? = null, padding: RectF? = null) {
            if (v == null) {
                LogUtil.log("setViewMP, v=null")
                return
            }
            // A view without layout params gets fresh wrap-content MarginLayoutParams, so the
            // width, height and margin steps below always have an object to write into.
            val params = v.layoutParams ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The key comes from the view itself, unlike the other helpers, which take it as an
            // argument or pass null.
            val key = getScaleKey(v)

            // Positive sizes are scaled and truncated with toInt rather than roundToPx, e.g. 10.7
            // at scale 1 gives 10. Non-positive values are truncated and matched: -1 becomes
            // MATCH_PARENT, -2 becomes WRAP_CONTENT, and anything else, such as 0 or -3, leaves
            // the current width untouched. Height below follows the same rules.
            if (width > 0) {
                params.width = scaleValue(width, key).toInt()
            } else {
                when (width.toInt()) {
                    -1 -> params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    -2 -> params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            if (height > 0) {
                params.height = scaleValue(height, key).toInt()
            } else {
                when (height.toInt()) {
                    -1 -> params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    -2 -> params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            // Margins are written only when the params support them, so params of a plain
            // ViewGroup.LayoutParams type drop the margin argument without notice. Margin values
            // are truncated rather than rounded.
            if (params is ViewGroup.MarginLayoutParams && margin != null) {
                params.setMargins(
                        scaleValue(margin.left, key).toInt(),
                        scaleValue(margin.top, key).toInt(),
                        scaleValue(margin.right, key).toInt(),
                        scaleValue(margin.bottom, key).toInt()
                )
            }
            // Padding is set on the view directly and does not depend on the params type.
            if (padding != null) {
                v.setPadding(
                        scaleValue(padding.left, key).toInt(),
                        scaleValue(padding.top, key).toInt(),
                        scaleValue(padding.right, key).toInt(),
                        scaleValue(padding.bottom, key).toInt()
                )
            }
            // Assigned last so that a newly created params object gets attached to the view and
            // the edits above trigger a layout.
            v.layoutParams = params
        }

        @JvmStatic
        fun setPaddingDp(v: View?, left: Float, top: Float, right: Float, bottom: Float) {
            if (v == null) {
                LogUtil.log("setViewPadding, v=null")
                return
            }
            v.setPadding(scaleToPx(left), scaleToPx(top), scaleToPx(right), scaleToPx(bottom))
        }

        @JvmStatic
        fun setPaddingRelativeDp(v: View, left: Float, top: Float, right: Float, bottom: Float) {
            v.setPaddingRelative(scaleToPx(left), scaleToPx(top), scaleToPx(right), scaleToPx(bottom))
        }

        @JvmStatic
        @JvmOverloads
        fun setTextSize(tv: TextView?, size: Int) {
            setTextSizeWithUnit(tv, size)
        }

        @JvmStatic
        @JvmOverloads
        fun setTextSizeWithUnit(tv: TextView?, size: Int, key: String? = null) {
            if (tv == null) {
                LogUtil.log("adapterTextSize, tv=null")
                return
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, roundToPx(size * AutoLayoutConfig.getScale(key)).toFloat())
        }

        @JvmStatic
        fun scaleToPx(value: Float): Int {
            return roundToPx(AutoLayoutConfig.getScale(null) * value)
        }


        @JvmStatic
        @JvmOverloads
        fun setSize(v: View?, width: Float, height: Float) {
            setSizeWithUnit(v, width, height)
        }

        @JvmStatic
        @JvmOverloads
        fun setFrameParams(v: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float) {
            setFrameParamsWithUnit(v, width, height, left, top, right, bottom)
        }

        @JvmStatic
        @JvmOverloads
        fun setFrameParamsWithUnit(v: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float, key: String? = null) {
            val params = v?.layoutParams as FrameLayout.LayoutParams
            val scale: Float = AutoLayoutConfig.getScale(key)
            if (width != 0f) {
                params.width = roundToPx(width * scale)
            }
            if (height != 0f) {
                params.height = roundToPx(height * scale)
            }
            params.setMargins(roundToPx(left * scale), roundToPx(top * scale), roundToPx(right * scale), roundToPx(bottom * scale))
            v?.layoutParams = params
        }

        @JvmStatic
        @JvmOverloads
        fun setSizeWithUnit(v: View?, width: Float, height: Float, key: String? = null) {
            // Size-only counterpart of setFrameParamsWithUnit: margins stay as they are, and a 0
            // width or height keeps the current value.
            val params = v?.layoutParams as FrameLayout.LayoutParams
            val scale: Float = AutoLayoutConfig.getScale(key)
            if (width != 0f) {
                params.width = roundToPx(width * scale)
            }
            if (height != 0f) {
                params.height = roundToPx(height * scale)
            }
            v?.layoutParams = params
        }

        @JvmStatic
        fun setFrameStartEndParams(v: View?, width: Float, height: Float, start: Float, top: Float, end: Float, bottom: Float) {
            val params = v?.layoutParams as FrameLayout.LayoutParams
            val scale: Float = AutoLayoutConfig.getScale(null)
            if (width != 0f) {
                params.width = roundToPx(width * scale)
            }
            if (height != 0f) {
                params.height = roundToPx(height * scale)
            }
            params.setMargins(0, roundToPx(top * scale), 0, roundToPx(bottom * scale))
            params.marginStart = roundToPx(start * scale)
            params.marginEnd = roundToPx(end * scale)
            v?.layoutParams = params
        }

        @JvmStatic
        @JvmOverloads
        fun setLinearSize(v: View?, width: Float, height: Float) {
            setLinearSizeWithUnit(v, width, height)
        }

        @JvmStatic
        @JvmOverloads
        fun setLinearParams(v: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float) {
            setLinearParamsWithUnit(v, width, height, left, top, right, bottom)
        }

        @JvmStatic
        @JvmOverloads
        fun setLinearParamsWithUnit(v: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float, key: String? = null) {
            val params = v?.layoutParams as LinearLayout.LayoutParams
            val scale: Float = AutoLayoutConfig.getScale(key)
            if (width != 0f) {
                params.width = roundToPx(width * scale)
            }
            if (height != 0f) {
                params.height = roundToPx(height * scale)
            }
            params.setMargins(roundToPx(left * scale), roundToPx(top * scale), roundToPx(right * scale), roundToPx(bottom * scale))
            v?.layoutParams = params
        }

        @JvmStatic
        @JvmOverloads
        fun setLinearSizeWithUnit(v: View?, width: Float, height: Float, key: String? = null) {
            // Margins stay untouched here; only a nonzero width or height is replaced.
            val params = v?.layoutParams as LinearLayout.LayoutParams
            val scale: Float = AutoLayoutConfig.getScale(key)
            if (width != 0f) {
                params.width = roundToPx(width * scale)
            }
            if (height != 0f) {
                params.height = roundToPx(height * scale)
            }
            v?.layoutParams = params
        }

        @JvmStatic
        fun setLinearStartEndParams(v: View?, width: Float, height: Float, start: Float, top: Float, end: Float, bottom: Float) {
            val params = v?.layoutParams as LinearLayout.LayoutParams
            val scale: Float = AutoLayoutConfig.getScale(null)
            if (width != 0f) {
                params.width = roundToPx(width * scale)
            }
            if (height != 0f) {
                params.height = roundToPx(height * scale)
            }
            params.setMargins(0, roundToPx(top * scale), 0, roundToPx(bottom * scale))
            params.marginStart = roundToPx(start * scale)
            params.marginEnd = roundToPx(end * scale)
            v?.layoutParams = params
        }

        @JvmStatic
        @JvmOverloads
        fun setRelativeSize(v: View?, width: Float, height: Float) {
            setRelativeSizeWithUnit(v, width, height)
        }

        @JvmStatic
        @JvmOverloads
        fun setRelativeParams(v: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float) {
            setRelativeParamsWithUnit(v, width, height, left, top, right, bottom)
        }

        @JvmStatic
        @JvmOverloads
        fun setRelativeParamsWithUnit(v: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float, key: String? = null) {
            val params = v?.layoutParams as RelativeLayout.LayoutParams
            val scale: Float = AutoLayoutConfig.getScale(key)
            if (width != 0f) {
                params.width = roundToPx(width * scale)
            }
            if (height != 0f) {
                params.height = roundToPx(height * scale)
            }
            params.setMargins(roundToPx(left * scale), roundToPx(top * scale), roundToPx(right * scale), roundToPx(bottom * scale))
            v?.layoutParams = params
        }

        @JvmStatic
        @JvmOverloads
        fun setRelativeSizeWithUnit(v: View?, width: Float, height: Float, key: String? = null) {
            val params = v?.layoutParams as RelativeLayout.LayoutParams
            val scale: Float = AutoLayoutConfig.getScale(key)
            if (width != 0f) {
                params.width = roundToPx(width * scale)
            }
            if (height != 0f) {
                params.height = roundToPx(height * scale)
            }
            v?.layoutParams = params
        }

        @JvmStatic
        fun setRelativeStartEndParams(v: View?, width: Float, height: Float, start: Float, top: Float, end: Float, bottom: Float) {
            val params = v?.layoutParams as RelativeLayout.LayoutParams
            val scale: Float = AutoLayoutConfig.getScale(null)
            if (width != 0f) {
                params.width = roundToPx(width * scale)
            }
            if (height != 0f) {
                params.height = roundToPx(height * scale)
            }
            params.setMargins(0, roundToPx(top * scale), 0, roundToPx(bottom * scale))
            params.marginStart = roundToPx(start * scale)
            params.marginEnd = roundToPx(end * scale)
            v?.layoutParams = params
        }

        @JvmStatic
        fun addRelativeRule(v: View, rule: Int) {
            val params = v.layoutParams as RelativeLayout.LayoutParams
            params.addRule(rule, RelativeLayout.TRUE)
            v.layoutParams = params
        }

        @JvmStatic
        fun roundToPx(value: Float): Int {
            // 思路: +0.5 与 -0.5 是考虑了正负数的情况.
            val valInt = (if (value >= 0) value + 0.5F else value - 0.5F).toInt()
            if (valInt == 0) {
                // 非零值至少取 ±1
                if (value == 0f) {
                    return valInt
                } else if (value >= 0) {
                    return 1
                } else {
                    return -1
                }
            }
            return valInt
        }
    }
}
