/*
 * Holds verification settings and lock state, one config per library name. get(lib) keeps one
 * instance per library in a concurrent map, and get() returns the shared static instance, which is
 * whichever config get(lib) returned last or, before any such call, a config with no library name.
 * Timing and display options live in memory. The verify type, the password string and a show
 * counter go to a named persistent cache derived from the library name. Lock, unlock and click
 * times are in-memory timestamps compared with the current clock, and the IpcMethod members name
 * get as their instance source.
 */
package com.tech.bbs.verify.base.util;

import com.tech.android.base.util.PersistentCache;
import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.baseservice.constants.VerifyConstants;
import com.tech.bbs.utils.MD5Util;
import com.tech.bbs.verify.base.callback.VerifyConfigCallback;
import com.tech.bbs.verify.base.config.VerifyResultPostTime;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class VerifyConfig {

    private boolean isGoogle;
    /**
     * Must be true, as well as the unlock time falling in the window, for avoidVerify() to return
     * true.
     */
    private boolean avoidVerify;
    public static final String SALT = "SALT_PLACEHOLDER";

    private String currentSpPrefix; // 当前  sp  前缀

    /**
     * 免验证时间 ，验证成功后生效，单位：ms，默认 15*60*1000 ,表示 15分钟内免验证
     */
    private long avoidVerifyTime = 15 * 60 * 1000;
    /**
     * 最大错误次数，超出即锁定，可解锁，默认 3 次
     */
    private int maxErrorTime = 3;
    /**
     * 允许错误后锁定的时间,单位： ms，默认60秒
     */
    private long lockMaxTime = 1 * 60 * 1000;
    /**
     * 验证类型{@link VerifyConstants}
     */
    private int verifyType = 3;
    /**
     * 发表结果延时
     */
    private int postResultTime = VerifyResultPostTime.POST_TIME_DEFAULT;
    /**
     * 临时帖子延时时间
     */
    private int tempPostTime = VerifyResultPostTime.POST_TIME_DEFAULT;
    /**
     * 默认输入类型
     */
    private int defaultVerifyType = 3;

    /**
     * 是否显示忘记密码
     */
    private boolean showForget = true;
    /**
     * 是否强制关闭
     */
    private boolean isForceClose = false;


    private boolean isInAgeVerify = false;

    /**
     * Forms part of the persistent cache name. It is null for the config built by get(), so that
     * name contains the text null.
     */
    private String libName;

    private VerifyConfig() {
    }

    /**
     * Both get methods write this field, and get(lib) overwrites it on every call, so get() and
     * the IPC calls act on the config most recently looked up by library.
     */
    private volatile static VerifyConfig instance = null;
    /**
     * 全局缓存的 config
     */
    private static Map<String, VerifyConfig> cacheConfig = new ConcurrentHashMap<>();

    public static VerifyConfig get(@VerifyConstants.VerifyLibrary String lib) {
        // The lookup runs first without the lock, then again inside it, so two threads asking for
        // a new library at once still create and store a single config.
        instance = cacheConfig.get(lib);
        if (null == instance) {
            synchronized (VerifyConfig.class) {
                instance = cacheConfig.get(lib);
                if (null == instance) {
                    instance = new VerifyConfig(lib);
                    cacheConfig.put(lib, instance);
                }
            }
        }
        return instance;
    }

    public static VerifyConfig get() {
        // Double-checked creation on the volatile field. It only runs when no get(lib) call has
        // set the instance yet.
        if (null == instance) {
            synchronized (VerifyConfig.class) {
                if (null == instance) {
                    instance = new VerifyConfig();
                }
            }
        }
        return instance;
    }

    private VerifyConfig(@VerifyConstants.VerifyLibrary String lib) {
        this.libName = lib;
    }

    /**
     * 设置免验证时间，验证成功后生效
     */
    public void setAvoidVerifyTime(long avoidVerifyTime) {
        this.avoidVerifyTime = avoidVerifyTime;
    }

    /**
     * 最大错误次数，超出即锁定，可解锁
     */
    public void setMaxErrorTime(int maxErrorTime) {
        this.maxErrorTime = maxErrorTime;
    }

    /**
     * 允许错误后锁定的时间
     */
    public void setLockMaxTime(long lockMaxTime) {
        this.lockMaxTime = lockMaxTime;
    }

    /**
     * 设置输入类型
     */
    public void setVerifyType(int verifyType) {

        // A zero or negative type means use the stored one. If nothing is stored,
        // defaultVerifyType is used, so with the default of 3 a call with 0 stores and keeps 3.
        if (verifyType <= 0) {
            verifyType = getSp().getInt(SP_VERIFY_TYPE, defaultVerifyType);
        }
        VerifyLogUtils.logDebug("setVerifyType no prefix,verifyType = " + verifyType);
        this.verifyType = verifyType;
        // The chosen type is written back, so the next non-positive call reads this value.
        getSp().putInt(SP_VERIFY_TYPE, this.verifyType);

    }


    /**
     * 设置输入类型
     */
    public void setVerifyType(int verifyType, String prefix) {
        if (verifyType <= 0) {
            // The key is the prefix joined to the plain key, so prefix "a" reads and writes
            // "aSP_VERIFY_TYPE", kept apart from the unprefixed setting.
            verifyType = getSp().getInt(prefix + SP_VERIFY_TYPE, defaultVerifyType);
        }
        VerifyLogUtils.logDebug("setVerifyType  prefix" + ",verifyType = " + verifyType);
        this.verifyType = verifyType;
        getSp().putInt(prefix + SP_VERIFY_TYPE, this.verifyType);

    }


    public void setPostResultOnFinish(int postResultTime) {
        this.postResultTime = postResultTime;
    }

    /**
     * 忘记密码控制
     */
    public void setShowForget(boolean showForget) {
        this.showForget = showForget;
    }


    /**
     * 强制关闭
     */
    public void setForceClose(boolean forceClose) {
        this.isForceClose = forceClose;
    }

    /**
     * 临时帖提交时间
     */
    public void setTempPostTime(int tempPostTime) {
        this.tempPostTime = tempPostTime;
    }

    /*------------------------------------------------------------------------*/

    /**
     * 上次解锁时间
     */
    private long lastUnLockTime;


    /**
     * 是否已经锁定
     */
    private boolean isLock;


    /**
     * 锁定开始时间
     */
    private long lockTime;

    @IpcMethod
    public static void ipcLock() {
        get().lock();
    }

    @IpcMethod(instance = "get")
    public long getLockMaxTime() {
        return lockMaxTime;
    }

    @IpcMethod(instance = "get")
    public boolean isLock() {
        // The lock clears itself lazily when queried. With lockMaxTime 60000 and a lock at 1000, a
        // call at 61000 gives a gap of 60000, which is not below the limit, so it unlocks.
        // Math.abs also counts a clock moved backwards as elapsed time.
        if (isLock && Math.abs(System.currentTimeMillis() - lockTime) >= lockMaxTime) {
            isLock = false;
        }
        return isLock;
    }

    @IpcMethod(instance = "get")
    public void lock() {
        isLock = true;
        // Resets the timer on each call, so locking again while locked extends the lock.
        lockTime = System.currentTimeMillis();
    }

    @IpcMethod(instance = "get")
    public void setLastUnLockTime(long lastUnLockTime) {
        this.lastUnLockTime = lastUnLockTime;
    }

    @IpcMethod(instance = "get")
    public boolean avoidVerify() {

        // Uses <=, so with the default 900000 ms a call exactly fifteen minutes after the recorded
        // unlock still skips verification.
        return avoidVerify && Math.abs(System.currentTimeMillis() - lastUnLockTime) <= avoidVerifyTime;
    }

    @IpcMethod(instance = "get")
    public int getMaxErrorTime() {

        return maxErrorTime;
    }

    @IpcMethod(instance = "get")
    public boolean isGoogle() {
        return isGoogle;
    }


    /**
     * 短时间内不能点击多次
     */
    private long lastTime;

    @IpcMethod(instance = "get")
    public boolean isOnce() {
        long currentTime = System.currentTimeMillis();
        // Throttles repeated taps to 800 ms. Calls at 10000, 10500 and 11400 give true, false and
        // true. A rejected call also moves lastTime, so a steady stream of taps under 800 ms apart
        // keeps being rejected.
        if (Math.abs(currentTime - lastTime) < 800) {
            lastTime = currentTime;
            return false;
        }
        lastTime = currentTime;
        return true;
    }


    @IpcMethod(instance = "get")
    public CharSequence getTitle() {
        return title;
    }


    /**
     * 权限验证的提示语
     */
    private CharSequence title;

    @IpcMethod(instance = "get")
    public int getVerifyType() {

        return verifyType;
    }

    @IpcMethod(instance = "get")
    public boolean isVertical() {

        return vertical;
    }


    @IpcMethod(instance = "get")
    public int getVoiceId() {

        return voiceId;
    }


    @IpcMethod(instance = "get")
    public int getPostResultTime() {

        return postResultTime;
    }

    @IpcMethod(instance = "get")
    public int getTempPostTime() {

        return tempPostTime;
    }

    private static final String SP_FILE_PREFIX = "verify_";
    private static final String SP_VERIFY_FILE_NAME = "SP_VERIFY_FILE_NAME";
    /**
     * 密码记录
     */
    private static final String SP_VERIFY_PASSWORD = "SP_VERIFY_PASSWORD";
    private static final String SP_VERIFY_TYPE = "SP_VERIFY_TYPE";
    private static final String KEY_SP_SHOW_TIME = "KEY_SP_SHOW_TIME";


    public PersistentCache getSp() {


        // The cache name is built from a fixed label, the prefix, the library name and the file
        // constant. A different libName therefore selects a separate store for the type, password
        // and counter.
        String spName = "SP名称" + SP_FILE_PREFIX + libName + SP_VERIFY_FILE_NAME;

        VerifyLogUtils.logDebug("SP名称" + spName);
        return PersistentCache.getNamed(spName);
    }



    private boolean vertical;
    private int voiceId;

    public void setVertical(boolean isVertical) {
        this.vertical = isVertical;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    private VerifyConfigCallback callback;

    public void setCallback(VerifyConfigCallback callback) {
        this.callback = callback;
    }

    public void setDefaultVerifyType(int verifyType) {
        this.defaultVerifyType = verifyType;
    }

    public void setGoogle(boolean google) {
        isGoogle = google;
    }


    public void setInAgeVerify(boolean inAgeVerify) {
        isInAgeVerify = inAgeVerify;
    }

    public void setAvoidVerify(boolean avoidVerify) {
        this.avoidVerify = avoidVerify;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @IpcMethod(instance = "get")
    public String getPassword() {

        // Returns an empty string when no password has been saved.
        return getSp().getString(SP_VERIFY_PASSWORD, "");

    }

    public void updateShowTime() {

        // A read followed by a separate write, so the counter starts at 0 and each call adds one.
        int showTime = getSp().getInt(KEY_SP_SHOW_TIME, 0);
        VerifyLogUtils.logDebug("更新展示次数：" + showTime);
        getSp().putInt(KEY_SP_SHOW_TIME, showTime + 1);
    }


    @IpcMethod(instance = "get")
    public boolean isForceClose() {
        return isForceClose;
    }


    @IpcMethod(instance = "get")
    public boolean isShowForget() {
        return showForget;
    }

    @IpcMethod(instance = "get")
    public boolean isLimitTraffic() {
        // Without a callback, traffic is reported as not limited.
        return callback == null ? false : callback.limitTraffic();
    }

    public void savePassword(String pwd) {
        // Defaults to storing the hashed form.
        savePassword(pwd, true);
    }

    public void savePassword(String pwd, boolean encryption) {
        if (encryption) {
            // Stores the uppercase MD5 hex of the password followed by SALT. The raw branch stores
            // the text unchanged under the same key, so getPassword returns whichever form was
            // written last.
            getSp().putString(SP_VERIFY_PASSWORD, MD5Util.MD5Encode(pwd + SALT).toUpperCase());
        } else {
            getSp().putString(SP_VERIFY_PASSWORD, pwd);

        }
    }


}
