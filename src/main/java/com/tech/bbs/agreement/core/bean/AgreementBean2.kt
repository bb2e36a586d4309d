/*
 * Holds the settings an agreement screen needs. They are copied at construction from an
 * AgreementManager.Builder, plus app and device values from AgreementState, BBAppHelper and
 * BBHelper. AgreementHelper2 then adjusts url, cache, updateKey and requestCode on the instance
 * before handing it to an agreement activity.
 */
package com.tech.bbs.agreement.core.bean

import com.tech.bbs.agreement.core.common.AgreementState
import com.tech.bbs.base.BBHelper
import com.tech.bbs.baseservice.BBAppHelper
import com.tech.bbs.baseservice.impl.AgreementManager

class AgreementBean2(builder: AgreementManager.Builder) {
    var agreementType: Int
    var viewType: Int
    var title: String?
    var orientation: Int
    var url: String?
    var path: String?
    var useWideViewPort: Boolean
    var jumpLinkBySystemBrowser: Boolean
    var confirmText: String?
    var cancelText: String?
    var titleColor: Int = 0
    var titleBarColor: Int = 0
    var extraUrls: Array<String>? = null
    var brand: String
    var channel: String
    var packageName: String
    var appVersion: String
    var deviceId: String
    var screenWidth: Int
    var screenHeight: Int
    var footerText: String
    var headerText: String
    var pageIndex: String
    var updateKey: String? = null
    var cache: Boolean

    /**
     * Confirmation screens only: a non-zero code starts the screen for result under that code.
     */
    var requestCode: Int = 0
    var permissions: List<String?>? = null
    var buttonText: String? = null
    var spKey: String? = null

    init {
        agreementType = 1
        useWideViewPort = true
        agreementType = builder.agreementType
        viewType = builder.viewType
        title = builder.title
        orientation = builder.orientation
        url = builder.url
        path = builder.path
        useWideViewPort = builder.useWideViewPort
        jumpLinkBySystemBrowser = builder.isJumpLinkBySystemBrowser
        confirmText = builder.confirmStr
        cancelText = builder.cancelStr
        // Reading the colors from the builder may throw; the throwable is printed and both colors
        // keep their default of 0.
        try {
            titleColor = builder.titleColor
            titleBarColor = builder.titleBarColor
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        // brand, appVersion, deviceId, footerText and headerText come from AgreementState, not
        // from the builder, so they hold whatever that state contains when the bean is built.
        brand = AgreementState.appName

        channel = BBAppHelper.getChannel()
        packageName = BBHelper.getPackageName4()

        appVersion = AgreementState.company
        deviceId = AgreementState.sign
        // Orientation 2 swaps the stored phone size: with phoneWidth 1080 and phoneHeight 2340,
        // screenWidth becomes 2340 and screenHeight 1080; any other value keeps them as stored.
        if (orientation == 2) {
            screenWidth = AgreementState.phoneHeight
            screenHeight = AgreementState.phoneWidth
        } else {
            screenWidth = AgreementState.phoneWidth
            screenHeight = AgreementState.phoneHeight
        }
        footerText = AgreementState.appSdk

        headerText = AgreementState.permissions
        // Every new bean starts at page index "0"; the builder supplies no value for it.
        pageIndex = "0"
        cache = builder.isCache
    }
}
