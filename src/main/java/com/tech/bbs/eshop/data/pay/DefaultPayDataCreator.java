/*
 * Builds pay data where single products are checked against the account data source and bundles go
 * through the base class's module split. createPayDataById finds the product by goods ID and
 * passes it to createPayDataFromDetail, which builds the base bean and then sets the pay state. A
 * lazily created singleton supplies the instance.
 */
package com.tech.bbs.eshop.data.pay;

import android.text.TextUtils;

import com.tech.bbs.eshop.bean.EshopPayDataBean;
import com.tech.bbs.eshop.bean.ProductDetailBean;
import com.tech.bbs.eshop.manager.ShopGoodsManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DefaultPayDataCreator extends BasePayDataCreator {
    public static volatile DefaultPayDataCreator instance;

    public static DefaultPayDataCreator getInstance() {
        if (instance == null) {
            synchronized (DefaultPayDataCreator.class) {
                if (instance == null) {
                    instance = new DefaultPayDataCreator();
                }
            }
        }
        return instance;
    }

    /**
     * 根据商品id，创建数据对象
     */
    @Override
    public EshopPayDataBean createPayDataById(String id) {
        // An empty id or an unknown product yields a blank bean, never null.
        if (TextUtils.isEmpty(id)) {
            return new EshopPayDataBean();
        }

        ProductDetailBean data = ShopGoodsManager.INSTANCE.findProductByGoodsId(id);

        if (data == null) {
            return new EshopPayDataBean();
        }

        return createPayDataFromDetail(data);
    }

    /**
     * 更新支付项目的数据
     */
    public final EshopPayDataBean applyDetail(EshopPayDataBean payData, ProductDetailBean data) {
        // A null detail leaves payData unchanged; otherwise ownership comes from PayManager's
        // module list, not from dataSource.
        if (data == null) {
            return payData;
        }
        return fillPurchaseState(data, payData);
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
                // The guard keeps get(0) from throwing on an empty list.
                if(dataBean.getModuleIDList()!=null&&!dataBean.getModuleIDList().isEmpty()){
                    result.setModuleId(dataBean.getModuleIDList().get(0));
                }
            } catch (Exception e) {
            }
            // Without a data source, the bean keeps state 4 from createPayData.
            if (dataSource== null) {
                return result;
            }
            List<String> list = dataSource.getPurchasedList();
            int state;
            if (dataBean.getGoodsType() == 0) {
                //单品是 moduleId
                List<String> moduleList = dataBean.getModuleIDList();
                state = 4;
                // The product counts as owned only when its first module ID is in the account's
                // purchased list. An unowned product with a discount type other than -1 gets state
                // 10 and its discount fields; otherwise state 4 stays.
                boolean unlocked = moduleList != null && dataBean.getModuleIDList().size() > 0
                        && list.contains(dataBean.getModuleIDList().get(0));
                
                if (unlocked) {
                    state = 3;
                }else if(dataBean.getDiscountType()!=-1){
                    state = 10;
                    result.setDiscountType(dataBean.getDiscountType());
                    result.setDiscountGoodsId(dataBean.getDiscountGoodsId());
                }

                result.setPayState(state);
            } else {
                //套装的 product id
                result = applyDetail(result, dataBean);

            }
        }
        return result;
    }
}
