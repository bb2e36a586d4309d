// Stand-in for the maker's account SDK (sign-in), which can't be had: there is no account centre
// here, so nobody is signed in and an opened login ends as cancelled.
package com.tech.bbs.account.base;

import android.app.Activity;

import com.tech.bbs.account.base.bean.TitleBean;
import com.tech.bbs.account.base.interfaces.LoginCallback;

public class AccountCenter {
    private static final AccountCenter INSTANCE = new AccountCenter();

    public static AccountCenter getInstance() {
        return INSTANCE;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The signed-in account's data; empty, as nobody is signed in.
     */
    public String getAccountInfo() {
        return "";
    }

    public boolean isLogin() {
        return false;
    }

    public static class Builder {
        private LoginCallback loginCallback;

        public Builder setOpenType(int openType) {
            return this;
        }

        public Builder setQrWchatScene(String scene) {
            return this;
        }

        public Builder setLoginCallback(LoginCallback loginCallback) {
            this.loginCallback = loginCallback;
            return this;
        }

        public Builder setTitleBean(TitleBean titleBean) {
            return this;
        }

        /**
         * The login starts and, with no account centre to show, is cancelled.
         */
        public void open(Activity activity) {
            if (loginCallback != null) {
                loginCallback.onLoginStart();
                loginCallback.onLoginCancel();
            }
        }
    }
}
