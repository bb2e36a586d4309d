/*
 * Checks whether two agreements are signed and opens three agreement pages. The two check methods
 * return whatever AgreementHelper2 reports. The three show methods each build a page with
 * AgreementManager, keyed by a different ApiClient value, give it a fixed title and the same two
 * colors, force landscape, and return the result of show.
 */
package com.quanevan.plugin.shop.manager

import android.app.Activity
import android.graphics.Color
import com.quanevan.managers.AgreementHelper2
import com.quanevan.utils.downloadutils.ApiClient
import com.tech.bbs.baseservice.impl.AgreementManager

object AgreementDialogHelper{

		/**
		 * Parsed once when the object is first used; the eight hex digits are ARGB, so the leading
		 * FF makes it fully opaque.
		 */
		private val TITLE_COLOR = Color.parseColor("#FF515F7E")
		private const val COLOR_WHITE = Color.WHITE

		/**
		 * 隐私政策
		 * @return true 已签订
		 */
		fun isAgreementSigned(activity: Activity):Boolean{
				return AgreementHelper2.showPrivacyAgreement(activity)
		}

		/**
		 * 年度VIP服务协议
		 * @return true 已签订
		 */
		fun isAgreementAccepted(activity: Activity):Boolean{
				return AgreementHelper2.showUsageAgreement(activity)
		}

		/**
		 * 展示自动续费协议
		 * @return true 展示成功
		 */
		fun showAutoRenewAgreement(activity: Activity):Boolean{
				// The value passed to showAgreementByUrl comes from ApiClient.getUserId(), not
				// from a literal address.
				return AgreementManager.get()
						.showAgreementByUrl(ApiClient.getUserId())
						.asTitleView("自动续费协议", COLOR_WHITE, TITLE_COLOR)
						.setScreenLandscape()
						.show(activity)
		}

		/**
		 * 展示vip内购协议
		 * @return true 展示成功
		 */
		fun showVipAgreement(activity: Activity):Boolean{
				return AgreementManager.get()
						.showAgreementByUrl(ApiClient.getAppId())
						.asTitleView("星星乐园超级VIP协议", COLOR_WHITE, TITLE_COLOR)
						.setScreenLandscape()
						.show(activity)
		}

		/**
		 * 展示权益详情
		 * @return true 展示成功
		 */
		fun showRightsDetail(activity: Activity?):Boolean{
				// Unlike the other two pages, this one accepts a nullable Activity and turns off
				// the wide view port.
				return AgreementManager.get()
						.showAgreementByUrl(ApiClient.getChannelId())
						.asTitleView("权益详情", COLOR_WHITE, TITLE_COLOR)
						.setUseWideViewPort(false)
						.setScreenLandscape()
						.show(activity)
		}
}
