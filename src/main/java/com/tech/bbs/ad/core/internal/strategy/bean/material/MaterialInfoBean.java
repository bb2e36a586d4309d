package com.tech.bbs.ad.core.internal.strategy.bean.material;

/**
 * One collected ad material (title, picture, link) reported with the placement stats.
 */
public class MaterialInfoBean {
    public String title;
    public String imageUrl;
    public String link;
}
