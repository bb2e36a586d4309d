/*
 * Abstract base combining BaseWebLoadingLayout's view behaviour with the LoadingView contract;
 * BBLoadingLayout extends it and overrides the show, hide and close methods.
 */
package com.quanevan.widgets.loading

import android.content.Context
import android.util.AttributeSet
import com.tech.bbs.baseservice.module.webview.BaseWebLoadingLayout

abstract class BaseLoadingLayout @JvmOverloads constructor(
    mContext: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
):BaseWebLoadingLayout(mContext, attributeSet, defStyleAttr),LoadingView{
    private val context = mContext
    private val attributeSet = attributeSet
    private val defStyleAttr = defStyleAttr
}
