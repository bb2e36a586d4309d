/*
 * Lazily created singleton for coin access. Reading the total goes straight to EshopManager, while
 * an account balance sync is posted to the UI thread before EshopManager.syncCoins runs.
 */
package com.ralbetec.jalnoren.eshop.manager;

import com.ralbetec.jalnoren.utils.HandlerUtil;

public class ShopCoinManager {
    /**
     * volatile so the double-checked locking in get() publishes a fully built instance.
     */
    private static volatile ShopCoinManager instance;

    public static ShopCoinManager get() {
        if (instance == null) {
            synchronized (ShopCoinManager.class) {
                if (instance == null) {
                    instance = new ShopCoinManager();
                }
            }
        }
        return instance;
    }

    public static int getTotalCoinsNum() {
        return EshopManager.getInstance().getTotalCoins();
    }

    /**
     * The runnable captures the coins value, and EshopManager.syncCoins runs on the UI thread.
     */
    public void sysAccountCoin(int coins) {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EshopManager.getInstance().syncCoins(coins);
            }
        });
    }


}
