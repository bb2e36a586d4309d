/*
 * Opens the account center for a parent-center entry and reads login state from AccountCenter.
 * openParentCenter and openParentCenterSimple both delegate to openParentCenterPay, which builds
 * the title from the entry type and wraps the caller's callback before opening. Account info and
 * login state are read straight from the AccountCenter instance.
 */
package com.tech.bbs.pc.core.manager;

import android.app.Activity;

import com.tech.bbs.account.base.AccountCenter;
import com.tech.bbs.account.base.bean.TitleBean;
import com.tech.bbs.account.base.interfaces.LoginCallback;
import com.tech.bbs.baseservice.AppModuleManager;

/**
 * 登录管理
 */
public class LoginManager {

    /**
     * isEnable is the only instance method; every other member is static, so this instance is
     * needed just for that check.
     */
    public static final LoginManager INSTANCE = new LoginManager();

    /** 家长中心入口类型 */
    public static final int ACCOUNT_CENTER = 1;  // 家长中心-账号中心
    public static final int EYE_PROTECTION = 2;  // 家长中心-护眼模式
    public static final int TIME_CONTROL = 3;  // 家长中心-使用时间控制
    public static final int REFUND_APPLY = 4;  // 家长中心-退款申请
    public static final int FEEDBACK = 5; // 家长中心-帮助反馈
    public static final int CONTACT_SERVICE = 6; // 家长中心-联系客服

    /**
     * @param activity 当前页面
     * @param type 入口类型
     * @param callback 登陆信息回调
     */
    public static void openParentCenter(Activity activity, int type, LoginCallback callback) {
        openParentCenterPay(activity, type, callback);
    }

    /**
     * 根据不同类型获取不同的 title
     */
    public static String getParentCenterTitle(int type) {
        String title;
        // A type outside 1 to 6 falls to the default and gets a fallback title, so opening still
        // proceeds with that title.
        switch (type) {
            case ACCOUNT_CENTER:
                title = "家长中心-账号中心";
                break;
            case EYE_PROTECTION:
                title = "家长中心-护眼模式";
                break;
            case TIME_CONTROL:
                title = "家长中心-使用时间控制";
                break;
            case REFUND_APPLY:
                title = "家长中心-退款申请";
                break;
            case FEEDBACK:
                title = "家长中心-帮助反馈";
                break;
            case CONTACT_SERVICE:
                title = "家长中心-联系客服";
                break;
            default:
                title = "未知";
        }
        return title;
    }

    public static void openParentCenterSimple(Activity activity,int type) {
        // Passes null, which wrapCallback turns into a callback that ignores every event.
        openParentCenterPay(activity, type, null);
    }

    public static void openParentCenterPay(Activity activity,int type, LoginCallback callback) {
        TitleBean bean = new TitleBean(getParentCenterTitle(type));
        // Open type 1 and the scene parent_center_pay are fixed here, so entry types differ only
        // in the title they pass.
        AccountCenter
                .builder()
                .setOpenType(1)
                .setQrWchatScene("parent_center_pay")
                .setLoginCallback(wrapCallback(callback))
                .setTitleBean(bean)
                .open(activity);
    }

    /**
     * 获取账号中心返回的 accountInfo
     */
    public static String getAccountInfo() {
        return AccountCenter
                .getInstance()
                .getAccountInfo();
    }

    /**
     * Returns a new callback that forwards each of the five events to the given one, or drops them
     * when it is null. As a result AccountCenter always receives a non-null callback.
     */
    public static LoginCallback wrapCallback(LoginCallback onLoginCallback) {
        return new LoginCallback() {
            @Override
            public void onLoginStart() {
                if (onLoginCallback != null) {
                    onLoginCallback.onLoginStart();
                }
            }

            @Override
            public void onLoginResult(int userId, boolean isLogin) {
                if (onLoginCallback != null) {
                    onLoginCallback.onLoginResult(userId, isLogin);
                }
            }

            @Override
            public void onLoginFinish() {
                if (onLoginCallback != null) {
                    onLoginCallback.onLoginFinish();
                }
            }

            @Override
            public void onLoginCancel() {
                if (onLoginCallback != null) {
                    onLoginCallback.onLoginCancel();
                }
            }

            @Override
            public void onLogout() {
                if (onLoginCallback != null) {
                    onLoginCallback.onLogout();
                }
            }

        };
    }

    /**
     * Login is enabled when the account-centre module is in the app.
     */
    public boolean isEnable() {
        return AppModuleManager.get().containModuleInApp("PcAccount");
    }

    /**
     * 判断是否已经登录
     * @return true: 已经登录 false: 没有登录
     */
    public static boolean isLoggedIn() {
        return AccountCenter.getInstance().isLogin();
    }

}
