// Stand-in for the maker's account SDK (sign-in), which can't be had: what a login through the account centre reports.
package com.tech.bbs.account.base.interfaces;

public interface LoginCallback {

    void onLoginStart();

    void onLoginResult(int userId, boolean isLogin);

    void onLoginFinish();

    void onLoginCancel();

    void onLogout();
}
