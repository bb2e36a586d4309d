/*
 * Entry point for other code to push an account coin count into ShopCoinBalance and to read the
 * current count. Writes are routed onto the UI thread before they reach the balance.
 */
package com.tech.bbs.eshop.manager;

import com.tech.bbs.utils.HandlerUtil;

/**
 * @Description:Shop Coin Manager
 */
public class ShopCoinManager {

    private static volatile ShopCoinManager instance = null;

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


    public void sysAccountCoin(int coinCount) {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // postCoins queues its own UI-thread task, so the count is set in a second queued
                // task rather than inside this one.
                ShopCoinBalance.get().postCoins(coinCount);
            }
        });
    }

    /**
     * Reads the in-memory count, which is 0 until some write has happened.
     */
    public static int getTotalCoinsNum() {
        return ShopCoinBalance.get().getCoins();
    }


}
