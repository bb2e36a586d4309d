/*
 * Inflates a permission row and fills its icon, title and description for one Android permission
 * string passed to bindPermission. The constructor only inflates the layout, so the row shows
 * whatever the layout defines until bindPermission is called.
 */
package com.tech.bbs.agreement.core.view

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tech.bbs.agreement.core.R

/**
 * @Desc：权限申请时展示使用项view
 */
class AgreementPermissionItemView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {



    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.agreement_permission_item, this)
    }

    /**
     * The three views are looked up on every call and forced non-null, so a layout missing
     * iv_icon, tv_title or tv_des fails here with a NullPointerException. Calling it again on the
     * same row overwrites the previous binding.
     */
    fun bindPermission(permission: String) {
        val iconView = findViewById<ImageView>(R.id.iv_icon)!!
        val titleView = findViewById<TextView>(R.id.tv_title)!!
        val desView = findViewById<TextView>(R.id.tv_des)!!

        // A permission not listed below matches no branch and leaves the views as they were,
        // whether from the layout or from an earlier call.
        when (permission) {
            Manifest.permission.CAMERA -> {
                iconView.setImageResource(R.mipmap.agreement_permission_icon_camera)
                titleView.text = "相机权限"
                desView.text = "用于产品使用过程中的拍照互动环节。"
            }

            Manifest.permission.RECORD_AUDIO -> {
                iconView.setImageResource(R.mipmap.agreement_permission_icon_audio)
                titleView.text = "麦克风权限"
                desView.text = "如您使用互动对话功能，我们会请求您的麦克风权限。"
            }

            // Read and write storage share one row content, so binding both produces two identical
            // rows.
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                iconView.setImageResource(R.mipmap.agreement_permission_icon_sd)
                titleView.text = "储存权限"
                desView.text = "用于储存您在产品使用过程中产生的数据。"
            }

            Manifest.permission.READ_PHONE_STATE -> {
                iconView.setImageResource(R.mipmap.agreement_permission_icon_phone)
                titleView.text = "电话权限"
                desView.text = "用于确认您的身份，以方便我们为您提供一致的服务。"
            }

            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                iconView.setImageResource(R.mipmap.agreement_permission_icon_local)
                titleView.text = "位置权限"
                desView.text = "用于进行个性化推荐、促销活动服务。"
            }

            "com.android.permission.GET_INSTALLED_APPS" -> {
                // This branch matches a literal permission string rather than a
                // Manifest.permission constant, so the spelling must match exactly.
                iconView.setImageResource(R.mipmap.agreement_permission_icon_installed_list)
                titleView.text = "获取已安装应用列表"
                desView.text = "用于跳转至其他应用，以及打开第三方支付和分享。"
            }

        }
    }


}
