/*
 * Static helpers that show and hide the soft keyboard, trim a TextView's text, enable views
 * together with their focusability, and set up a click listener that shrinks on press and ignores
 * rapid repeats. The click path runs from setDebouncedClickListener or setTouchListenerWithDelay
 * into onTouchEvent. That method scales the view on press and asks ClickUtils.isFastDoubleClick on
 * release before it calls the callback.
 */
package com.quanevan.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.quanevan.app.App
import com.tech.bbs.utils.ClickUtils

/**
 * 实用视图 帮助类—公开用
 * 包含 键盘显示/隐藏、防快速多次点击
 *
 */
class ViewUtils private constructor() {

    companion object {

        /**
         * 显示键盘
         *
         * @param context
         */
        fun showKeyboard(context: Context?, editText: EditText?) {
            if (context == null || editText == null) {
                return
            }
            // Focusability is set first so requestFocus can succeed even on a field made
            // unfocusable, for example by setEnabledWithFocus(view, false).
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            val inputManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        }

        /**
         * 隐藏键盘
         *
         * @param view
         */
        @JvmStatic
        fun hideKeyboard(view: View?) {
            if (view == null) {
                return
            }
            // Uses the application's InputMethodManager; the view only supplies the window token.
            val inputManager =
                App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * 设置带光标的文本
         *
         * @param editText 编辑框
         * @param charSequence 文本
         */
        fun setTextWithCursorAtEnd(editText: EditText, charSequence: CharSequence) {
            editText.setText(charSequence)
            // Setting the selection at the text's length puts the caret after the last character.
            editText.setSelection(charSequence.length)
        }

        /**
         * 设置 控件可用，并带有焦点
         *
         * @param view 可用性控件
         * @param enabled 是否可用
         */
        fun setEnabledWithFocus(view: View?, enabled: Boolean) {
            // A null view throws IllegalStateException with the message "view is null".
            checkNotNull(view) { "view is null" }
            view.isEnabled = enabled
            // For an EditText, focusability follows the enabled state, so a disabled field cannot
            // take focus.
            if (view is EditText) {
                view.isFocusable = enabled
                view.isFocusableInTouchMode = enabled
            }
        }

        /**
         * 获取文本
         *
         * @param textView TextView 对象
         * @return 得到的文本
         */
        fun getTrimmedText(textView: TextView?): CharSequence {
            if (textView == null || textView.text == null) {
                return ""
            }
            var startIndex = 0
            // Trims characters with code 32 or lower from both ends. Example: for "  ab " (length
            // 5), startIndex stops at 2 and endIndex moves from 4 to 3, returning "ab". All-blank
            // or empty text returns an empty string.
            var endIndex = textView.text.toString().length - 1
            // While startFound is false the loop scans forward from the start; once a visible character
            // is found it scans backward from the end.
            var startFound = false
            while (startIndex <= endIndex) {
                val c = textView.text.toString()[if (!startFound) startIndex else endIndex]
                val isBlank = c.code <= 32
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true
                    } else {
                        ++startIndex
                    }
                } else {
                    if (!isBlank) {
                        break
                    }
                    --endIndex
                }
            }
            // The result is built with toString, so any spans on the text are dropped.
            return textView.text.toString().subSequence(startIndex, endIndex + 1).toString()
        }

        /**
         * 设置不被（重）快速点击的响应
         * 默认 1秒
         *
         * 控件的显示大小均相对响应区域缩放，大小为 0.9
         */
        fun setDebouncedClickListener(
            view: View?,
            onClick: ((View) -> Unit)?
        ) {
            setTouchListenerWithDelay(view, onClick, 1000)
        }

        /**
         * 设置不被（重）快速点击的响应
         *
         * 控件的显示大小均相对响应区域缩放，大小为 0.9
         * 根据毫秒数，判断是否为快速重复点击
         */
        fun setTouchListenerWithDelay(
            view: View?,
            onClick: ((View) -> Unit)?,
            delayMillis: Long
        ) {
            // Replaces any touch listener already set on the view; a null view is left unchanged.
            view?.setOnTouchListener { v, event ->
                onTouchEvent(v, event, delayMillis, onClick)
            }
        }

        /**
         * 触屏事件.
         * 按下时缩小到 0.9，抬起或取消时恢复原大小
         * 未被判定为快速重复点击时，调用 callback
         */
        private fun onTouchEvent(
            v: View,
            event: MotionEvent,
            delayMillis: Long,
            callback: ((View) -> Unit)?
        ): Boolean {
            // Returning true consumes the event, so the view's own touch handling, including any
            // OnClickListener, does not run. Moves and other actions are consumed too.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.scaleX = 0.9f
                    v.scaleY = 0.9f
                }

                // Cancel only restores the scale; the callback runs on up only.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.scaleX = 1.0f
                    v.scaleY = 1.0f
                    if (event.action == MotionEvent.ACTION_CANCEL) {
                        return true
                    }
                    // 统一处理点击相应
                    if (ClickUtils.isFastDoubleClick(v, delayMillis)) {
                        // A repeat within delayMillis skips the callback and returns false, which
                        // passes this up event on to the view's own handling.
                        return false
                    }
                    // No bounds check is made, so lifting the finger outside the view still calls
                    // the callback.
                    callback?.invoke(v)
                }
            }
            return true
        }

    }
}
