package com.tech.bbs.eshop.bean.config;

import androidx.annotation.Keep;

/**
 * The remote gift setting of the shop; navigation items whose id holds {@link #route} are gift
 * items.
 */
@Keep
public class EshopGiftConfigBean {
    public static final String route = "gift";
}
