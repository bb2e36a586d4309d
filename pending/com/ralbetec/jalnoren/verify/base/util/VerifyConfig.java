/*
 * Keeps verification settings and runtime state: a password kept in per-library preferences, a
 * timed lockout, a grace window after a successful unlock, and display options such as title,
 * orientation and voice id. Instances are shared. get() lazily creates a singleton, while
 * get(libName) keeps one config per library name in a map and also writes it into that same static
 * field. Password, verify type and show count are persisted through getSp(), whose file name
 * embeds libName. Every other value lives only in fields of the instance and is gone when it is
 * discarded.
 */
package com.ralbetec.jalnoren.verify.base.util;

import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.ipc.annotation.IpcMethod;
import com.ralbetec.jalnoren.utils.MD5Util;
import com.ralbetec.jalnoren.verify.base.callback.VerifyConfigCallback;
import com.ralbetec.jalnoren.verify.base.config.VerifyLibrary;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VerifyConfig {

    private static final String SP_VERIFY_PASSWORD = "SP_VERIFY_PASSWORD";
    private static final String SP_VERIFY_TYPE = "SP_VERIFY_TYPE";
    private static final String SP_FILE_PREFIX = "verify_";
    private static final String SP_VERIFY_FILE_NAME = "SP_VERIFY_FILE_NAME";
    private static final String KEY_SP_SHOW_TIME = "KEY_SP_SHOW_TIME";

    public static final String SALT = "Chinese_cc85e7d79bc14e0099793d0d8cb18b77";

    /**
     * Time of the previous isOnce call. It starts at 0, so against the real clock the first call
     * always counts as far apart.
     */
    private long lastTime;

    //自定义的弹窗
    private VerifyConfigCallback callback;

    //是否是google play
    private boolean isGoogle;

    /**
     * Compared inclusively with the time elapsed since lastUnLockTime, so exactly 900000 ms after
     * an unlock still skips verification.
     */
    private long avoidVerifyTime = 900_000;//免验证有效时长 毫秒，默认15分钟
    private long lastUnLockTime;//上次解锁成功的时间

    private int maxErrorTime = 3; //最大错误次数

    private boolean isLock; //是否锁住 限制全部验证
    private long lockTime; //上次锁定的时间
    /**
     * isLock clears the lock once at least this many milliseconds have passed since lock().
     */
    private long lockMaxTime = 60_000L;//此时间为 锁住时间 默认一分钟


    private int verifyType = 3;
    /**
     * Both values stay -1 until setPostResultOnFinish or setTempPostTime assigns them. Nothing
     * here reads them beyond the getters.
     */
    private int postResultTime = -1; //提交结果时间
    private int tempPostTime = -1; //过程提交时间

    private CharSequence title;//弹窗标题
    private int voiceId;//语音id
    private int defaultVerifyType = 3;//默认验证方式
    //是否是竖屏
    private boolean vertical;
    /**
     * 显示忘记密码按钮
     */
    private boolean showForget = true;

    /**
     * 没有验证功能
     */
    private boolean isForceClose = false;
    /**
     * 未成年人验证
     */
    private boolean isInAgeVerify = false;

    private String currentSpPrefix;

    /**
     * Double-checked creation relies on the volatile instance field. get(libName) overwrites that
     * field, so after it runs this method returns the config last looked up by name.
     */
    public static VerifyConfig get() {
        if (instance == null) {
            synchronized (VerifyConfig.class) {
                if (instance == null) {
                    instance = new VerifyConfig();
                }
            }
        }
        return instance;
    }

    @IpcMethod(instance = "get")
    public boolean isOnce() {
        // Each call updates lastTime, so a burst of calls under 800 ms apart keeps returning
        // false. For calls at t, t+500 and t+1400, the second returns false (500 < 800) and the
        // third returns true (900 >= 800). Math.abs keeps a backwards clock step from producing a
        // negative gap.
        long current = System.currentTimeMillis();
        long ms = Math.abs(current - lastTime);
        lastTime = current;
        if (ms < 800) {
            return false;
        }
        return true;
    }


    //IPC 进程部分，保证全局锁
    @IpcMethod
    public static void ipcLock() {
        get().lock();
    }

    @IpcMethod(instance = "get")
    public int getMaxErrorTime() {
        return maxErrorTime;
    }

    @IpcMethod(instance = "get")
    public void setMaxErrorTime(int maxErrorTime) {
        this.maxErrorTime = maxErrorTime;
    }

    @IpcMethod(instance = "get")
    public long getLockMaxTime() {
        return lockMaxTime;
    }

    @IpcMethod(instance = "get")
    public void setLockMaxTime(long lockMaxTime) {
        this.lockMaxTime = lockMaxTime;
    }

    @IpcMethod(instance = "get")
    public void setGoogle(boolean google) {
        isGoogle = google;
    }

    @IpcMethod(instance = "get")
    public boolean isGoogle() {
        return isGoogle;
    }

    @IpcMethod(instance = "get")
    public boolean isLimitTraffic() {
        return callback != null;
    }

    @IpcMethod(instance = "get")
    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @IpcMethod(instance = "get")
    public int getVerifyType() {
        return verifyType;
    }

    @IpcMethod(instance = "get")
    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    @IpcMethod(instance = "get")
    public int getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    @IpcMethod(instance = "get")
    public int getPostResultTime() {
        return postResultTime;
    }

    @IpcMethod(instance = "get")
    public int getTempPostTime() {
        return tempPostTime;
    }

    public void savePassword(String password) {
        savePassword(password, true);
    }

    @IpcMethod(instance = "get")
    public String getPassword() {
        // Returns the stored form exactly as saved, hashed or raw, or an empty string when nothing
        // was saved.
        return getSp().getString(SP_VERIFY_PASSWORD, "");
    }

    public void savePassword(String password, boolean isMd5) {
        if (isMd5) {
            // The hashed form is the MD5 of password plus SALT, upper-cased. Any comparison
            // against getPassword() must apply the same salt, order and casing.
            getSp().putString(SP_VERIFY_PASSWORD, MD5Util.MD5Encode(password + SALT).toUpperCase());
        } else {
            getSp().putString(SP_VERIFY_PASSWORD, password);
        }
    }

    //锁定部分
    @IpcMethod(instance = "get")
    public boolean isLock() {
        // The lock is cleared lazily, only when this getter runs. With the default 60000 ms, a
        // check 59999 ms after lock() still reports locked and one at 60000 ms unlocks.
        if (isLock) {
            long current = System.currentTimeMillis();
            long ms = Math.abs(current - lockTime);
            if (ms >= lockMaxTime) {
                isLock = false;
            }
        }
        return isLock;
    }

    @IpcMethod(instance = "get")
    public void lock() {
        isLock = true;
        lockTime = System.currentTimeMillis();
    }

    //免验证部分
    @IpcMethod(instance = "get")
    public boolean avoidVerify() {
        // Both conditions must hold: the avoidVerify flag is set and the last unlock is recent.
        // Because lastUnLockTime starts at 0, this stays false until setLastUnLockTime records an
        // unlock.
        if (avoidVerify) {
            long current = System.currentTimeMillis();
            long ms = Math.abs(current - lastUnLockTime);
            if (ms <= avoidVerifyTime) {
                return true;
            }
        }

        return false;
    }

    private boolean avoidVerify;

    @IpcMethod(instance = "get")
    public void setAvoidVerify(boolean avoidVerify) {
        this.avoidVerify = avoidVerify;
    }

    @IpcMethod(instance = "get")
    public void setAvoidVerifyTime(long avoidVerifyTime) {
        this.avoidVerifyTime = avoidVerifyTime;
    }

    @IpcMethod(instance = "get")
    public void setLastUnLockTime(long lastUnLockTime) {
        this.lastUnLockTime = lastUnLockTime;
    }

    public void setCallback(VerifyConfigCallback callback) {
        this.callback = callback;
    }

    public void setVerifyType(int verifyType) {
        // A non-positive value restores the persisted type. If none is stored it falls back to
        // defaultVerifyType, so setDefaultVerifyType must run first to take effect. For example,
        // setVerifyType(0) on empty preferences stores 3. The chosen value is then written back.
        if (verifyType <= 0) {
            verifyType = getSp().getInt(SP_VERIFY_TYPE, defaultVerifyType);
        }
        VerifyLogUtils.logDebug("setVerifyType no prefix,verifyType = " + verifyType);
        this.verifyType = verifyType;
        getSp().putInt(SP_VERIFY_TYPE, this.verifyType);
    }

    public void setPostResultOnFinish(int time) {
        this.postResultTime = time;

    }

    public void setTempPostTime(int time) {
        this.tempPostTime = time;
    }

    public void setDefaultVerifyType(int defaultVerifyType) {
        this.defaultVerifyType = defaultVerifyType;
    }

    @IpcMethod(instance = "get")
    public boolean isShowForget() {
        return showForget;
    }

    public void setShowForget(boolean showForget) {
        this.showForget = showForget;
    }

    @IpcMethod(instance = "get")
    public boolean isForceClose() {
        return isForceClose;
    }

    public void setForceClose(boolean forceClose) {
        isForceClose = forceClose;
    }

    public void setInAgeVerify(boolean inAgeVerify) {
        isInAgeVerify = inAgeVerify;
    }


    public void updateShowTime() {
        // A read, increment and write of a persisted counter that starts from 0 when absent.
        int num = getSp().getInt(KEY_SP_SHOW_TIME, 0);
        VerifyLogUtils.logDebug("更新展示次数：" + num);
        getSp().putInt(KEY_SP_SHOW_TIME, num + 1);
    }

    //----------------------------------------------基于内容公用库的区分

    private VerifyConfig() {
    }

    private static volatile VerifyConfig instance;
    /**
     * One config per library name. ConcurrentHashMap rejects null keys, so get(libName) needs a
     * non-null name.
     */
    private static Map<String, VerifyConfig> cacheConfig = new ConcurrentHashMap<>();
    private String libName;

    private VerifyConfig(@VerifyLibrary String libName) {
        this.libName = libName;
    }

    /**
     * The lock-free lookup is repeated inside the class lock, so two threads that miss together
     * create only one config per name.
     */
    public static VerifyConfig get(@VerifyLibrary String libName) {
        instance = cacheConfig.get(libName);
        if (instance == null) {
            synchronized (VerifyConfig.class) {
                instance = cacheConfig.get(libName);
                if (instance == null) {
                    instance = new VerifyConfig(libName);
                    cacheConfig.put(libName, instance);
                }
            }
        }

        return instance;
    }


    public SpUtil getSp() {
        // The file name joins a fixed label, the prefix, this instance's libName and a constant,
        // so each library name gets its own preference file.
        String spName = "SP名称" + SP_FILE_PREFIX + libName + SP_VERIFY_FILE_NAME;
        VerifyLogUtils.logDebug("SP名称" + spName);
        return SpUtil.getInstance(spName);
    }

    public void setVerifyType(int verifyType, String libName) {
        if (verifyType <= 0) {
            // The libName parameter shadows the field. It only prefixes the key, while the
            // preference file is still chosen by this instance's libName field.
            verifyType = getSp().getInt(libName + SP_VERIFY_TYPE, defaultVerifyType);
        }
        VerifyLogUtils.logDebug("setVerifyType  prefix,verifyType = " + verifyType);
        this.verifyType = verifyType;
        getSp().putInt(libName + SP_VERIFY_TYPE, this.verifyType);
    }
}
