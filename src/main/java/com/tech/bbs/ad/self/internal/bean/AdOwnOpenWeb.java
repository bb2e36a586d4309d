package com.tech.bbs.ad.self.internal.bean;

/**
 * Creative of an own ad that opens a web page: the page link, its title and whether the title
 * bar shows.
 */
public class AdOwnOpenWeb {
    public String link;
    public String title;
    public boolean isShowTitle;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }
}
