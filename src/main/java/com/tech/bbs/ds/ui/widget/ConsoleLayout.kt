/*
 * Inflates the console layout into this RelativeLayout as its child and keeps the binding public,
 * so callers reach the console's views through it.
 */
package com.tech.bbs.ds.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.tech.bbs.ds.core.databinding.DsLayoutConsoleBinding

class ConsoleLayout(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    val binding: DsLayoutConsoleBinding =
        DsLayoutConsoleBinding.inflate(LayoutInflater.from(context), this, true)

    fun show() {

    }

    fun hide() {

    }
}
