/*
 * Asks the user to accept a list of permissions described in a JSON-encoded AgreementBean2. The
 * companion launcher serializes the bean into the "data" extra and chooses this class or its
 * portrait subclass. onCreate decodes the bean, picks a layout, fills up to six permission item
 * views, then wires the agree and refuse buttons. Agreeing returns RESULT_OK after a button
 * animation, refusing returns RESULT_CANCELED, and a double back press returns result code 1.
 */
package com.tech.bbs.agreement.core.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.google.gson.Gson
import com.tech.bbs.agreement.core.R
import com.tech.bbs.agreement.core.bean.AgreementBean2
import com.tech.bbs.agreement.core.common.AgreementPrefs
import com.tech.bbs.agreement.core.view.AgreementPermissionItemView
import com.tech.bbs.baseservice.template.BaseActivity
import com.tech.bbs.utils.ToastUtil
import kotlin.math.abs

open class AgreementPermissionConfirmationActivity : BaseActivity() {

    /**
     * Decoded in onCreate, so methods that read it must run only after that point.
     */
    private lateinit var infoBean: AgreementBean2
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Time of the last back press that only showed the toast; 0 means there has been none yet.
     */
    private var lastBackPressTime = 0L

    companion object PermissionLauncher {
        /**
         * A zero request code starts the screen without a result; any other value starts it for a
         * result under that code. Passing 0, 0 removes the opening transition.
         */
        fun start(activity: Activity, bean: AgreementBean2) {
            val json = Gson().toJson(bean)
            // orientation 1 opens the portrait variant
            val intent =
                if (bean.orientation == 1) {
                    Intent(
                        activity,
                        AgreementPermissionConfirmationPortraitActivity::class.java
                    )
                } else {
                    Intent(activity, AgreementPermissionConfirmationActivity::class.java)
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

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // a second back press within 1.5 s leaves the screen
        if (abs(now - lastBackPressTime) < 1500) {
            // Code 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
            // back-press exit apart.
            setResult(1)
            finish()
        } else {
            lastBackPressTime = now
            ToastUtil.showToastShort(R.string.agreement_double_click_exit_tip)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val infoData = intent.getStringExtra("data")
        // Without a data extra there is nothing to show, so the screen closes at once.
        if (TextUtils.isEmpty(infoData)) {
            finish()
            return
        }
        infoBean = Gson().fromJson(infoData, AgreementBean2::class.java)

        val layoutRes =
            if (infoBean.orientation == 2) {
                R.layout.agreement_activity_permission_dialog
            } else {
                R.layout.agreement_activity_permission_dialog_v
            }
        setContentView(layoutRes)

        setupPermissionItems()
        setupButtons()
    }

    private fun setupPermissionItems() {
        val permissions = infoBean.permissions
        // Having no permissions to confirm counts as accepted.
        if (permissions == null || permissions.isEmpty()) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }

        // non-null entries fill the item slots in order
        var shownCount = 0
        for (permissionItem in permissions) {
            if (permissionItem == null) continue
            // Only six slots exist, so entries after the sixth non-null one are counted but not
            // shown. For [null, "a", "b"], "a" goes to item 0 and "b" to item 1.
            when (shownCount) {
                0 -> showPermissionItem(R.id.permission_item_0, permissionItem)
                1 -> showPermissionItem(R.id.permission_item_1, permissionItem)
                2 -> showPermissionItem(R.id.permission_item_2, permissionItem)
                3 -> showPermissionItem(R.id.permission_item_3, permissionItem)
                4 -> showPermissionItem(R.id.permission_item_4, permissionItem)
                5 -> showPermissionItem(R.id.permission_item_5, permissionItem)
            }
            shownCount++
        }
        // A list of only nulls shows nothing and is also treated as accepted.
        if (shownCount == 0) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showPermissionItem(viewId: Int, item: String) {
        // Makes a hidden item view visible and passes it the permission string.
        val itemView = findViewById<AgreementPermissionItemView>(viewId)
        itemView.visibility = View.VISIBLE
        itemView.bindPermission(item)
    }

    private fun setupButtons() {
        val agreeButton = findViewById<TextView>(R.id.tv_have_read)
        // A non-empty buttonText from the bean overrides the default agree label.
        if (!TextUtils.isEmpty(infoBean.buttonText)) {
            agreeButton.text = infoBean.buttonText
        } else {
            agreeButton.setText(R.string.agreement_dialog_permission_agree_and_use)
        }
        // Both touch listeners return false, so the touch is not consumed and the click listener
        // still runs.
        agreeButton.setOnTouchListener(ReadTouchListener())
        agreeButton.setOnClickListener { v ->
            setResult(Activity.RESULT_OK)
            if (!TextUtils.isEmpty(infoBean.spKey)) {
                AgreementPrefs.INSTANCE.remove(infoBean.spKey)
            }
            val anim = AnimationUtils.loadAnimation(
                this,
                R.anim.agreement_dialog_btn_scale_anim
            )
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    finish()
                }
            })
            v.startAnimation(anim)
        }

        val refuseButton = findViewById<TextView>(R.id.tv_have_un_read)
        refuseButton.setText(R.string.agreement_dialog_permission_refuse)
        refuseButton.setOnTouchListener(RefuseTouchListener())
        refuseButton.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private class ReadTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
    }

    private class RefuseTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
    }

    /**
     * Returns the view for an id from a lazily created map. A null lookup is stored but retried on
     * the next call.
     */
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
}
