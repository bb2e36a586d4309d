package com.quanevan.plugin.googleplaypurchases.manager

import com.quanevan.bean.BillingConst
import com.quanevan.bean.OwnPurchaseBean
import com.quanevan.plugin.googleplaypurchases.common.PurchaseStore
import com.quanevan.plugins.facade.GooglePlayFacade
import com.quanevan.utils.SpUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The verified Play purchases the user owns now, and the entitlement flags they grant, which
 * PluginGooglePlayPurchases reads back.
 */
object OwnPurchaseManager {
    private val ownPurchases = CopyOnWriteArrayList<OwnPurchaseBean>()

    fun getOwnPurchases(): MutableList<OwnPurchaseBean> {
        return ownPurchases
    }

    /**
     * Replaces the owned purchases with the store's and rewrites every flag, so a purchase that
     * is gone also takes its entitlement away.
     */
    fun update(store: PurchaseStore) {
        val owned = store.getOwnPurchases()
        ownPurchases.clear()
        ownPurchases.addAll(owned)
        val skus = owned.map { it.sku }
        SpUtil.putBoolean(
            BillingConst.SP_NO_AD_STATE,
            skus.contains("remove_ads") || skus.contains(BillingConst.NO_AD_ITEM_PRE_REGISTER)
        )
        SpUtil.putBoolean(
            BillingConst.SP_UNLOCK_ALL,
            skus.any { GooglePlayFacade.isUnlockAllSku(it) }
        )
        SpUtil.putBoolean(BillingConst.SP_PLAY_PASS_MEMBER, skus.contains("gp_play_pass"))
        SpUtil.putBoolean(
            BillingConst.SP_SUBSCRIBE_VIP,
            owned.any { it.productType == 2 && it.sku != "gp_play_pass" }
        )
    }
}
