/*
 * Answers a failed SKU-detail fetch on the UI thread with a new empty map, so any cached entries
 * already gathered in the observer's results are not passed on.
 */
package com.quanevan.plugin.shop.manager;

import java.util.HashMap;

/**
 * @desc 出错时回调空结果
 */
class ErrorRunnable implements Runnable {
    final DetailObserver observer;

    ErrorRunnable(DetailObserver detailObserver) {
        this.observer = detailObserver;
    }

    @Override
    public void run() {
        try {
            observer.callback.accept(new HashMap(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
