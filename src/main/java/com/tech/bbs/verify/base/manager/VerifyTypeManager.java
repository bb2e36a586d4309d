/*
 * Keeps one process-wide registry of verification implementations, grouped by library name in a
 * map of lists and reached through get(). injectVerify adds an entry or replaces one with the same
 * verify type, getVerify looks an entry up by type, and getSupportVerify returns the first entry
 * that reports support. All three methods are synchronized on the single instance, so
 * registrations and lookups from different threads see a consistent map. A lookup that finds
 * nothing returns a new Unsupported object instead of null, so callers can always call its
 * methods.
 */
package com.tech.bbs.verify.base.manager;

import android.app.Activity;

import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.baseservice.template.BaseDialog;
import com.tech.bbs.verify.base.interfaces.IVerifyBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 各验证库注册的验证类型：按库名保存，按验证类型查找
 */
public class VerifyTypeManager {

    private static final VerifyTypeManager INSTANCE = new VerifyTypeManager();

    /**
     * Each list keeps registration order, and that order decides which entry getSupportVerify
     * returns first.
     */
    private final Map<String, List<IVerifyBase>> verifies = new HashMap<>();

    public static VerifyTypeManager get() {
        return INSTANCE;
    }

    /**
     * 同一库中同一验证类型只保留后注册的一个
     */
    public synchronized void injectVerify(String libName, IVerifyBase verify) {
        // A null verify is dropped without notice; a null libName still works because HashMap
        // accepts a null key.
        if (verify == null) {
            return;
        }
        List<IVerifyBase> list = verifies.get(libName);
        if (list == null) {
            list = new ArrayList<>();
            verifies.put(libName, list);
        }
        // A replacement keeps the old entry's position in the list. Example: registering types 1,
        // 2 and then another 1 leaves [new 1, 2].
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVerifyType() == verify.getVerifyType()) {
                list.set(i, verify);
                return;
            }
        }
        list.add(verify);
    }

    /**
     * 未注册的类型返回一个不支持的验证（isSupport 为 false），调用方据此回退
     */
    public synchronized IVerifyBase getVerify(String libName, int type) {
        List<IVerifyBase> list = verifies.get(libName);
        if (list != null) {
            for (IVerifyBase verify : list) {
                if (verify.getVerifyType() == type) {
                    return verify;
                }
            }
        }
        // A new placeholder is built on each miss and carries the requested type, so the caller
        // can still read which type was missing.
        return new Unsupported(type);
    }

    /**
     * 库中第一个支持的验证；没有时返回不支持的验证
     */
    public synchronized IVerifyBase getSupportVerify(String libName) {
        List<IVerifyBase> list = verifies.get(libName);
        if (list != null) {
            for (IVerifyBase verify : list) {
                if (verify.isSupport()) {
                    return verify;
                }
            }
        }
        // Type 0 is used here because no particular type was asked for.
        return new Unsupported(0);
    }

    /**
     * Placeholder that gives no activity and no dialog (both null), so callers must check
     * isSupport before they use either.
     */
    private static final class Unsupported implements IVerifyBase {
        private final int type;

        Unsupported(int type) {
            this.type = type;
        }

        @Override
        public Class<? extends Activity> getTargetAct() {
            return null;
        }

        @Override
        public boolean isSupport() {
            return false;
        }

        @Override
        public int getVerifyType() {
            return type;
        }

        @Override
        public BaseDialog getTargetDialog(Activity activity, IVerify.Builder builder) {
            return null;
        }
    }
}
