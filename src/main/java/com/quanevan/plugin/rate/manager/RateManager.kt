/*
 * Posts user feedback to the account server and runs the Play in-app review flow, reporting
 * outcomes as game callbacks or through a Kotlin completion lambda. Feedback is subscribed on an
 * RxJava IO scheduler, and its result reaches FeedbackObserver. The review runs in a main-thread
 * coroutine. The request task is awaited through ReviewCompleteListener, its ReviewInfo launches
 * the review screen, and that task's completion is mapped to a result code. launchReview and
 * requestReview both call launchReviewFlow, each leaving the other kind of callback null.
 */
package com.quanevan.plugin.rate.manager

import android.app.Activity
import com.quanevan.app.App
import com.quanevan.bean.BaseRespBean
import com.quanevan.plugin.rate.feedback.RateApiClient
import com.quanevan.plugin.rate.game.GameCallbackHelper
import com.quanevan.utils.UIUtil2
import com.quanevan.utils.deviceutils.DeviceInfo2
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.tech.bbs.bbnetwork.BBResponseObserver
import com.tech.bbs.utils.ApkUtil
import com.tech.bbs.utils.NetUtil
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class RateManager {

    private fun getFeedbackUrl(): String {
        return com.quanevan.utils.downloadutils.ApiClient.getAccountUrl("V2/Feedback/add")
    }

    /**
     * 上报反馈到服务端。
     * @param feedback 反馈内容
     * @param callBack 回调
     */
    fun postFeedback2(feedback: String, callBack: BBResponseObserver<BaseRespBean<*>>) {
        // Arguments are positional and must follow the order of RateApiClient's postFeedback
        // declaration. They are the device id, device model, app name, launch class name, OS
        // version and a ten-digit time, with the empty strings and "9" passed as fixed values.
        RateApiClient.getApi().postFeedback(
            getFeedbackUrl(),
            DeviceInfo2.getDeviceId(App.getInstance()),
            "",
            UIUtil2.getDeviceModel(),
            "",
            "9",
            feedback,
            ApkUtil.getAppName(),
            App.getInstance().launchClassName,
            UIUtil2.getOsVersion(),
            NetUtil.getTenDigitsTime()
        ).subscribeOn(Schedulers.io())
            .subscribe(callBack)
    }

    /**
     * 拉起 Google Play 应用内评分，并回调结果。
     */
    fun launchReview(actionType: String?, callback: String?, activity: Activity) {
        launchReviewFlow(actionType, callback, activity, null)
    }

    /**
     * 拉起 Google Play 应用内评分，结束后调用 [callback]。
     */
    fun requestReview(activity: Activity, callback: (() -> Unit)?) {
        launchReviewFlow(null, null, activity, callback)
    }

    fun launchReviewFlow(
        actionType: String?,
        callbackName: String?,
        activity: Activity,
        onComplete: (() -> Unit)?
    ) {
        // A new scope is created for each call and not kept, so nothing here can cancel the
        // coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val reviewManager = ReviewManagerFactory.create(activity)
                val reviewTask = reviewManager.requestReviewFlow()
                // Suspends until the request task completes; a failed task resumes with its
                // exception, which jumps to the catch block, so launchReviewFlow runs only with a
                // ReviewInfo.
                val reviewInfo = requestReviewInfo(reviewTask)
                val result = reviewManager.launchReviewFlow(activity, reviewInfo)
                // The listener runs after this block has returned, so exceptions inside
                // reportResult are not caught by the surrounding try.
                result.addOnCompleteListener { task -> reportResult(onComplete, actionType, callbackName, task) }
            } catch (e: Exception) {
                logFailure(actionType, callbackName, e)
                // onComplete is invoked on this failure path as well as in reportResult, so
                // requestReview callers hear back either way.
                onComplete?.invoke()
            }
        }
    }

    /**
     * Bridges the listener-based Task into a suspend call that returns its ReviewInfo or throws
     * its error.
     */
    private suspend fun requestReviewInfo(task: Task<ReviewInfo>): ReviewInfo =
        suspendCoroutine { continuation ->
            task.addOnCompleteListener(ReviewCompleteListener(continuation))
        }

    /**
     * 提交反馈到服务端，并回调结果。
     */
    fun submitFeedback(feedbackContent: String, actionType: String?, callback: String?) {
        // Pairs the upload with an observer that reports to the given game callback.
        postFeedback2(feedbackContent, FeedbackObserver(actionType, callback))
    }

    private fun reportResult(
        onComplete: (() -> Unit)?,
        actionType: String?,
        callback: String?,
        task: Task<*>
    ) {
        // For example, a cancelled task gives {"code":"406","message":"cancel"}, while a failed
        // one gives "500" with the exception message, which may be null.
        val resultJson = when {
            task.isSuccessful -> GameCallbackHelper.buildResultJson("200", "success")
            task.isCanceled -> GameCallbackHelper.buildResultJson("406", "cancel")
            else -> GameCallbackHelper.buildResultJson("500", task.exception?.message)
        }
        // The lambda runs before the game callback is sent.
        onComplete?.invoke()
        GameCallbackHelper.sendCallback(actionType, callback, resultJson)
    }

    /**
     * Sends only the game callback with code "500"; the caller's catch block invokes onComplete.
     */
    private fun logFailure(actionType: String?, callback: String?, e: Exception) {
        GameCallbackHelper.sendCallback(actionType, callback, GameCallbackHelper.buildResultJson("500", e.message))
    }
}
