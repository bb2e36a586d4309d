/*
 * A tab item that inflates its own layout and recolors its title when selected; a red dot can be
 * shown or hidden, and a press triggers a click sound.
 */
package com.tech.bbs.pc.main.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.tech.bbs.pc.main.databinding.PcTabItemBinding
import com.tech.bbs.utils.BBSoundUtil
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout

class CustomTabView :AutoRelativeLayout {
    private val normalColor = Color.parseColor("#FF666666")
    private val selectedColor = Color.parseColor("#FF797C")
    /**
     * Inflated without a parent so that the constructor can add it itself, with -1 (MATCH_PARENT)
     * for both width and height.
     */
    private val binding:PcTabItemBinding = PcTabItemBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context):super(context){
        addView(binding.root, -1, -1)
    }

    fun setRedPointVisibility(isShow:Boolean){
        binding.redPoint.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action==MotionEvent.ACTION_DOWN){
            BBSoundUtil.get().playClickSound()
        }
        // The sound is only a side effect on ACTION_DOWN; the default handling still decides
        // whether the event is consumed.
        return super.onTouchEvent(event)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.tvTitle.setTextColor(if (selected) selectedColor else normalColor)
    }

    fun setText(text: String) {
        binding.tvTitle.text = text
    }

}
