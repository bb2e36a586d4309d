/*
 * Shows the layout from its view binding and then closes itself: onCreate posts a finish() call to
 * HandlerUtil with a delay of 10.
 */
package com.quanevan.plugin.adbase.interstitial.activity

import android.os.Bundle
import android.view.View
import com.quanevan.base.BaseAppActivity
import com.quanevan.plugin.adbase.databinding.AdbaseActivityRefreshBinding
import com.tech.bbs.utils.HandlerUtil

/**
 * 创建后很快自行关闭的页面
 */
class RefreshActivity : BaseAppActivity(){


    /**
     * Set in initContentView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: AdbaseActivityRefreshBinding

    private fun finishActivity(activity: RefreshActivity){
        activity.finish()
    }
    override fun initContentView(): View {
        mBinding = AdbaseActivityRefreshBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda captures this activity, so the delayed task finishes this same instance.
        HandlerUtil.postTaskDelay({ finishActivity(this) }, 10)

    }
    override fun onResume() {
        super.onResume()
    }
}
