/*
 * Holds the process-wide account, agreement, analysis, data, UI and purchase implementations, each
 * starting as its type's DEFAULT until something assigns it. Callback registration passes through
 * to AccountCallbackManager only once an account implementation is set.
 */
package com.tech.bbs.overseas.account.base

import com.tech.bbs.overseas.account.base.base.BaseAccountBusiness
import com.tech.bbs.overseas.account.base.base.BaseAgreementBusiness
import com.tech.bbs.overseas.account.base.base.BaseAnalysisBusiness
import com.tech.bbs.overseas.account.base.base.BaseData
import com.tech.bbs.overseas.account.base.base.BasePurchaseBusiness
import com.tech.bbs.overseas.account.base.base.BaseUI
import com.tech.bbs.overseas.account.base.callback.AccountCallback
import com.tech.bbs.overseas.account.base.manager.AccountCallbackManager

object AccountManager {
    @JvmStatic
    var accountBusiness: BaseAccountBusiness = BaseAccountBusiness.DEFAULT
    @JvmStatic
    var agreementBusiness: BaseAgreementBusiness = BaseAgreementBusiness.DEFAULT
    @JvmStatic
    var analysisBusiness: BaseAnalysisBusiness = BaseAnalysisBusiness.DEFAULT
    @JvmStatic
    var data: BaseData = BaseData.DEFAULT
    @JvmStatic
    var ui: BaseUI = BaseUI.DEFAULT
    @JvmStatic
    var purchaseBusiness: BasePurchaseBusiness = BasePurchaseBusiness.DEFAULT

    var parentCenterState = -1

    @JvmStatic
    fun isEnable(): Boolean {
        // Only the account, data and agreement implementations must be set; analysis, UI and
        // purchase may stay DEFAULT.
        return accountBusiness != BaseAccountBusiness.DEFAULT && data != BaseData.DEFAULT
                && agreementBusiness != BaseAgreementBusiness.DEFAULT
    }

    @JvmStatic
    fun addAccountCallback(callback: AccountCallback) {
        // While accountBusiness is DEFAULT the callback is silently dropped, so a callback added
        // before setup stays unregistered after setup too.
        if (accountBusiness == BaseAccountBusiness.DEFAULT) return
        AccountCallbackManager.addCallback(callback)
    }

    @JvmStatic
    fun removeAccountCallback(callback: AccountCallback) {
        // Removal is skipped in the same way while accountBusiness is DEFAULT.
        if (accountBusiness == BaseAccountBusiness.DEFAULT) return
        AccountCallbackManager.removeListener(callback)
    }
}
