/*
 * Routes launch-warning dialog requests from the proxy into one of two display paths and tracks
 * the one request in progress. init() installs an IAppLaunchWarningDialog whose showDialog hands
 * off to showThirdPartyAppLaunchWarningDialog. That method runs through HandlerUtil.runOnUiThread
 * and either starts AppLaunchWarningDialogActivity or builds an AppLaunchWarningDialog on the top
 * activity. In the activity path, state changes arrive as Integer events on the RxBus topic
 * "APP_LAUNCH_WARNING_DIALOG_STATE" and are passed on to the stored callback; in the dialog path,
 * the dialog's dismiss listener ends the request. curInfo, curCallback, curDialog and the
 * subscription are the shared state, and clear() resets all of them so the next request can be
 * shown.
 */
package com.tech.bbs.baseservice.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.activity.AppLaunchWarningDialogActivity;
import com.tech.bbs.baseservice.bean.AppLaunchWarningDialogInfo;
import com.tech.bbs.baseservice.impl.AppLaunchWarningDialogProxyManager;
import com.tech.bbs.baseservice.module.IAppLaunchWarningDialog;
import com.tech.bbs.baseservice.module.IBBDialogCallback;
import com.tech.bbs.baseservice.widget.AppLaunchWarningDialog;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.RxBus;

import rx.Subscription;

public class AppLaunchWarningDialogManager {

    private static AppLaunchWarningDialogManager INSTANCE;

    private AppLaunchWarningDialogInfo curInfo;
    private IBBDialogCallback curCallback;
    private AppLaunchWarningDialog curDialog;
    private Subscription mDialogObservable;

    /**
     * These are the values posted on the RxBus topic in the activity path. reset maps 1 to 3 to
     * show, confirm and cancel; any other value, DISMISS included, calls dismiss and then clear.
     */
    public interface AppLaunchWarningDialogState {
        int SHOW = 1;
        int CONFIRM = 2;
        int CANCEL = 3;
        int DISMISS = 4;
    }

    public static AppLaunchWarningDialogManager getInstance() {
        if (INSTANCE == null)
            INSTANCE = new AppLaunchWarningDialogManager();
        return INSTANCE;
    }

    public void init() {
        // The three boolean overrides only delegate to the interface defaults, so showDialog is
        // the one method whose behaviour this implementation sets.
        AppLaunchWarningDialogProxyManager.get().setImpl(new IAppLaunchWarningDialog() {
            @Override
            public boolean isShowDialogFromImpl() {
                return IAppLaunchWarningDialog.super.isShowDialogFromImpl();
            }

            @Override
            public boolean isOpenMarketComplianceSwitch() {
                return IAppLaunchWarningDialog.super.isOpenMarketComplianceSwitch();
            }

            @Override
            public boolean isOpenOtherAppComplianceSwitch() {
                return IAppLaunchWarningDialog.super.isOpenOtherAppComplianceSwitch();
            }

            @Override
            public void showDialog(AppLaunchWarningDialogInfo appLaunchWarningDialogInfo, IBBDialogCallback dismiss, boolean isUseActivity) {
                showThirdPartyAppLaunchWarningDialog(appLaunchWarningDialogInfo, dismiss, isUseActivity);
            }
        });
    }

    /**
     * curInfo is set in both modes. The callback and the bus subscription are kept only in the
     * activity mode, because there the callback is driven by bus events; in the dialog mode the
     * callback is handed to the dialog itself.
     */
    private void reset(AppLaunchWarningDialogInfo info, IBBDialogCallback callback, boolean isUseActivity) {
        curInfo = info;
        if (!isUseActivity) return;
        curCallback = callback;
        // The subscription is kept in mDialogObservable so clear() can unsubscribe it. The default
        // branch calls clear() itself, so after one dismiss event later events no longer reach the
        // callback.
        mDialogObservable = RxBus.get().autoUnRegister("APP_LAUNCH_WARNING_DIALOG_STATE", Integer.class).subscribe(state -> {
            switch (state) {
                case AppLaunchWarningDialogState.SHOW:
                    curCallback.show();
                    break;
                case AppLaunchWarningDialogState.CONFIRM:
                    curCallback.confirm();
                    break;
                case AppLaunchWarningDialogState.CANCEL:
                    curCallback.cancel();
                    break;
                default:
                    curCallback.dismiss();
                    clear();
                    break;
            }
        });
    }

    private void clear() {
        if (mDialogObservable != null) {
            mDialogObservable.unsubscribe();
            mDialogObservable = null;
        }
        curInfo = null;
        curCallback = null;
        curDialog = null;
    }

    /**
     * The request is refused with callback.dismiss() when there is no top activity, or when a
     * request is already active (curCallback is set in the activity mode, curDialog in the dialog
     * mode). The mode comes from info.isUseActivity().
     */
    private void showThirdPartyAppLaunchWarningDialog(AppLaunchWarningDialogInfo info, IBBDialogCallback callback, boolean isUseActivity) {
        HandlerUtil.runOnUiThread(() -> {
            Activity topActivity = BBHelper.getTopActivity();
            if (topActivity == null) {
                callback.dismiss();
                return;
            }
            // only one warning dialog may be shown at a time
            if (curCallback == null && curDialog == null) {
                reset(info, callback, info.isUseActivity());
                if (info.isUseActivity()) {
                    Intent intent = new Intent(topActivity, AppLaunchWarningDialogActivity.class);
                    topActivity.startActivity(intent);
                } else {
                    // Assigning curDialog marks the slot as taken. The dismiss listener below
                    // calls clear(), which frees it for a later request.
                    curDialog = new AppLaunchWarningDialog(topActivity, getCurInfo(), callback);
                    curDialog.show();
                    curDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            clear();
                        }
                    });
                }
            } else {
                callback.dismiss();
            }
        });
    }

    /**
     * Returns the info of the request in progress, or null before any request and after clear()
     * has run.
     */
    public AppLaunchWarningDialogInfo getCurInfo() {
        return curInfo;
    }

    public static void showLog(String msg) {
        AppLaunchWarningDialogProxyManager.showLog(msg, false);
    }
}
