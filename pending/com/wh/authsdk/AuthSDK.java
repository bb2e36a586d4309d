/*
 * Process-wide singleton that tracks Activities through Application lifecycle callbacks and, on
 * each resume, decides which identity-verification or play-time dialog to show on the last tracked
 * Activity. init must be called first: it stores the context, creates a main-thread Handler and
 * registers the callbacks. While mNeedSync is set, a resume runs sync, which may ask the server
 * for auth info and then runs check on the stored info. After that, resumes run resumeDlg, which
 * re-shows the dialog that DialogManager last recorded. For minors, remaining play time is fetched
 * and counted down once a second on a Timer, ending in a time-over dialog that exits the process.
 */
package com.wh.authsdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 实名认证SDK
 */
public class AuthSDK {
    /**
     * Timer period in milliseconds; mSurplusTime drops by one each tick, so it counts seconds.
     */
    public static final long SECOND = 1000;

    private Context mContext;
    private Timer mTimer;
    private Handler mHandler;
    private long mSurplusTime;
    /**
     * Resuming an Activity that is already listed does not move it, so the last entry is the most
     * recently created live Activity, not necessarily the one in front.
     */
    private List<Activity> mActivityList = new ArrayList<>();

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;

    /**
     * Cleared by the delayed sync runnable; after that, resumes go to resumeDlg.
     */
    private boolean mNeedSync = true;
    /**
     * Set when sync posts its work and never cleared in this class, so sync schedules its runnable
     * at most once.
     */
    private boolean mReq = false;
    private static volatile AuthSDK mInstance;
    /**
     * Makes startCountDown a no-op while a countdown runs; cancelCountDown clears it.
     */
    private boolean mTimerRunning = false;

    /**
     * The lock is taken on every call. mInstance is volatile, so the read after the block sees the
     * stored reference.
     */
    public static AuthSDK getInstance() {
        synchronized (AuthSDK.class) {
            if (mInstance == null) {
                mInstance = new AuthSDK();
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
        // Main looper, so dialog work posted from the Timer thread runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!mActivityList.contains(activity)) {
                    mActivityList.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

                if (!mActivityList.contains(activity)) {
                    mActivityList.add(activity);
                }
                // When isVs() is true, the Activity is still tracked but no check is scheduled.
                if (AuthApplication.getIns().isVs()) {
                    return;
                }
                onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Keeps getContext from returning a destroyed Activity.
                mActivityList.remove(activity);
                DialogManager.getInstance().onActivityDestroyed(activity);
            }
        };
        // If the application context is not an Application, no callbacks are registered and
        // resumes are never handled.
        if (context.getApplicationContext() instanceof Application) {
            Application application = (Application) context.getApplicationContext();
            application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }
    }

    private void onResume(final Activity activity) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mNeedSync) {
                    sync();
                } else {
                    resumeDlg();
                }
            }
        };
        // The runnable reads mNeedSync when it runs, not when posted, so a sync that finishes
        // within the 600 ms sends this resume to resumeDlg.
        HandlerPoster.postDelayed(mHandler, runnable, 600);
    }

    private Activity getContext() {
        AuthLogger.log("AuthSDK", mActivityList);
        // Callers either check for null or catch the exception it causes, as sync and isInstall
        // do.
        if (mActivityList.isEmpty()) {
            return null;
        }
        int size = mActivityList.size();
        return mActivityList.get(size - 1);
    }

    private void resumeDlg() {
        // Only the four known dialog classes are rebuilt; any other recorded class is dismissed
        // and nothing replaces it.
        final Class mLastDialog = DialogManager.getInstance().getLastDialogClass();
        if (mLastDialog != null) {
            final Dialog mDialog = DialogManager.getInstance().getDialog(getContext(), mLastDialog);
            // A dialog already visible on the current Activity is left alone; otherwise the
            // current dialog is dismissed and a new one is built for this Activity.
            if (mDialog != null && mDialog.isShowing()) {
                return;
            }
            DialogManager.getInstance().dismissCurrent();
            if (mLastDialog == AdultAuthDialog.class) {
                showAuthDlg();
            } else if (mLastDialog == AuthTipDialog.class) {
                showAuthTipDlg();
            } else if (mLastDialog == AdultTimeOverDialog.class) {
                showAdultTimeOverDlg();
            } else if (mLastDialog == ThirdAuthTipDialog.class) {
                // If the stored third-party info no longer parses, the plain auth dialog is shown
                // without the third-party option.
                AuthInfoBean info = AuthInfoBean.parse(AuthConfig.getInstance().getThirdAuthInfo());
                if (info != null) {
                    showUseThirdAuthTipDlg(info);
                } else {
                    showAuthDlg(null);
                }
            }
        }
    }

    /**
     * 展示快速实名认证提示弹窗
     */
    private void showUseThirdAuthTipDlg(final AuthInfoBean info) {
        final Activity activity = getContext();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The first listener opens the auth dialog with info, and the second accepts info
        // directly.
        DialogManager.getInstance().showThirdAuthTipDialog(activity,
                String.format(
                        "游客（未实名用户）请完成实名认证才可游戏。\n当前游戏已接入%s快速认证服务。如果您%s通过了国家网络防沉迷实名认证系统的真实认证，此服务可帮助您:"
                        , "",
                        !TextUtils.isEmpty("") ? "已经在" : ""),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAuthDlg(info);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onUseThird(activity, info);
                    }
                });
    }

    /**
     * Accepting stores the third-party info as the auth info that check later parses. Minors then
     * go on to the play-time check.
     */
    private void onUseThird(Context context, AuthInfoBean info) {
        DialogManager.getInstance().dismissCurrent();
        String gameName = String.format("%s%s", "", "快速认证成功，正在开始游戏~");
        ToastUtil2.show(context, gameName);
        AuthConfig.getInstance().setAuthInfo(info.serialize());
        if (!info.isAdult()) {
            checkTeenagerGameTime();
        }
    }

    /**
     * 显示认证信息过期弹窗
     */
    private void showAuthTipDlg() {
        final Activity activity = getContext();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String authTip = AuthConfig.getInstance().getAuthTipNotice();
        if (TextUtils.isEmpty(authTip)) {
            authTip = "游客（未实名用户）请完成实名认证才\n可游戏。";
        }
        DialogManager.getInstance().showAuthTipDialog(activity, authTip, new AuthTipDialog.AuthTipListener() {
            @Override
            public void onExit() {
                // Both exit paths end the whole process with status -1.
                System.exit(-1);
            }

            @Override
            public void onAuth() {
                showAuthDlg();
            }
        });
    }

    /**
     * 显示实名认证弹窗
     */
    private void showAuthDlg(final AuthInfoBean info) {
        final Activity activity = getContext();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // info != null tells the dialog whether to offer the third-party option; its click handler
        // passes the same info to onUseThird.
        DialogManager.getInstance().showAuthDialog(activity, info != null, new AdultAuthDialog.AdultAuthListener() {
            @Override
            public void onAuthResult(boolean adult) {
                // Adults are done once the dialog closes; minors go on to fetch their remaining
                // time.
                DialogManager.getInstance().dismissCurrent();
                if (!adult) {
                    checkTeenagerGameTime();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUseThird(activity, info);
            }
        });
    }

    private void showAuthDlg() {
        // Third-party info is passed only when supportThirdAuth holds.
        showAuthDlg(supportThirdAuth() ? AuthInfoBean.parse(AuthConfig.getInstance().getThirdAuthInfo()) : null);
    }

    /**
     * 显示游戏时长超时弹窗
     */
    private void showAdultTimeOverDlg() {
        Activity activity = getContext();
        // With no live Activity to host the dialog, the process exits at once.
        if (activity != null && !activity.isFinishing()) {
            String tip = AuthConfig.getInstance().getTimeOverNotice();
            if (TextUtils.isEmpty(tip)) {
                tip = "根据未成年人防沉迷保护法，您今日不\n允许进行登陆，您可在周五，周六，周\n日及节假日20:00-21:00进行游戏。";
            }

            DialogManager.getInstance().showTimeOverDialog(activity, tip, new AdultTimeOverDialog.AdultTimeOverListener() {
                @Override
                public void onExit() {
                    System.exit(-1);
                }
            });
        } else {
            System.exit(-1);
        }
    }

    /**
     * 检查未成年人剩余的游戏时间
     */
    public void checkTeenagerGameTime() {
        // Uses the init context, so it does not need a tracked Activity. A failed request is
        // handled the same as time being over.
        RemainTimeRequest req = new RemainTimeRequest(mContext);
        req.setRequestListener(new AuthRequestCallback.RequestListener2() {
            @Override
            public void onSuccess(Object returnObj) {
                RemainTimeBean bean = (RemainTimeBean) returnObj;
                checkRemainTime(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                showAdultTimeOverDlg();
            }
        });
        req.send();
    }

    /**
     * 处理剩余时间
     */
    private void checkRemainTime(RemainTimeBean bean) {
        // A null bean counts as time over. Otherwise the remaining value seeds the countdown: 120
        // gives 120 one-second ticks, the first at once, before the time-over dialog. If a
        // countdown is already running, the new value replaces the count it decrements.
        if (bean == null || bean.isTimeOver()) {
            showAdultTimeOverDlg();
        } else {
            mSurplusTime = bean.getRemainTime();
            startCountDown();
        }
    }


    private void check() {
        // Clears the current dialog, so only the branch below decides what is shown.
        DialogManager.getInstance().dismissCurrent();
        if (!needAuth()) {
            return;
        }
        // No stored info leads to the third-party tip if it is available, else the auth tip.
        // Unverified info leads to the auth dialog, a verified minor to the play-time check, and a
        // verified adult to nothing.
        final AuthInfoBean info = AuthInfoBean.parse(AuthConfig.getInstance().getAuthInfo());

        if (info == null) {
            if (supportThirdAuth()) {
                ThirdAuthHelper.refresh();
                AuthInfoBean infoThird = AuthInfoBean.parse(AuthConfig.getInstance().getThirdAuthInfo());
                if (infoThird != null) {
                    showUseThirdAuthTipDlg(infoThird);
                    return;
                }
            }
            showAuthTipDlg();
        } else if (!info.isVerified()) {
            showAuthDlg();
        } else {
            if (!info.isAdult()) {
                checkTeenagerGameTime();
            }
        }
    }

    /**
     * 是否支持三方实名认证
     */
    private boolean supportThirdAuth() {
        // Needs both the config switch and an installed package; isInstall is false for an empty
        // name or a failed lookup.
        return AuthConfig.getInstance().isThirdAuthEnabled() && isInstall(AuthConfig.getInstance().getThirdAuthPackage());
    }

    private void sync() {
        try {
            // A dialog already showing skips sync. Any failure in this lookup, such as a null
            // dialog or no tracked Activity, is swallowed and sync goes on.
            BaseDialog dialog = DialogManager.getInstance().getCurrentDialog(getContext());
            AuthLogger.log("AuthSDK", dialog);
            if (dialog.isShowing()) {
                return;
            }
        } catch (Exception e) {
        }

        if (mReq) {
            return;
        }
        mReq = true;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                AuthInfoBean info = AuthInfoBean.parse(AuthConfig.getInstance().getAuthInfo());
                // Both branches clear mNeedSync. Only users not already stored as verified adults
                // trigger the server request.
                if (info != null && info.isVerified() && info.isAdult()) {
                    mNeedSync = false;
                } else {
                    mNeedSync = false;
                    syncGameAuthInfo();
                }
            }
        };

        // This 500 ms delay adds to the 600 ms resume delay.
        HandlerPoster.postDelayed(mHandler, runnable, 500);
    }

    /**
     * 请求同步游戏认证信息，结束后再做检查
     */
    private void syncGameAuthInfo() {
        GameAuthInfoRequest infoRequest = new GameAuthInfoRequest(mContext);
        infoRequest.setRequestListener(new AuthRequestCallback.RequestListener2() {
            @Override
            public void onSuccess(Object returnObj) {
                // check runs after success and after failure, so stored info is judged even when
                // the request fails; on failure its message is shown as a toast first.
                check();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil2.show(mContext, msg);
                check();
            }
        });
        infoRequest.send();
    }


    /**
     * 需要实名认证时，已认证的未成年人检查游戏时长
     */
    private void showTeenagerGameTimeByAuthForNotAdult() {
        if (!needAuth()) {
            return;
        }
        AuthInfoBean info = AuthInfoBean.parse(AuthConfig.getInstance().getAuthInfo());
        if (info != null && info.isVerified()) {
            if (!info.isAdult()) {// 未成年人
                checkTeenagerGameTime();
            }
        }
    }

    private void cancelCountDown() {
        // A cancelled Timer cannot be reused, which is why startCountDown creates a new one each
        // time.
        if (mTimer != null) {
            if (mTimerRunning) {
                mTimerRunning = false;
                mTimer.cancel();
            }
        }
    }

    private void startCountDown() {
        if (mTimerRunning) {
            return;
        }
        mTimerRunning = true;
        mTimer = new Timer();
        // Ticks run on the Timer thread, the first at once and then one a second apart. The dialog
        // is posted to the main thread, and the countdown cancels itself at the end.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                --mSurplusTime;
                // Testing below 1, not equal to 0, means a start value of 0 or less ends on the
                // first tick.
                if (mSurplusTime < 1) {
                    HandlerPoster.post(mHandler, new Runnable() {
                        @Override
                        public void run() {
                            showAdultTimeOverDlg();
                        }
                    });
                    cancelCountDown();
                }
            }
        }, 0, SECOND);
    }

    /**
     * 游戏是否需要实名认证
     */
    private boolean needAuth() {
        String supportRealName = AuthConfig.getInstance().getSupportRealName();
        // Only the exact value no_need_auth turns auth off; null, empty or any other value
        // requires it.
        return supportRealName == null || !TextUtils.equals(supportRealName, "no_need_auth");
    }

    private boolean isInstall(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            Context ctx = getContext();
            // A missing package throws NameNotFoundException, and no tracked Activity gives a
            // NullPointerException; both return false.
            ctx.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public Context getCurrentContext() {
        Context ctx = getContext();
        // Falls back to the init context when no Activity is tracked, so it is null only when
        // nothing is tracked and init was never called.
        return ctx != null ? ctx : mContext;
    }
}
