/*
 * Keeps per-product free-trial configs parsed from a JSON string in one shared list and turns a
 * goods id into a FreeTryStrategy. loadConfigs fills the list, findConfig looks a goods id up in
 * it, and createStrategy picks an implementation from that config's unlock type, so configs should
 * be loaded before strategies are requested.
 */
package com.tech.bbs.eshop.freetry;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.bean.GameFreeConfigBean;
import com.tech.bbs.eshop.freetry.imp.AdFreeTryImp;
import com.tech.bbs.eshop.freetry.imp.DirectFreeTryImp;
import com.tech.bbs.eshop.freetry.imp.PropFreeTryImp;
import com.tech.bbs.eshop.freetry.imp.ShopItemFreeTry;
import com.tech.bbs.eshop.freetry.interfaces.FreeTryStrategy;
import com.tech.bbs.eshop.manager.ShopGoodsManager;
import com.tech.bbs.eshop.utils.EshopLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FreeTryManager {
    public static volatile FreeTryManager instance;
    public int state = 0;
    public static final String TAG = "FreeTryManager";
    public final List<GameFreeConfigBean> configs = new ArrayList<>();

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance
     * without taking the lock after the first creation.
     */
    public static FreeTryManager getInstance() {
        if (instance == null) {
            synchronized (FreeTryManager.class) {
                if (instance == null) {
                    instance = new FreeTryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Never returns null: an empty list or a missing goods id yields a fresh default bean.
     * TextUtils.equals also matches a null productId to a config whose goods id is null.
     */
    @NotNull
    public GameFreeConfigBean findConfig(String productId) {
        if (configs.isEmpty()) {
            return new GameFreeConfigBean();
        }
        for (GameFreeConfigBean config : configs) {
            if (TextUtils.equals(productId, config.getGoodsId())) {
                return config;
            }
        }
        return new GameFreeConfigBean();
    }

    public void clearConfigs() {
        configs.clear();
    }

    public void setState(int state) {
        this.state = state;
    }

    @NotNull
    public FreeTryStrategy createStrategy(@Nullable String goodsId) {
        if (TextUtils.isEmpty(goodsId)) {
            return new ShopItemFreeTry(new GameFreeConfigBean());
        }
        if (ShopGoodsManager.INSTANCE.findProductByGoodsId(goodsId) == null) {
            return new ShopItemFreeTry(new GameFreeConfigBean());
        }
        GameFreeConfigBean config = findConfig(goodsId);
        // unlock type: 1 direct, 3 prop, 2 rewarded ad; anything else is a plain shop item
        switch (config.getUnlockType()) {
            case 1:
                return new DirectFreeTryImp(config);
            case 3:
                return new PropFreeTryImp(config);
            // Without a registered callback, or when isRewardLoad is false, this case falls
            // through to default and the goods shows as a plain shop item.
            case 2:
                EshopLogUtil.test("广告试玩："+ JsonUtil.toJson(config));
                boolean isRewardLoad = ShopManager.INSTANCE.getCallback() !=null && ShopManager.INSTANCE.getCallback().isRewardLoad();
                 if(isRewardLoad){
                     EshopLogUtil.test("广告试玩：广告没加载好，展示成普通的商品样式");
                     return new AdFreeTryImp(config);
                 }
            default:
                return new ShopItemFreeTry(config);
        }

    }

    /**
     * Returns the live list, so changes made by callers affect later lookups.
     */
    public List<GameFreeConfigBean> getConfigs() {
        return configs;
    }

    public void loadConfigs(String config) {
        try {
            if (!TextUtils.isEmpty(config)) {
                // The anonymous TypeToken subclass keeps the generic List element type for
                // parsing.
                List<GameFreeConfigBean> tmpConfigs = JsonUtil.fromJson(config, new TypeToken<List<GameFreeConfigBean>>() {
                }.getType());
                // A null parse result, or an exception caught below, leaves the earlier configs in
                // place, because the clear only runs after parsing succeeds.
                if (tmpConfigs != null) {
                    configs.clear();
                    configs.addAll(tmpConfigs);
                }
                EshopLogUtil.e(TAG, "所有限免策略数据据是：" + JsonUtil.toJson(configs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public int getState() {
        return state;
    }
}
