/*
 * Builds EshopPayDataBean payment records from product details and adjusts bundles for modules
 * already bought. createPayData copies the product's fields with a starting pay state of 4.
 * Subclasses set the real state in createPayDataFromDetail and pass bundles to fillPurchaseState.
 * fillPurchaseState splits the bundle's modules by PayManager's purchased list and may hand a
 * single remaining module back to createPayDataFromDetail.
 */
package com.tech.bbs.eshop.data.pay;

import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.eshop.bean.EshopGoodsPriceInfo;
import com.tech.bbs.eshop.bean.EshopPayDataBean;
import com.tech.bbs.eshop.bean.ProductDetailBean;
import com.tech.bbs.eshop.data.account.AccountDataSource;
import com.tech.bbs.eshop.data.factory.AccountDataFactory;
import com.tech.bbs.eshop.freetry.FreeTryManager;
import com.tech.bbs.eshop.manager.PayManager;
import com.tech.bbs.eshop.manager.ShopGoodsManager;
import com.tech.bbs.eshop.utils.EshopLogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePayDataCreator implements PayDataCreator {

    /**
     * Created from AccountDataFactory with each creator instance; subclasses read purchased lists
     * and VIP status from it.
     */
    public final AccountDataSource dataSource = AccountDataFactory.get().create();
    public static final String LOG_TAG = "BaseDataCreator";

    /**
     * 填充购买后的各种数据
     * <p>
     * 包含购买后，对应的主题数据填充，价格的更新等
     */
    public EshopPayDataBean fillPurchaseState(ProductDetailBean dataBean, EshopPayDataBean payData) {
        int state;
        // Any exception, including one from a null dataBean, is swallowed, and payData is returned
        // with whatever was set before it.
        try {
            List<ProductDetailBean> purchasedList = new ArrayList<>();
            // A null purchased list counts as empty, so every module is unowned.
            List<String> list = PayManager.getInstance().getPurchasedModules();
            if (list == null) {
                list = new ArrayList<>();
            }

            List<String> unPurchasedList = new ArrayList<>();
            // A null module list leaves both lists empty, which leads to state 3 below.
            if (dataBean.getModuleIDList() != null) {
                for(String moduleId:dataBean.getModuleIDList()){
                    if(!list.contains(moduleId)){
                        unPurchasedList.add(moduleId);
                    }else{
                        purchasedList.add(ShopGoodsManager.INSTANCE.findProductWithFallback(moduleId , ""));
                    }
                }
            }
                payData.setPurchasedDataList(purchasedList);
            if (!unPurchasedList.isEmpty()) {
                payData.setModuleIdList(unPurchasedList);
                state = 4;
                payData.setPayState(state);
                payData.setModuleCount(unPurchasedList.size());
                // Example: bundle modules A, B, C with A and B owned leave [C], so the result is
                // rebuilt as C's own pay data, keeping the bundle's goods type, id, name,
                // description and owned list.
                if (unPurchasedList.size() == 1) {
                    //只剩下一个单品，就变成单品的状态，创建一个新的数据对象，拿到moduleID的购买状态
                    ProductDetailBean moduleDetailBean = ShopGoodsManager.INSTANCE.findProductWithFallback(unPurchasedList.get(0) , "");
                    // Goes through the subclass, so the lone module gets that subclass's state,
                    // SKU and price rules.
                    EshopPayDataBean moduleShopBean = createPayDataFromDetail(moduleDetailBean);

                      moduleShopBean.setOriginGoodsType(dataBean.getGoodsType());
                    moduleShopBean.setRxGoodsId(String.valueOf(dataBean.getGoodsID()));
                    moduleShopBean.setGoodsName(dataBean.getGoodsName());
                    moduleShopBean.setDescription(dataBean.getDescription());
                    moduleShopBean.setPurchasedDataList(purchasedList);
                    if(dataBean.getModuleIDList()!=null&&!dataBean.getModuleIDList().isEmpty()){
                        moduleShopBean.setModuleId(dataBean.getModuleIDList().get(0));
                    }
                    EshopLogUtil.e(LOG_TAG, "只剩下一个单品，数据是：" + JsonUtil.toJson(moduleShopBean));
                    return moduleShopBean;
                } else {
                    // Runs only when some modules are owned; with none owned, the full bundle
                    // price from createPayData stays.
                    if (unPurchasedList.size() != dataBean.getModuleIDList().size()) {
                        List<EshopGoodsPriceInfo> priceList = dataBean.getPriceList();
                        if(priceList!=null){
                            //剩余几个主题价格
                            for (EshopGoodsPriceInfo price : priceList) {
                                //不是重新计算过了，是从数据中拿，如果从数据中拿到购买 unPurchasedList.size() 个主题的价格
                                if (price.getChildGoodsAmount() == unPurchasedList.size()
                                        && price.getChildGoodsAmount() != dataBean.getModuleIDList().size()) {
                                    payData.setSku(price.getInAppProductID());
                                    payData.setOriginPrice(price.getOriginalPrice());
                                    payData.setPrice(price.getPrice());
                                }
                            }
                        }

                    }
                }

            } else {
                state = 3;
                payData.setPayState(state);
            }
        } catch (Exception e) {
        }
        return payData;
    }

    /**
     * 创建一个支付数据对象
     */
    public EshopPayDataBean createPayData(ProductDetailBean dataBean) {
        // Every bean starts at state 4 with a module count of 1; subclasses replace the state
        // afterwards.
        EshopPayDataBean payData = new EshopPayDataBean();
        payData.setGoodsType(dataBean.getGoodsType());
        payData.setGoodId(String.valueOf(dataBean.getGoodsID()));
        payData.setPayState(4);
        payData.setPrice(dataBean.getPrice());
        payData.setOriginPrice(dataBean.getOriginalPrice());
        payData.setSku(dataBean.getInAppProductID());
        payData.setDescription(dataBean.getDescription());
        payData.setGoodsName(dataBean.getGoodsName());
        payData.setModuleIdList(dataBean.getModuleIDList());
        payData.setModuleCount(1);
        payData.setUserType(dataBean.getUserType());
        payData.setFreeConfig(dataBean.getGoodsFreeConfig());

        // The local free-trial config is looked up by the goods ID as a string.
        payData.setLocalFreeConfig(FreeTryManager.getInstance().findConfig(String.valueOf(dataBean.getGoodsID())));
        payData.setRxGoodsId(String.valueOf(dataBean.getGoodsID()));
        payData.setOriginGoodsType(dataBean.getGoodsType());
        // Only coin-priced goods get buy type 2 and a coin price.
        if (dataBean.isCoinBuyGood()) {
            payData.setBuyType(2);
            payData.setCoin(dataBean.getCoinPrice());
        }
        payData.setEndDate(dataBean.getEndDate());
        return payData;
    }

    public abstract EshopPayDataBean createPayDataFromDetail(ProductDetailBean dataBean);

}
