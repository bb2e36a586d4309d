/*
 * Shows an agreement prompt built from a JSON-encoded AgreementBean2 and reports whether the user
 * accepted it. The companion launcher serializes the bean into the "data" extra and picks this
 * class or its portrait subclass. onCreate decodes the bean, picks a layout, and builds a bottom
 * bar and a dialog view that toggle each other's visibility. Accepting marks AgreementHelper2 as
 * agreed and finishes with RESULT_OK. The dialog's exit and a double back press both end with
 * RESULT_CANCELED.
 */
package com.tech.bbs.agreement.core.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.tech.bbs.agreement.core.R
import com.tech.bbs.agreement.core.bean.AgreementBean2
import com.tech.bbs.agreement.core.common.AgreementHelper2
import com.tech.bbs.agreement.core.widget.AgreementBottomBar
import com.tech.bbs.agreement.core.widget.AgreementDialogView
import com.tech.bbs.baseservice.template.BaseActivity
import com.tech.bbs.utils.ToastUtil
import kotlin.math.abs

open class AgreementConfirmationActivity : BaseActivity() {
    /**
     * Time of the last back press that only showed the toast. It starts at 0, so the first press
     * is always far outside the 1.5 s window.
     */
    private var lastBackPressTime = 0L
    private var dialogView: AgreementDialogView? = null
    private var viewCache: HashMap<Int, View?>? = null

    private lateinit var infoBean: AgreementBean2

    private var bottomBar: AgreementBottomBar? = null

    open fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = findViewById<View>(id)
            cache[id] = view
        }
        return view
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    companion object ConfirmationLauncher {
        fun start(activity: Activity, bean: AgreementBean2) {
            val json = Gson().toJson(bean)
            // orientation 1 opens the portrait variant
            val intent =
                if (bean.orientation == 1) {
                    Intent(activity, AgreementConfirmationPortraitActivity::class.java)
                } else {
                    Intent(activity, AgreementConfirmationActivity::class.java)
                }
            intent.putExtra("data", json)
            if (bean.requestCode != 0) {
                activity.startActivityForResult(intent, bean.requestCode)
            } else {
                activity.startActivity(intent)
            }
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Drops the close animation so the screen disappears without a transition, matching the
     * launcher.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result coming back under the bean's own request code closes this screen too.
        if (requestCode == infoBean.requestCode) {
            finish()
        }
    }

    override fun onBackPressed() {
        // With presses at 10000 ms and 11000 ms the gap is 1000, which is below 1500, so the
        // second press exits. abs makes the check depend only on the size of the gap.
        val currentTime = System.currentTimeMillis()
        // a second back press within 1.5 s leaves the screen
        if (abs(currentTime - lastBackPressTime) < 1500) {
            // Clears the agreed flag before reporting cancel.
            AgreementHelper2.setAgreed(false)
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            lastBackPressTime = currentTime
            ToastUtil.showToastShort(R.string.agreement_double_click_exit_tip)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts as cancelled so that any exit before acceptance, including the empty-data path
        // below, reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED)

        val infoData = intent.getStringExtra("data")
        if (TextUtils.isEmpty(infoData)) {
            finish()
            return
        }

        infoBean = Gson().fromJson(infoData, AgreementBean2::class.java)
        setContentView(
            if (infoBean.orientation == 2) {
                R.layout.agreement_activity_protocol_dialog
            } else {
                R.layout.agreement_activity_protocol_dialog_v
            }
        )

        // The first callback accepts; the second hides the bar and shows the dialog view in its
        // place.
        bottomBar =
            AgreementBottomBar(
                this,
                infoBean,
                {
                    AgreementHelper2.setAgreed(true)
                    finishWithResult(Activity.RESULT_OK)
                },
                {
                    bottomBar?.visibility = View.GONE
                    dialogView?.visibility = View.VISIBLE
                }
            )
        // The first callback swaps back to the bottom bar; the second ends with RESULT_CANCELED.
        dialogView =
            AgreementDialogView(
                this,
                infoBean,
                {
                    bottomBar?.visibility = View.VISIBLE
                    dialogView?.visibility = View.GONE
                },
                { finishWithResult(Activity.RESULT_CANCELED) }
            )
    }

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }
}
