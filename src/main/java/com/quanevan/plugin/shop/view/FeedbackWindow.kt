/*
 * Collects a required description and an optional contact in a dialog, limits the description to
 * maxLength characters with a live counter, and posts both along with the account email and app
 * name. onCreate inflates the binding, and then initBackgrounds styles the panels and calls
 * initListeners, so the binding exists before any view is touched. Clicks on close or submit first
 * pass a 1000 ms per-view Once check. A successful response replaces this dialog with
 * FeedbackSuccessDialog, and a failure shows a toast.
 */
package com.quanevan.plugin.shop.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.quanevan.plugin.shop.R
import com.quanevan.plugin.shop.api.VipFeedbackApi
import com.quanevan.plugin.shop.databinding.MemberDialogCustomerFeedbackBinding
import com.quanevan.utils.downloadutils.ApiClient
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder
import com.tech.bbs.baseservice.template.BaseDialog
import com.tech.bbs.bbnetwork.BBListResponse
import com.tech.bbs.bbnetwork.BBResponseObserver
import com.tech.bbs.overseas.account.base.AccountManager
import com.tech.bbs.utils.ApkUtil
import com.tech.bbs.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import jonathanfinerty.once.Once

import retrofit2.Response

class FeedbackWindow(context: Context) : BaseDialog(context, R.style.Dialog), View.OnClickListener {
    private lateinit var mBinding: MemberDialogCustomerFeedbackBinding

    /**
     * This one limit drives both the counter label and the over-limit check in afterTextChanged.
     */
    val maxLength = 300

    private fun showWordCount(length: Int){
        // For example, 12 typed characters show "12/300字".
        mBinding.tvNumberWords.text = "$length/${maxLength}字"
    }

    private fun initListeners() {
        mBinding.ivClose.setOnClickListener(this)
        mBinding.tvSubmit.setOnClickListener(this)
        mBinding.etDes.addTextChangedListener(object : TextWatcher {
            // onTextChanged receives the text after the edit, so this holds the new content and
            // its length is the post-edit length.
            private var previousText: CharSequence? = null

            private var selectionStart = 0

            private var selectionEnd = 0

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                previousText = charSequence
            }

            override fun afterTextChanged(editable: Editable) {
                showWordCount(editable.length)
                selectionStart = mBinding.etDes.selectionStart
                selectionEnd = mBinding.etDes.selectionEnd
                // Over the limit: remove the character just typed and restore the cursor
                if (previousText!!.length > maxLength) {
                    editable.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionEnd
                    // setText re-enters this watcher, but the length is then within maxLength, so
                    // the branch does not run again.
                    mBinding.etDes.setText(editable)
                    mBinding.etDes.setSelection(tempSelection)
                }
            }
        })
        // Sets the counter to "0/300字" before any typing happens.
        showWordCount(0)
    }

    private fun initBackgrounds() {
        // These are color resource ids, and both the contact panel and the description panel use
        // the same pair.
        val bg = R.color.member_customer_feedback_bg
        val stroke = R.color.member_customer_feedback_border
        ShapeBuilder.create()
            .solidColor(bg)
            .stroke(1f, stroke)
            .radius(20f)
            .into(mBinding.rlContact)
        ShapeBuilder.create()
            .solidColor(bg)
            .stroke(1f, stroke)
            .radius(20f)
            .into(mBinding.rlDes)
        // Builds a four-stop gradient that is drawn bottom to top behind the submit button.
        val colors = IntArray(4)
        colors[0] = Color.parseColor("#F7C575")
        colors[1] = Color.parseColor("#F2BF6B")
        colors[2] = Color.parseColor("#FFD086")
        colors[3] = Color.parseColor("#FDDF96")
        ShapeBuilder.create()
            .gradient(GradientDrawable.Orientation.BOTTOM_TOP, colors, null)
            .radius(53f)
            .into(mBinding.tvSubmit)
        // Listeners and the initial counter are attached only here, after the backgrounds are
        // built from onCreate.
        initListeners()
    }

    private fun submitFeedback() {
        // Only the description is checked, so a blank contact is allowed, and text made only of
        // spaces counts as non-empty.
        if (TextUtils.isEmpty(mBinding.etDes.text.toString())) {
            ToastUtil.showToastShort(context.resources.getString(R.string.eshop_user_feedback_hint))
        } else {
            // The account email is sent under the key tel, and all keys are sent exactly as
            // spelled here.
            val body =  ApiClient.newRequestBuilder()
                .put("tel", AccountManager.data.email)
                .put("app_name", ApkUtil.getAppName())
                .put("contact", mBinding.etContact.text.toString())
                .put("discription", mBinding.etDes.text.toString())
                .build()
            VipFeedbackApi.VipFeedbackApiHolder.getVipFeedbackApi()
                .postVipFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BBResponseObserver<BBListResponse<Any?>>() {
                    override fun onRequestFailure(response: Response<BBListResponse<Any?>>?, e: Throwable) {
                        super.onRequestFailure(response, e)
                        ToastUtil.showToastShort("提交反馈失败")
                    }

                    override fun onResult(response: BBListResponse<Any?>) {
                        super.onResult(response)
                        if (response.isSuccess) {
                            // This dialog closes first, and then the success dialog opens with the
                            // same context.
                            dismiss()
                            FeedbackSuccessDialog(context).show()

                        } else {
                            // The server's resultMessage is preferred, and the fixed failure text
                            // is the fallback when it is empty.
                            if (!TextUtils.isEmpty(response.resultMessage)) {
                                ToastUtil.showToastShort(response.resultMessage)
                            } else {
                                ToastUtil.showToastShort("提交反馈失败")
                            }
                        }
                    }
                })
        }
    }

    override fun onClick(v: View) {
        // The check is keyed by the view id string, so close and submit are limited separately,
        // and a quick double tap on submit sends one request.
        if (!Once.beenDone(1000L, v.id.toString())) {
            Once.markDone(v.id.toString())
            if (v == mBinding.ivClose) {
                dismiss()
            } else if (v == mBinding.tvSubmit) {
                submitFeedback()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MemberDialogCustomerFeedbackBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initBackgrounds()
    }
}
