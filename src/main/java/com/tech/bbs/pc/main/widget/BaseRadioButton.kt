/*
 * Wraps a layout whose descendant with id radioButton is looked up lazily; its checked state is
 * exposed as isChecked, and a listener can be attached to it.
 */
package com.tech.bbs.pc.main.widget

import android.content.Context
import android.widget.CompoundButton
import android.widget.RadioButton
import com.tech.bbs.pc.main.R
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout

open class BaseRadioButton : AutoRelativeLayout {

    private var radioButton: RadioButton? = null

    /**
     * Both accessors cache the findViewById result; if no such child exists, reads return false
     * and writes are dropped.
     */
    var isChecked: Boolean
        get() {
            if (radioButton == null) {
                radioButton = findViewById(R.id.radioButton)
            }
            return radioButton?.isChecked ?: false
        }
        @JvmName("setIsChecked")
        set(value) {
            if (radioButton == null) {
                radioButton = findViewById(R.id.radioButton)
            }
            radioButton?.isChecked = value
        }

    constructor(context: Context) : super(context)

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        radioButton?.setOnCheckedChangeListener(listener)
    }

}
