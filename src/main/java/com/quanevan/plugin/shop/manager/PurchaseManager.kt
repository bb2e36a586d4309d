/*
 * Runs one in-app purchase at a time and answers questions about what the user already owns.
 * startPurchase stores the callback and builds PurchaseParams from the item. It then hands off to
 * startPay, which gives the params and a PayResultObserver either to the PayMethodProvider handler
 * or to GooglePlayFacade. The observer's result opens a result dialog, and dismissing that dialog
 * reports the outcome to the shared manager and the stored PayCallback. loadingDialog, callback
 * and currentPayMethod live in this singleton, so each new startPurchase replaces the previous
 * purchase's params and callback.
 */
package com.quanevan.plugin.shop.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.quanevan.app.App
import com.quanevan.helper.BBPayHelper
import com.quanevan.managers.paymethod.PurchaseParams
import com.quanevan.managers.verify.VerifyFactory
import com.quanevan.plugin.shop.R
import com.quanevan.plugin.shop.dialog.PurchaseResultDialog
import com.quanevan.plugins.interfaces.PayMethodProvider
import com.quanevan.plugins.facade.GooglePlayFacade
import com.quanevan.utils.UIUtil2
import com.quanevan.widgets.LoadingDialog
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.eshop.analyse.EshopAioManager
import com.tech.bbs.eshop.analyse.SharjahEventManager
import com.tech.bbs.eshop.bean.EshopAnalyse
import com.tech.bbs.eshop.bean.EshopPayDataBean
import com.tech.bbs.eshop.data.factory.AccountDataFactory
import com.tech.bbs.utils.NetUtil
import com.tech.bbs.utils.ToastUtil
import jonathanfinerty.once.Once
import rx.Observer

object PurchaseManager {

		private const val TAG = "PurchaseManager"

		/**
		 * Holds a dialog built on an Activity inside a singleton; dismissLoading clears it so the
		 * next showLoading builds one on whichever activity is on top then.
		 */
		@SuppressLint("StaticFieldLeak")
		private var loadingDialog: LoadingDialog? = null

		// 支付回调
		private var callback: PayCallback? = null

		// 支付相关
		private var currentPayMethod: PurchaseParams? = null

		/**
		 * 支付
		 *
		 * @param clickData 商品/会员dto
		 * @param analyse   支付上报数据
		 */
		fun startPurchase(
			clickData: EshopPayDataBean?,
			analyse: EshopAnalyse,
			payCallback: PayCallback? = null
		): Boolean {
				// A null item returns false before any loading, callback swap or analytics.
				if (clickData == null) {
						return false
				}

				// Overwrites any earlier callback, so only the latest startPurchase hears the
				// result, including results from retries.
				callback = payCallback
				showLoading()

				// getModuleList later reads the skus of this object, and addModulesToAccount
				// grants them after a successful payment.
				currentPayMethod = PurchaseParams.createFull(
						clickData.getGoodsName(),
						"",
						clickData.getGoodId(),
						clickData.getPrice(),
						clickData.getSku(),
						1,
						clickData.getModuleIdList()
				)

				// Home-page purchases are logged to two analytics sinks; detail-page purchases are
				// logged to one.
				if (analyse.isHomePage()) {
						SharjahEventManager.get().recordHomeItemClickFeedback(analyse.getActionEvent("调起购买"))
						EshopAioManager.recordHomeItemClickFeedback(analyse.getAioKey(), "调起购买")
				} else {
						SharjahEventManager.get().recordDetailClickFeedback(analyse.getActionEvent("调起购买"))
				}

				// The loading dialog is shown and dismissed within this same synchronous call,
				// before payment starts.
				dismissLoading()
				startPay()

				return true
		}

		private fun getModuleList(): List<String>? {
				return currentPayMethod?.skus
		}

		private fun showLoading() {
				if (loadingDialog == null) {
						loadingDialog = LoadingDialog.Builder().create(App.getInstance().topActivity)
				}
				loadingDialog?.setCanceledOnTouchOutside(false)
				loadingDialog?.show()
		}

		private fun startPay() {
				// When offline, only a toast is shown, and the callback is never called for this
				// attempt.
				if (NetUtil.isNetActive()) {
						// Captured once, so both result dialogs attach to this activity even if
						// another activity comes to the top later.
						val context = App.getInstance().currentActivity
						// 支付回调处理
						val payResultObserver: Observer<String> = PayResultObserver({
								showConfirmDialog(context)
						}, { code, errMsg ->
								// 支付失败 原因保存在 errMsg 字段中
								showFailDialog(context, code, errMsg)
						})
						// With no params nothing is sent, and no callback fires.
						currentPayMethod?.let {
								val payMethodProvider = com.quanevan.managers.PurchaseManager.getGamePayHandler()
								// Only the provider path marks the params as a subscription; the
								// fallback path sends them unchanged.
								if (payMethodProvider is PayMethodProvider) {
										it.isSubscription = true
										payMethodProvider.pay(it, payResultObserver)
								} else {
										GooglePlayFacade.payWithData(it, payResultObserver)
								}
						}
				} else {
						showNetErrorToast()
				}
		}

		/**
		 * 显示确认对话框
		 */
		private fun showConfirmDialog(activity: Activity?) {
				// If the activity is gone, no dialog appears, so notifySuccess is never reached
				// and the callback hears nothing.
				if (activity == null || activity.isFinishing) {
						return
				}
				val purchaseResultDialog = PurchaseResultDialog(activity, "", 0)
				purchaseResultDialog.setOnConfirmBtnClickListener { purchaseResultDialog.dismiss() }
				// Success is reported on any dismissal, not only on the confirm click; "1" is the
				// order number passed on.
				purchaseResultDialog.setOnDismissListener { notifySuccess("1") }
				purchaseResultDialog.show()
		}

		/**
		 * 显示提示对话框
		 */
		private fun showFailDialog(activity: Activity?, code: Int, msg: String) {
				if (activity == null || activity.isFinishing) {
						return
				}
				val failPurchaseResultDialog = PurchaseResultDialog(activity, "", 1)
				// Stays true unless confirm is clicked. Confirm sets it false so the dismissal
				// reports no error, then runs startPay again with the same params and callback.
				var userClickRetry = true
				failPurchaseResultDialog.setOnConfirmBtnClickListener {
						userClickRetry = false
						failPurchaseResultDialog.dismiss()
						// 重新发起支付
						startPay()
				}
				failPurchaseResultDialog.setOnDismissListener {
						if (userClickRetry) {
								notifyError("code $code message $msg")
						}
				}
				failPurchaseResultDialog.show()
		}

		private fun dismissLoading() {
				// Errors from dismiss are swallowed, and the field is cleared either way.
				try {
						if (loadingDialog != null) {
								if (loadingDialog!!.isShowing) {
										loadingDialog!!.dismiss()
								}
						}
				} catch (e: Exception) {
						e.printStackTrace()
				}
				loadingDialog = null
		}

		/**
		 * A blank sku fails at once. Otherwise the shared manager's createPayMethod is tried, then
		 * PurchaseParams.ofSku, and onError runs only if both return null.
		 */
		private fun resolvePayMethod(sku: String, onSuccess: () -> Unit, onError: () -> Unit) {
				if (sku.isBlank()) {
						onError()
						return
				}
				currentPayMethod =
					com.quanevan.managers.PurchaseManager.createPayMethod(sku) ?: PurchaseParams.ofSku(sku)
				if (currentPayMethod == null) {
						onError()
				} else {
						onSuccess()
				}
		}

		/**
		 * When skipParentCheck is true, the verification dialog is shown and onSuccess or onFail
		 * waits on its result. When it is false, onSuccess runs at once. Either way a network
		 * check comes first.
		 */
		private fun verifyAndPay(onSuccess: () -> Unit, onFail: (String) -> Unit, skipParentCheck: Boolean = false, analyse: EshopAnalyse) {
				if (NetUtil.isNetActive()) {
						if (skipParentCheck) {
								VerifyFactory
									.createVerifyBuilder()
									.setTitleKind(1)
									.setRequestCode(10015)
									.setPlace("内购")
									.addSuccessListener {
											onSuccess()
											if (analyse.isHomePage()) {
													SharjahEventManager.get().recordHomeItemClickFeedback(analyse.getActionEvent("家长验证成功"))
													EshopAioManager.recordHomeItemClickFeedback(analyse.getAioKey(), "家长验证成功")
											} else {
													SharjahEventManager.get().recordDetailClickFeedback(analyse.getActionEvent("家长验证成功"))
											}
									}
									.addFailListener {
											onFail("家长验证失败")
											if (analyse.isHomePage()) {
													SharjahEventManager.get().recordHomeItemClickFeedback(analyse.getActionEvent("家长验证失败"))
													EshopAioManager.recordHomeItemClickFeedback(analyse.getAioKey(), "家长验证失败")
											} else {
													SharjahEventManager.get().recordDetailClickFeedback(analyse.getActionEvent("家长验证失败"))
											}
									}
									.show(BBHelper.getTopActivity())
						} else {
								onSuccess()
						}
				} else {
						// When offline, verification is never shown.
						onFail("无网络")
				}
		}

		private fun notifySuccess(orderNo: String?) {
				// A null order number is sent as an empty string.
				com.quanevan.managers.PurchaseManager.onPaySucceeded(orderNo.orEmpty())
				callback?.onSuccess()
		}

		private fun notifyError(message: String) {
				com.quanevan.managers.PurchaseManager.onPayFailed()
				callback?.onError(message)
		}

		private fun showNetErrorToast() {
				// Runs on the UI thread because a toast is shown.
				UIUtil2.runOnUiThread { toastRetryNet() }
		}

		private fun toastRetryNet() {
				val context = App.getInstance().topActivity
				ToastUtil.showToastShort(context.resources.getString(R.string.eshop_retry_net))
		}

		private fun postSuccessToast() {
				// Deferred through UIUtil2 with a delay argument of 1, rather than shown inline.
				UIUtil2.postDelayed({ toastPurchaseSuccess() }, 1)
		}

		private fun toastPurchaseSuccess() {
				val context = App.getInstance().topActivity
				ToastUtil.showToastShort(context.resources.getString(R.string.eshop_purchase_success))
		}

		/**
		 * A missing sku list is skipped, and any exception from the account store is only printed.
		 */
		private fun addModulesToAccount() {
				try {
						getModuleList()?.let {
								AccountDataFactory.get().create().addModule(it)
						}
				} catch (e : Exception){
						e.printStackTrace()
				}
		}


		/**
		 * @param modelIds   模块id数组
		 * @param repairData 已购买时是否提示购买成功
		 * @param isFree     是否免费
		 * @return 0 无模块
		 * 1 免费
		 * 2 会员免费
		 * 3 已购买
		 * 4 未购买
		 */
		fun getPurchaseState(
			modelIds: List<String>?,
			repairData: Boolean = false,
			isFree: Boolean?
		): Int {
				// A null or empty list returns 0 before owned purchases are read.
				if (modelIds.isNullOrEmpty()) {
						return 0
				}
				val ownPurchases = com.quanevan.managers.PurchaseManager.getOwnPurchases()

				// Ids are tried in order and the first hit returns 3. For example, ["", "a"] with
				// an owned "none" record listing "a" skips "" and returns 3. Ownership is checked
				// before isFree, so an owned free module also returns 3.
				for (moduleId in modelIds) {
						if (moduleId.isBlank()) {
								continue
						}
						// This id returns 3 without looking at owned purchases.
						if (TextUtils.equals(moduleId, "remove_ads")) {
								return 3
						}
						for (bean in ownPurchases ?: listOf()) {
								val moduleIds = bean.moduleIDList
								if (moduleIds.isNullOrEmpty()) {
										continue
								}
								// Only records whose purchaseType is "none" count as single
								// purchases here.
								if (bean.purchaseType != "none") {
										continue
								}
								for (moduleId2 in moduleIds) {
										// 判断所选节点是否在单次购买列表中
										if (TextUtils.equals(moduleId, moduleId2)) {
												// When repairData is true, a success toast is shown
												// for an item that is already owned.
												if (repairData) {
														postSuccessToast()
												}
												return 3
										}
								}
						}
				}
				// Only an explicit true counts as free; null falls through to the membership
				// check.
				if (isFree == true) {
						return 1
				}
				return if (BBPayHelper.isMembers()) {
						2
				} else {
						4
				}
		}

		/**
		 * 购买记录
		 *
		 * @return key: 产品名, value: 产品对应的树ids
		 */
		fun getPurchasedModules(): Map<String, List<String>> {
				// LinkedHashMap keeps the order of owned purchases. A repeated name replaces the
				// earlier list but keeps the earlier position.
				val maps: MutableMap<String, List<String>> = LinkedHashMap()
				val ownPurchases = com.quanevan.managers.PurchaseManager.getOwnPurchases()

				for (bean in ownPurchases ?: listOf()) {
						val moduleIds = bean.moduleIDList
						if (moduleIds.isNullOrEmpty()) {
								continue
						}
						if (bean.purchaseType != "none") {
								continue
						}
						// Besides the two filters above, only productType 1 is listed.
						if (bean.productType != 1) {
								continue
						}

						// The name is tried in three places: the local shop cache first, then the
						// sku detail from GooglePlayFacade, then the record's own name. Records
						// still left blank are dropped.
						var name = ShopGoodsManager.getInstance().getSkuName(bean.sku)
						if (name.isNullOrEmpty()) {
								// 本地 sku 发生变更/本地无缓存
								val skuDetail = GooglePlayFacade.getSkuDetail(bean.sku)
								if (skuDetail != null) {
										name = skuDetail.name
								}
						}
						if (name.isNullOrEmpty()) {
								// 兜底不显示sku 显示默认title
								name = bean.name
						}
						if (name.isNullOrBlank()) {
								continue
						}
						maps[name.toString()] = bean.moduleIDList ?: listOf()
				}
				return maps
		}


		/**
		 * Turns one payment result into a call to success or failure on the UI thread.
		 */
		private class PayResultObserver(
			private val successAction: () -> Unit,
			private val failureAction: (Int, String) -> Unit
		) :
			Observer<String> {

				override fun onError(e: Throwable) {
						// onNext and onError share this tag, so any result arriving within 500 ms
						// of a handled one is ignored, whether it is a success or a failure.
						if (Once.beenDone(500L, "ShopCenter.PayResult")) {
								return
						}
						Once.markDone("ShopCenter.PayResult")
						val code = e.message ?: ""
						val message = e.cause?.message ?: "None"
						LogUtil.d(TAG, "支付异常 code: $code message: $message")
						UIUtil2.runOnUiThread {
								// The code is parsed from the message. "6" becomes 6, while a null
								// or non-numeric message such as "timeout" becomes 1. The failure
								// text comes from the cause.
								failureAction.invoke(try {
										(e.message ?: "1").toInt()
								} catch (ig: Exception) {
										1
								}, e.cause?.message ?: "支付异常 原因未知")
						}
				}

				/**
				 * Completion carries no result and is ignored.
				 */
				override fun onCompleted() {}

				override fun onNext(purchaseType: String) {
						if (Once.beenDone(500L, "ShopCenter.PayResult")) {
								return
						}
						Once.markDone("ShopCenter.PayResult")
						LogUtil.d(TAG, "支付成功 purchaseType: $purchaseType")
						UIUtil2.runOnUiThread {
								// Modules are granted before the success dialog opens.
								addModulesToAccount()
								successAction.invoke()
						}
				}
		}

		/**
		 * Called at most once per result dialog: onSuccess after the success dialog closes, and
		 * onError after the failure dialog closes without a retry.
		 */
		interface PayCallback {
				fun onSuccess()

				fun onError(message: String)
		}
}
