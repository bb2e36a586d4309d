/*
 * Keeps the user's shop coin count in memory and publishes every change through a LiveData for
 * observers. A server sync goes through applyServerState, which sets the count and clears the
 * local bookkeeping. addCoins applies a local change at once and keeps a running total of unsynced
 * changes, which it passes to the shop callback. Except for postCoins, each path that writes the
 * value uses setValue and so must run on the main thread.
 */
package com.tech.bbs.eshop.manager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.utils.HandlerUtil;

/**
 * @Description:Shop coin balance, used for refreshing the balance.
 */
public class ShopCoinBalance {

    public int coins = 0;
    public boolean synced = false;
    /**
     * Sum of the local changes since the last server state. addCoins(5) then addCoins(-2) leaves
     * 3, and applyServerState sets it back to 0.
     */
    public int pendingDelta = 0;
    public boolean dirty = false;
    public static volatile ShopCoinBalance instance = null;

    public MutableLiveData<Integer> coinsLiveData = new MutableLiveData<>();

    public static ShopCoinBalance get() {
        if (instance == null) {
            synchronized (ShopCoinBalance.class) {
                if (instance == null) {
                    instance = new ShopCoinBalance();
                }
            }
        }
        return instance;
    }

    public void updateCoins(int newCoins) {
        this.coins = newCoins;
        coinsLiveData.setValue(newCoins);
    }

    public void applyServerState(int serverCoins, boolean synced) {
        updateCoins(serverCoins);
        setSynced(synced);
        // Clearing the pending total here stops local changes that the server count already
        // reflects from being reported again.
        pendingDelta = 0;
        dirty = false;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public LiveData<Integer> observeCoins() {
        return coinsLiveData;
    }

    /**
     * Hands the write to HandlerUtil.runOnUiThread so that it can be called from any thread.
     * Unlike applyServerState, it leaves pendingDelta and dirty unchanged.
     */
    public void postCoins(int coinCount) {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                coins = coinCount;
                coinsLiveData.setValue(coins);
            }
        });
    }

    public int getCoins() {
        return coins;
    }

    public void addCoins(int delta) {
        pendingDelta += delta;
        coins += delta;
        coinsLiveData.setValue(coins);
        dirty = true;
        // The callback receives the running total, not this call's delta. After addCoins(5) then
        // addCoins(3) it receives 5 and then 8.
        ShopManager.INSTANCE.getCallback().saveCoinChange(pendingDelta);
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isSynced() {
        return synced;
    }


}
