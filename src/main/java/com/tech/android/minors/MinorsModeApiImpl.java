/*
 * Implements the minors-mode API using secure system settings and system activities reached by
 * intent action. Construction runs init once. That call caches whether both the device setting and
 * the app's manifest meta-data enable the feature, then registers a main-thread observer on the
 * enabled state that only logs changes. Most public calls first check that cached flag through
 * isNotSupported and return 0, false, null or an error callback when it is off; isActionSupported
 * and supportMinorsMode skip that gate. Parental verification is passed to
 * MinorsModeCredentialFragment, which attaches to the caller's FragmentActivity.
 */
package com.tech.android.minors;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tech.android.base.ModuleManager;
import com.tech.android.minors.api.IMinorsModeApi;
import com.tech.android.minors.api.MinorsModeConstants;
import com.tech.android.minors.util.TaskRunner;

public class MinorsModeApiImpl implements IMinorsModeApi {
    /**
     * Main-looper handler given to the internal state observer, so its onChange runs on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Internal observer from registerInternalStateWatcher; it stays null when the feature is
     * unsupported, because startWatchingMinorsModeState then returns null.
     */
    @Nullable private ContentObserver contentObserver;
    /**
     * Set at the end of init so that later init calls skip the support check and the
     * re-registration.
     */
    private boolean initialized;
    /**
     * Cached support result from checkSupport; it is computed only in init, so a later change to
     * the setting or the meta-data is not seen by this instance.
     */
    private boolean minorsModeSupported;

    /**
     * Running init here means an instance has its support flag set as soon as it exists.
     */
    public MinorsModeApiImpl() {
        init();
    }

    /**
     * Reads the integer meta-data "support_minors_mode" from the app's own manifest; only the
     * value 1 counts as supported, and a missing key defaults to 0.
     */
    private boolean isAppSupportMinorsMode() {
        try {
            ApplicationInfo info = ModuleManager.getAppContext()
                    .getPackageManager()
                    .getApplicationInfo(
                            ModuleManager.getAppContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            boolean result = 1 == info.metaData.getInt("support_minors_mode", 0);
            MinorsModeLog.d("app supportMinorsMode = " + result);
            return result;
        } catch (Exception e) {
            // Any failure, such as a package lookup error or a null metaData bundle in an app with
            // no meta-data, is treated as unsupported.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true, and logs the calling method's name, when the cached flag is off; callers use
     * it as an early-exit guard.
     */
    private boolean isNotSupported(String method){
        if (!minorsModeSupported){
            MinorsModeLog.d("method:" + method);
            MinorsModeLog.d("isSupportMinorsMode:" + minorsModeSupported);
            return true;
        }
        return false;
    }

    private boolean isDeviceSupportMinorsMode() {
        ContentResolver resolver = ModuleManager.getAppContext().getContentResolver();
        // The secure setting "minors_mode" must be exactly 1; an absent setting or any other value
        // counts as unsupported.
        boolean result = Settings.Secure.getInt(resolver, "minors_mode", 0) == 1;
        MinorsModeLog.d("device supportMinorsMode = " + result);
        return result;
    }

    /**
     * Replaces any earlier internal observer with one that only logs changes of the enabled state.
     */
    private void registerInternalStateWatcher() {
        // Dropping the old observer first keeps at most one internal registration alive.
        unregisterInternalStateWatcher();
        Context context = ModuleManager.getAppContext();
        if (context == null) {
            MinorsModeLog.w("registerInternalStateWatcher: context == null");
            return;
        }
        // The lambda only logs; when the feature is unsupported this returns null, leaving
        // contentObserver null.
        contentObserver = startWatchingMinorsModeState(context, handler,
                enabled -> MinorsModeLog.i("内部监听：未成年人模式开启状态变化 -> " + enabled));
        if (contentObserver != null) {
            MinorsModeLog.i("已主动注册开启状态内部监听");
        }
    }

    /**
     * Starts the activity only when the package manager resolves one for the action, so a missing
     * system page returns false instead of throwing.
     */
    private boolean startActivityByAction(Context context, String action) {
        Intent intent = new Intent(action);
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            MinorsModeLog.i("已跳转页面 action=" + action);
            return true;
        }
        MinorsModeLog.w("系统不支持该页面 action=" + action);
        return false;
    }

    private void unregisterInternalStateWatcher() {
        if (contentObserver == null) {
            return;
        }
        Context context = ModuleManager.getAppContext();
        if (context != null) {
            context.getContentResolver().unregisterContentObserver(contentObserver);
        }
        // Cleared even when the context is null, so a later register does not try to unregister
        // the same observer again.
        contentObserver = null;
    }

    private void checkSupport() {
        boolean isSupportDevice = isDeviceSupportMinorsMode();
        boolean isSupportApp = isAppSupportMinorsMode();
        // Both conditions are required: a device with the setting on but an app without the
        // meta-data flag gives false.
        minorsModeSupported = (isSupportDevice && isSupportApp);
    }

    @Override
    public int getMinorsModeAgeRange(Context context) {
        if (isNotSupported("getMinorsModeAgeRange")){
            return 0;
        }
        // Returns the raw "minors_mode_age_range" value; 0 comes back both when unsupported and
        // when the setting is absent, so callers cannot tell the two apart.
        int result = Settings.Secure.getInt(context.getContentResolver(), "minors_mode_age_range", 0);
        MinorsModeLog.d("getMinorsModeAgeRange = " + result + "(" + MinorsModeConstants.ageRangeText(result) + ")");
        return result;
    }

    /**
     * Only the first call checks support and registers the watcher; later calls just log and
     * return.
     */
    @Override
    public void init() {
        if (initialized) {
            MinorsModeLog.d("init: 已初始化，跳过");
            return;
        }
        // The support check must come first, because registering the watcher goes through the
        // isNotSupported gate.
        checkSupport();
        registerInternalStateWatcher();
        initialized = true;
        MinorsModeLog.i("init: 初始化完成");
    }

    /**
     * Not gated by the support flag; it only reports whether some activity resolves for the
     * action.
     */
    @Override
    public boolean isActionSupported(Context context, String action) {
        Intent intent = new Intent(action);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        return resolveInfo != null;
    }

    @Override
    public boolean isEnableMinorsMode() {
        if (isNotSupported("isEnableMinorsMode")){
            return false;
        }
        // Reads "minors_mode_enabled" through the app context rather than a caller context; only
        // the value 1 means enabled.
        ContentResolver resolver = ModuleManager.getAppContext().getContentResolver();
        boolean result = Settings.Secure.getInt(resolver, "minors_mode_enabled", 0) == 1;
        MinorsModeLog.d("getMinorsModeState = " + result);
        return result;
    }

    @Override
    public boolean startChildManagement(Context context) {
        if (isNotSupported("startChildManagement")){
            return false;
        }
        return startActivityByAction(context, "com.android.action.PARENTAL_CHILD_MANAGEMENT");
    }

    @Override
    public boolean startEnterMinorsMode(Context context) {
        if (isNotSupported("startEnterMinorsMode")){
            return false;
        }
        return startActivityByAction(context, "com.android.action.ENTER_MINORS_MODE");
    }

    @Override
    public boolean startExitMinorsMode(Context context) {
        if (isNotSupported("startExitMinorsMode")){
            return false;
        }
        return startActivityByAction(context, "com.android.action.EXIT_MINORS_MODE");
    }

    /**
     * Registers and returns an observer on "minors_mode_age_range" that the caller must unregister
     * later. It returns null and registers nothing when the feature is unsupported.
     */
    @Override
    public ContentObserver startWatchingMinorsModeAgeRange(Context context,
                                                           Handler handler,
                                                           @Nullable AgeRangeCallback callback) {
        if (isNotSupported("startWatchingMinorsModeAgeRange")){
            return null;
        }
        Uri ageRangeUri = Settings.Secure.getUriFor("minors_mode_age_range");
        ContentObserver ageRangeObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, @Nullable Uri uri) {
                // Only notifications for the watched URI are handled; a null uri fails the equals
                // check and is ignored.
                if (ageRangeUri.equals(uri)) {
                    // The callback gets a freshly read value rather than anything carried by the
                    // notification, so the same gate and defaults as getMinorsModeAgeRange apply.
                    int ageRange = getMinorsModeAgeRange(context);
                    MinorsModeLog.i("年龄区间变化 onChange -> " + ageRange
                            + "(" + MinorsModeConstants.ageRangeText(ageRange) + ")");
                    if (callback != null) {
                        callback.onAgeRangeChanged(ageRange);
                    }
                }
            }
        };
        // notifyForDescendants is false, so only this exact settings URI triggers the observer.
        context.getContentResolver().registerContentObserver(ageRangeUri, false, ageRangeObserver);
        MinorsModeLog.i("已注册年龄区间监听");
        return ageRangeObserver;
    }

    @Override
    public ContentObserver startWatchingMinorsModeState(Context context,
                                                        Handler handler,
                                                        @Nullable StateCallback callback) {
        if (isNotSupported("startWatchingMinorsModeState")){
            return null;
        }
        // Follows the same contract as the age-range watcher, but for the "minors_mode_enabled"
        // setting.
        Uri stateUri = Settings.Secure.getUriFor("minors_mode_enabled");
        ContentObserver stateObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, @Nullable Uri uri) {
                if (stateUri.equals(uri)) {
                    // Re-reads the state so the callback gets the current value; for example, the
                    // setting changing to 1 delivers true.
                    boolean isEnabled = isEnableMinorsMode();
                    MinorsModeLog.i("开启状态变化 onChange -> " + isEnabled);
                    if (callback != null) {
                        callback.onMinorsModeStateChanged(isEnabled);
                    }
                }
            }
        };
        context.getContentResolver().registerContentObserver(stateUri, false, stateObserver);
        MinorsModeLog.i("已注册开启状态监听");
        return stateObserver;
    }

    /**
     * Returns the flag cached in init without re-reading the setting or the meta-data.
     */
    @Override
    public boolean supportMinorsMode() {
        return minorsModeSupported;
    }


    /**
     * The checks run in order, and the first that fails reports through callback.onError and
     * stops: unsupported, not enabled, null activity, then a host that is not a FragmentActivity.
     * With a null callback, those failures are only logged or silently dropped.
     */
    @Override
    public void verifyParentalCredential(Activity activity, CredentialCallback callback) {
        if (isNotSupported("verifyParentalCredential")) {
            if (callback != null) {
                callback.onError("不支持未成年模式");
            }
            return;
        } else if (!isEnableMinorsMode()) {
            if (callback != null) {
                callback.onError("未成年模式未开启");
            }
            return;
        } else if (activity == null) {
            MinorsModeLog.w("verify: activity == null");
            if (callback != null) {
                callback.onError("activity == null");
            }
            return;
        } else if (!(activity instanceof FragmentActivity)) {
            MinorsModeLog.w("verify: 宿主非 FragmentActivity，activity="
                    + activity.getClass().getName());
            if (callback != null) {
                callback.onError("宿主非 FragmentActivity");
            }
            return;
        }
        MinorsModeLog.i("verifyParentalCredential 发起家长密码验证");
        // The FragmentActivity check above is what makes the cast in
        // MinorsModeCredentialFragment.verify valid.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                MinorsModeCredentialFragment.verify(activity, callback);
            }
        });
    }
}
