/*
 * Builds pay data whose ownership checks read the purchased list held by PayManager.
 * createPayDataFromDetail builds the base bean, then sets state 2 for everything when the list has
 * the unlock-all key or the account is VIP. It handles single products by SKU and passes bundles
 * to fillSetPurchaseState. That method treats a bundle as owned if any of its multi-module SKUs
 * was bought, recording every module with PayManager; otherwise it falls back to the base class's
 * per-module split.
 */
package com.tech.bbs.eshop.data.pay;

import android.text.TextUtils;

import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.eshop.bean.EshopGoodsPriceInfo;
import com.tech.bbs.eshop.bean.EshopPayDataBean;
import com.tech.bbs.eshop.bean.ProductDetailBean;
import com.tech.bbs.eshop.manager.PayManager;
import com.tech.bbs.eshop.manager.ShopGoodsManager;
import com.tech.bbs.eshop.utils.EshopLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GooglePayDataCreator extends BasePayDataCreator {

    public static final String TAG = "GoogleDataCreatorImp";
    /**
     * An entry with this key in the purchased list puts every product in state 2.
     */
    public static final String UNLOCK_ALL_KEY = "unLockAll";
    public static final String REMOVE_AD_SKU = "remove_ad";
    public static volatile GooglePayDataCreator instance;

    public static GooglePayDataCreator getInstance() {
        if (instance == null) {
            synchronized (GooglePayDataCreator.class) {
                if (instance == null) {
                    instance = new GooglePayDataCreator();
                }
            }
        }
        return instance;
    }

    @Override
    public EshopPayDataBean createPayDataById(String id) {
        if (TextUtils.isEmpty(id)) {
            return new EshopPayDataBean();
        }

        ProductDetailBean data = ShopGoodsManager.INSTANCE.findProductByGoodsId(id);

        if (data == null) {
            return new EshopPayDataBean();
        }

        return createPayDataFromDetail(data);
    }

    public final EshopPayDataBean fillSetPurchaseState(List<String> list, EshopPayDataBean result, ProductDetailBean data) {
        // A null detail returns result unchanged.
        if (data == null) {
            return result;
        }
        // Example: price entries with childGoodsAmount 1, 3 and 5 contribute the SKUs for 3 and 5.
        // The product's own SKU is then added, and any one of them in the list gives state 3.
        List<String> pList = new ArrayList<>(2);
        if(data.getPriceList()!=null){
            for (EshopGoodsPriceInfo price : data.getPriceList()) {
                if (price.getChildGoodsAmount() != 1) {
                    pList.add(price.getInAppProductID());
                }
            }
        }

        pList.add(data.getInAppProductID());

        int state = 4;
        for (String id : pList) {
            if (list.contains(id)) {
                state = 3;
                break;
            }
        }
        result.setPayState(state);

        // Each module is recorded through PayManager.addPurchasedModule, the same manager
        // fillPurchaseState reads owned modules from, so bundles checked later can count these
        // modules as owned.
        if (state == 3) {
            List<ProductDetailBean> detailList = new ArrayList<>();
            if(data.getModuleIDList()!=null){
                for (String moduleID : data.getModuleIDList()) {
                    ProductDetailBean moduleDetail = ShopGoodsManager.INSTANCE.findProductWithFallback(moduleID ,  "");
                    detailList.add(moduleDetail);
                    PayManager.getInstance().addPurchasedModule(moduleID);
                }
            }

            result.setPurchasedDataList(detailList);
        } else {
            EshopLogUtil.e( "转换成购买实体数据" , JsonUtil.toJson(result));
            result = fillPurchaseState(data, result);
        }
        return result;
    }

    @NotNull
    @Override
    public EshopPayDataBean createPayDataFromDetail(ProductDetailBean dataBean) {
        EshopPayDataBean result;

        if (dataBean == null) {
            result = new EshopPayDataBean();
        } else {
            result = createPayData(dataBean);

            try {
                if(dataBean.getModuleIDList()!=null&&!dataBean.getModuleIDList().isEmpty()){
                    result.setModuleId(dataBean.getModuleIDList().get(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<String> list = PayManager.getInstance().getPurchasedModules();
            if (list == null) {
                list = new ArrayList<>();
            }

            if (list.contains(UNLOCK_ALL_KEY) || dataSource.isVip()) {
                EshopLogUtil.e(TAG, "已经购买了-解锁全部");
                result.setPayState(2);
                return result;
            }

            if (dataBean.getGoodsType() == 0) {

                // When anything at all has been bought, the remove_ad SKU is shown in state 3 even
                // if it was not bought itself.
                if (TextUtils.equals(REMOVE_AD_SKU, result.getSku())) {
                    if (!list.isEmpty()) {
                        result.setPayState(3);
                        EshopLogUtil.e(TAG, "已有购买项目，并且当前项是去广告，直接解锁去广告");
                        return result;
                    }
                }

                // Single products are matched by SKU, not by module ID.
                int state = list.contains(result.getSku()) ? 3 : 4;

                try {
                    // On a SKU match, the product's first module is recorded with PayManager. Any
                    // exception here, such as one from a null module list, is swallowed, and the
                    // state chosen so far is still applied.
                    if (state == 3) {
                        if(!result.getModuleIdList().isEmpty()){
                            PayManager.getInstance().addPurchasedModule(result.getModuleIdList().get(0));
                        }
                    }else if(dataBean.getDiscountType()!=-1){
                        state = 10;
                        result.setDiscountType(dataBean.getDiscountType());
                        result.setDiscountGoodsId(dataBean.getDiscountGoodsId());
                    }
                }catch (Exception e){
                }
                result.setPayState(state);

            } else {

                result = fillSetPurchaseState(list, result, dataBean);

            }
        }

        return result;
    }
}
