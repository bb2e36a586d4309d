/*
 * Declares read-only account queries for subscription code: login, support and membership flags,
 * whether a login check is needed, and the current user's info.
 */
package com.tech.bbs.subscribe.base.api;

import com.tech.bbs.subscribe.base.bean.UserInfoBean;

public interface IAccountStateProvider {

    boolean isLogin();

    boolean isSupport();

    boolean isMember();

    boolean needCheckLogin();

    UserInfoBean getUserInfo();

    /**
     * Answers false to every flag, so code using it sees a logged-out, unsupported non-member.
     */
    IAccountStateProvider NO_OP = new IAccountStateProvider() {
        @Override
        public boolean isLogin() {
            return false;
        }

        @Override
        public boolean isSupport() {
            return false;
        }

        @Override
        public boolean isMember() {
            return false;
        }

        @Override
        public boolean needCheckLogin() {
            return false;
        }

        @Override
        public UserInfoBean getUserInfo() {
            // A new bean is built on each call, with an empty email, no membership and an end time
            // of 0.
            return new UserInfoBean("",false,0L);
        }
    };
}
