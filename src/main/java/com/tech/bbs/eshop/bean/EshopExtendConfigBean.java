package com.tech.bbs.eshop.bean;

import androidx.annotation.Keep;

/**
 * The game's extra setting for one goods item or module: whether its detail page offers a
 * preview.
 */
@Keep
public class EshopExtendConfigBean {
    private String moduleID = "";
    private String goodsID = "";
    private boolean showPreview;

    public String getModuleID() {
        return moduleID;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public boolean getShowPreview() {
        return showPreview;
    }
}
