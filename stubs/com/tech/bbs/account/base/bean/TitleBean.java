// Stand-in for the maker's account SDK (sign-in), which can't be had: the title the account centre shows.
package com.tech.bbs.account.base.bean;

public class TitleBean {
    private final String title;

    public TitleBean(String title) {
        this.title = title;
    }
}
