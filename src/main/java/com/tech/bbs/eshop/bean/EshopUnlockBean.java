package com.tech.bbs.eshop.bean;

import androidx.annotation.Keep;

/**
 * Tells the game which goods item to unlock and how it was unlocked (sent as JSON).
 */
@Keep
public class EshopUnlockBean {
    /**
     * How the item was unlocked: the pay type of the shop, or the free-try unlock type.
     */
    private int unlockType;
    private String goodsId;
    private String unlockTag;

    public static EshopUnlockBean createByGoodsId(int unlockType, String goodsId) {
        EshopUnlockBean bean = new EshopUnlockBean();
        bean.unlockType = unlockType;
        bean.goodsId = goodsId;
        return bean;
    }

    public static EshopUnlockBean create(GameFreeConfigBean config, String unlockTag) {
        EshopUnlockBean bean = createByGoodsId(config.getUnlockType(), config.getGoodsId());
        bean.unlockTag = unlockTag;
        return bean;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getUnlockTag() {
        return unlockTag;
    }
}
