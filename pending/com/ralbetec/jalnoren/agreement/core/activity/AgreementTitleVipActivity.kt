/*
 * Variant of AgreementTitleActivity that always inflates the vip layout and caches view lookups by
 * id. Its companion serializes an AgreementInfoBean to JSON and opens this screen with it as the
 * "data" extra.
 */
package com.ralbetec.jalnoren.agreement.core.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfoBean

class AgreementTitleVipActivity : AgreementTitleActivity() {
    private var viewCache: HashMap<Int, View?>? = null

    override fun setContentView(layoutResID: Int) {
        // The passed layout id is ignored, and this layout is inflated in every case.
        super.setContentView(R.layout.agreement_activity_vip)
    }

    override fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = findViewById<View>(id)
            cache[id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    companion object VipLauncher {
        fun start(activity: Activity, bean: AgreementInfoBean) {
            val json = Gson().toJson(bean)
            val intent = Intent(activity, AgreementTitleVipActivity::class.java)
            intent.putExtra("data", json)
            // A nonzero request code opens the screen for a result under that code; zero opens it
            // without one.
            if (bean.requestCode != 0) {
                activity.startActivityForResult(intent, bean.requestCode)
            } else {
                activity.startActivity(intent)
            }
            // Passing 0, 0 turns off the opening transition.
            activity.overridePendingTransition(0, 0)
        }
    }
}
