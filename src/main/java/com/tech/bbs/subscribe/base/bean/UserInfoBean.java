/*
 * Immutable account snapshot holding an email, a membership flag and a VIP end time, all fixed at
 * construction.
 */
package com.tech.bbs.subscribe.base.bean;

import androidx.annotation.Keep;

@Keep
public class UserInfoBean {
    private final String email;
    private final boolean isMember;
    private final long vipEndTime;

    /**
     * No argument is checked, so a null email is kept as given.
     */
    public UserInfoBean(String email, boolean isMember, long vipEndTime) {
        this.email = email;
        this.isMember = isMember;
        this.vipEndTime = vipEndTime;
    }

    public String getEmail() {
        return email;
    }


    public long getVipEndTime() {
        return vipEndTime;
    }

    public boolean isMember() {
        return isMember;
    }
}
