/*
 * Account contract extending IBasePlugin. Asynchronous operations report through IAccountCallback,
 * state changes reach listeners added with addAccountListener, and several reads return their data
 * as JSON strings.
 */
package com.tech.bbs.baseservice.plugins.account;

import android.app.Activity;
import com.tech.bbs.baseservice.bean.AccountLoginConfig;
import com.tech.bbs.baseservice.plugins.interfaces.IBasePlugin;
import java.util.Map;

/**
 * 账号组件：登录、同步账号数据、会员状态和用户信息
 */
public interface IAccount extends IBasePlugin {

    void loginByTokenSign(String returnPageType, IAccountCallback loginCallback);

    void synAccountData(IAccountCallback accountCallback);

    boolean isLogin();

    boolean isMembers();

    boolean isMembersOverdue();

    String getAccount();

    String getUserInfo();

    Map<String, String> getUserHead();

    void sysInAppOrder(String order);

    void doLoginAction();

    /**
     * birthday is a long, matching getBirthday, and sex is an int code.
     */
    void updateBabyInfo(String name, long birthday, int sex);

    String getBabyInfoJson();

    int getBabyIndex();

    void setBabyIndex(int index);

    void showLogin(Activity activity, AccountLoginConfig config);

    void showLoginForEngine(AccountLoginConfig config);

    void showLogout(int logoutType);

    void showModifyPasswordDialog(int showType);

    void showSetupPasswordDialog(int showType);

    void showLoginDevicePage();

    void enableInAppPurchasing(boolean purchasing);

    void loadVipGoodsList(IAccountCallback accountCallback);

    String getVipGoodsListJson();

    void showVipOrderOut(Activity activity);

    String getInAppGoodsInfoListJson();

    void logout();

    void cleanRefreshState();

    long getAccountId();

    long getRegisterDate();

    /**
     * The VIP times are boxed Long, unlike the other long getters, so callers must handle null
     * before unboxing.
     */
    Long getVipStartTime();

    Long getVipEndTime();

    long getTrafficBytes();

    long getBirthday();

    void showGameLogin(String gameId);

    /**
     * Listeners added here should be removed with removeAccountListener.
     */
    void addAccountListener(IAccountStateListener listener);

    void removeAccountListener(IAccountStateListener listener);

    String getUserInfoForWeb();

    void checkContent(String content, IAccountCallback listener);
}
