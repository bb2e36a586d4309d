/*
 * Runs the delayed end of a game-mode load: ProductLoadCallback posts it 800 ms after storing the
 * product, and it re-renders, records the show events and hides the loading view.
 */
package com.tech.bbs.eshop.detail.ui;

public class HideLoadingTask implements Runnable {

    public final ProductLoadCallback callback;

    public HideLoadingTask(ProductLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EshopDetailUiManager.refreshPurchaseState(callback.manager);
        EshopDetailUiManager.recordDetailShowOf(callback.manager);
        if (EshopDetailUiManager.getLoadingView(callback.manager) != null) {
            EshopDetailUiManager.getLoadingView(callback.manager).hideLoading();
        }
    }
}
