/*
 * Image view subclass whose three constructors chain to AppCompatImageView with a default style
 * attribute of 0, adding no behavior of its own.
 */
package com.tech.bbs.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class GoodsImageView: AppCompatImageView {
    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) :this(context, attrs, 0)  {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
            super(context, attrs, defStyleAttr) {

    }
}
