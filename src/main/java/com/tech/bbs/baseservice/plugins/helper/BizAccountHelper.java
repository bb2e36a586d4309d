/*
 * Singleton account helper that is its own default IAccount module for the inherited
 * BaseManagerTemplate and also holds a replaceable static Callback. getInstance returns
 * INSTANCE.getImpl(), not INSTANCE itself. From loginByTokenSign on, each method does nothing or
 * returns false, 0, 0L, an empty string or an empty map, so this object describes a logged-out
 * user with no data. getCallback lazily builds a default Callback that forwards each event to
 * AccountCallbackRouter unless setCallback installed one first.
 */
package com.tech.bbs.baseservice.plugins.helper;

import android.app.Activity;

import com.tech.bbs.baseservice.bean.AccountLoginConfig;
import com.tech.bbs.baseservice.plugins.account.IAccount;
import com.tech.bbs.baseservice.plugins.account.IAccountCallback;
import com.tech.bbs.baseservice.plugins.account.IAccountStateListener;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;

import java.util.Collections;
import java.util.Map;

/**
 * 用户账户数据服务
 */
public class BizAccountHelper extends BaseManagerTemplate<IAccount> implements IAccount {

    /**
     * Created at class load; getDefaultModule hands this same object to the template.
     */
    private static final BizAccountHelper INSTANCE = new BizAccountHelper();
    /**
     * Shared by all callers; stays null until getCallback or setCallback assigns it.
     */
    private static Callback callback = null;

    public static IAccount getInstance() {
        return INSTANCE.getImpl();
    }

    /**
     * Lazy: the first call with no Callback set creates the default, and later calls return that
     * same object; after setCallback(null) the next call builds a fresh one.
     */
    public static Callback getCallback() {
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void init() {
                    // Passes this Callback itself, not BizAccountHelper, as the first router
                    // argument.
                    AccountCallbackRouter.init(this);
                }

                @Override
                public void loginStateChange(boolean isLogin, boolean isPaid, boolean isMembers, boolean isPrivilege) {
                    // The four flags go through in declared order isLogin, isPaid, isMembers,
                    // isPrivilege; all are boolean, so a swapped order would still compile.
                    AccountCallbackRouter.loginStateChange(this, isLogin, isPaid, isMembers, isPrivilege);
                }

                @Override
                public void onInitAccountData() {
                    AccountCallbackRouter.onInitAccountData(this);
                }
            };
        }
        return callback;
    }

    /**
     * Affects every later getCallback caller, since the field is static.
     */
    public static void setCallback(Callback callback) {
        BizAccountHelper.callback = callback;
    }

    /**
     * Account events are delivered to whichever Callback getCallback returns.
     */
    public interface Callback {
        /**
         * 初始化
         */
        void init();

        /**
         * 当用户登录状态变更时被调用
         *
         * @param isLogin       状态是否为登录
         * @param isPaid        是否购买
         * @param isMembers     是否续费
         * @param isPrivilege   是否Vip
         */
        void loginStateChange(boolean isLogin, boolean isPaid, boolean isMembers, boolean isPrivilege);

        void onInitAccountData();
    }

    @Override
    protected IAccount getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Account";
    }

    @Override
    public boolean isModuleEnable() {
        // Asks PluginModuleUtil with this helper; the answer comes from code outside this class.
        return PluginModuleUtil.isModuleContained(this);
    }

    @Override
    public boolean isModuleExist() {
        return PluginModuleUtil.isModuleInApp(this);
    }

    @Override
    public void loginByTokenSign(String returnPageType, IAccountCallback loginCallback) {

    }

    @Override
    public void synAccountData(IAccountCallback accountCallback) {

    }

    @Override
    public boolean isLogin() {
        // Reports logged out; with isMembers false and getAccountId 0 this is the anonymous state.
        return false;
    }

    @Override
    public boolean isMembers() {
        return false;
    }

    @Override
    public boolean isMembersOverdue() {
        return false;
    }

    @Override
    public String getAccount() {
        // Returns an empty string rather than null; the other String getters here do the same.
        return "";
    }

    @Override
    public String getUserInfo() {
        return "";
    }

    @Override
    public Map<String, String> getUserHead() {
        // Collections.emptyMap() is immutable, so a caller that tries to put into it gets
        // UnsupportedOperationException.
        return Collections.emptyMap();
    }

    @Override
    public void sysInAppOrder(String order) {

    }

    @Override
    public void doLoginAction() {

    }

    @Override
    public void updateBabyInfo(String name, long birthday, int sex) {

    }

    @Override
    public String getBabyInfoJson() {
        return "";
    }

    @Override
    public int getBabyIndex() {
        // Index 0 and the empty getBabyInfoJson describe no stored baby info; setBabyIndex does
        // not change this.
        return 0;
    }

    @Override
    public void setBabyIndex(int index) {

    }

    @Override
    public void showLogin(Activity activity, AccountLoginConfig config) {

    }

    @Override
    public void showLoginForEngine(AccountLoginConfig config) {

    }

    @Override
    public void showLogout(int logoutType) {

    }

    @Override
    public void showModifyPasswordDialog(int showType) {

    }

    @Override
    public void showSetupPasswordDialog(int showType) {

    }

    @Override
    public void showLoginDevicePage() {

    }

    @Override
    public void enableInAppPurchasing(boolean purchasing) {

    }

    @Override
    public void loadVipGoodsList(IAccountCallback accountCallback) {

    }

    @Override
    public String getVipGoodsListJson() {
        return "";
    }

    @Override
    public void showVipOrderOut(Activity activity) {

    }

    @Override
    public String getInAppGoodsInfoListJson() {
        return "";
    }

    @Override
    public void logout() {

    }

    @Override
    public void cleanRefreshState() {

    }

    @Override
    public long getAccountId() {
        return 0;
    }

    @Override
    public long getRegisterDate() {
        return 0;
    }

    @Override
    public Long getVipStartTime() {
        // Boxed 0L rather than null, so callers that unbox the result do not throw.
        return 0L;
    }

    @Override
    public Long getVipEndTime() {
        return 0L;
    }

    @Override
    public long getTrafficBytes() {
        return 0;
    }

    @Override
    public long getBirthday() {
        return 0;
    }

    @Override
    public void showGameLogin(String gameId) {

    }

    @Override
    public void addAccountListener(IAccountStateListener listener) {

    }

    @Override
    public void removeAccountListener(IAccountStateListener listener) {

    }

    @Override
    public String getUserInfoForWeb() {
        return "";
    }

    @Override
    public void checkContent(String content, IAccountCallback listener) {

    }
}
