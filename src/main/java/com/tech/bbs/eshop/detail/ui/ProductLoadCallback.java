/*
 * Receives ShopGoodsManager's load result for one moduleId and goodsId pair and applies it to an
 * EshopDetailUiManager on the UI thread. A success looks the product up and stores the product,
 * its id and rebuilt pay data in the manager. It then re-renders and records the show events, at
 * once or through HideLoadingTask after 800 ms in game mode. A failure, or a product that cannot
 * be found, hides loading and shows the network error.
 */
package com.tech.bbs.eshop.detail.ui;

import com.tech.bbs.eshop.bean.ProductDetailBean;
import com.tech.bbs.eshop.data.factory.PayDataFactory;
import com.tech.bbs.eshop.manager.ShopGoodsManager;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.utils.HandlerUtil;

public class ProductLoadCallback implements ShopGoodsManager.LoadCallback {

    public final EshopDetailUiManager manager;
    public final String moduleId;
    public final String goodsId;

    public ProductLoadCallback(EshopDetailUiManager manager, String moduleId, String goodsId) {
        this.manager = manager;
        this.moduleId = moduleId;
        this.goodsId = goodsId;
    }

    @Override
    public void onSuccess() {
        try {
            // Success is ignored once the activity is destroyed or finishing, so views of a closed
            // screen are not updated.
            if ((EshopDetailUiManager.getActivityRef(manager).get() != null)
                    && EshopDetailUiManager.getActivityRef(manager).get().isDestroyed()) {
                return;
            }
            if (EshopDetailUiManager.getActivityRef(manager).get().isFinishing()) {
                return;
            }
            // Applying the result updates views, so it is posted to the UI thread.
            HandlerUtil.runOnUiThread(() -> applyLoadedDetail(moduleId, goodsId));
        } catch (Exception exception) {
            EshopLogUtil.logException(exception);
        }
    }

    @Override
    public void onFailure() {
        HandlerUtil.runOnUiThread(() -> showLoadFailure(moduleId, goodsId));
    }

    private void showLoadFailure(String moduleId, String goodsId) {
        EshopLogUtil.e(EshopDetailUiManager.TAG,
                "矩阵商城详情页数据加载失败 moduleId: " + moduleId + " goodsId: " + goodsId);
        if (EshopDetailUiManager.getLoadingView(manager) != null) {
            EshopDetailUiManager.getLoadingView(manager).hideLoading();
        }
        if (EshopDetailUiManager.getErrorLayout(manager) != null) {
            EshopDetailUiManager.getErrorLayout(manager).showNetError();
        }
    }

    private void applyLoadedDetail(String moduleId, String goodsId) {
        // A missing product is handled the same way as a failed load.
        ProductDetailBean product = ShopGoodsManager.instance.findProductWithFallback(moduleId, goodsId);
        if (product == null) {
            EshopLogUtil.e(EshopDetailUiManager.TAG,
                    "矩阵商城详情页数据加载失败 moduleId: " + moduleId + " goodsId: " + goodsId);
            if (EshopDetailUiManager.getLoadingView(manager) != null) {
                EshopDetailUiManager.getLoadingView(manager).hideLoading();
            }
            if (EshopDetailUiManager.getErrorLayout(manager) != null) {
                EshopDetailUiManager.getErrorLayout(manager).showNetError();
            }
            return;
        }

        EshopLogUtil.e(EshopDetailUiManager.TAG,
                "矩阵商城详情页数据加载成功 moduleId: " + moduleId + " goodsId: " + goodsId);
        EshopDetailUiManager.updateProductDetail(manager, product);
        // currentGoodsId takes the found product's id, which later retries and refresh events use.
        EshopDetailUiManager.updateCurrentGoodsId(manager, String.valueOf(product.getGoodsID()));
        EshopDetailUiManager.updatePayData(manager,
                PayDataFactory.get().create().createPayDataById(String.valueOf(product.getGoodsID())));

        if (EshopDetailUiManager.isFromGame(manager)) {
            // In game mode the loading layer stays up for 800 ms before HideLoadingTask renders
            // and hides it.
            HandlerUtil.postTaskDelay(new HideLoadingTask(this), 800L);
            return;
        }

        EshopDetailUiManager.refreshPurchaseState(manager);
        EshopDetailUiManager.recordDetailShowOf(manager);
        if (EshopDetailUiManager.getLoadingView(manager) != null) {
            EshopDetailUiManager.getLoadingView(manager).hideLoading();
        }
    }
}
