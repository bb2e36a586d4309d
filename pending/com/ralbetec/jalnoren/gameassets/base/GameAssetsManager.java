/*
 * A fallback asset manager that supports nothing, plus a static holder that hands out whichever
 * implementation was installed. Callers get the implementation through get(), and setImpl can swap
 * in another one at any time. Every query reports that nothing is ready or installed, and every
 * check or download fails through its listener with the same fixed message. If init() has already
 * run, setImpl calls init() on the new implementation at once, so installing it late still leaves
 * it initialised.
 */
package com.ralbetec.jalnoren.gameassets.base;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListListener;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListener;
import com.ralbetec.jalnoren.gameassets.base.template.IGameAssetsManager;
import com.ralbetec.jalnoren.gameassets.base.template.IGameAssetsTask;
import com.ralbetec.jalnoren.gameassets.base.template.OnStateUpdateListener;

import java.util.List;

public class GameAssetsManager implements IGameAssetsManager {

    /**
     * The current implementation. get() lazily fills it with this fallback class, and setImpl
     * overwrites it.
     */
    static IGameAssetsManager instance;
    /**
     * Only this class's init() sets this flag. setImpl reads it to decide whether a newly
     * installed implementation needs init() forwarded to it.
     */
    static boolean hasInit = false;

    /**
     * Creates the fallback only when no implementation is held. After setImpl(null), the next call
     * builds a fresh fallback.
     */
    public synchronized static IGameAssetsManager get() {
        if (instance == null) {
            instance = new GameAssetsManager();
        }
        return instance;
    }

    public static void setImpl(IGameAssetsManager manager) {
        instance = manager;
        // For example, get().init() followed by setImpl(custom) runs custom.init() here. If
        // setImpl comes first, the caller must call init() on it themselves.
        if (hasInit && instance != null) {
            instance.init();
        }
    }

    @Override
    public void init() {
        hasInit = true;
    }

    @Override
    public void checkKeyState(String s, IGACheckListener listener) {
        // Fails synchronously on the caller's thread, so the listener has run before this method
        // returns.
        if (listener != null) {
            listener.onFailed(s, new Throwable("不支持Bundle下载/未初始化"));
        }
    }

    @Override
    public void checkKeyListState(List<String> list, IGACheckListListener listener) {
        if (listener != null) {
            listener.onFailed(new Throwable("不支持Bundle下载/未初始化"));
        }
    }

    @Override
    public IGameAssetsTask download(String s) {
        // The returned task exposes no info, exception, message or pack name. All of its getters
        // return null.
        return new IGameAssetsTask() {

            public OnStateUpdateListener listener;

            @Override
            public IGameAssetsTask addDownloadListener(OnStateUpdateListener listener) {
                // Keeps only the most recent listener. Returning this lets
                // addDownloadListener(l).execute() be chained.
                this.listener = listener;
                return this;
            }

            @Override
            public Exception getException() {
                return null;
            }

            @Override
            public DynamicDownloadInfo getDownloadInfo() {
                return null;
            }

            @Override
            public String getMessage() {
                return null;
            }

            @Override
            public String getPackName() {
                return null;
            }

            @Override
            public void execute() {
                if (listener != null) {
                    // The failure is reported with code 0 and the fixed message. Without a
                    // listener, execute() has no visible effect.
                    listener.onFailed(s, 0, "不支持Bundle下载/未初始化");
                }
            }
        };
    }

    @Override
    public void stop(String s) {

    }

    @Override
    public void stopNClear(String s) {

    }

    @Override
    public boolean isReady(String s) {
        return false;
    }

    @Override
    public String getRootPath(String s) {
        return null;
    }

    @Override
    public DynamicDownloadInfo getDownloadInfo(String s) {
        return null;
    }

    @Override
    public boolean isInstall(String s) {
        return false;
    }

    @Override
    public String getVersion() {
        // Reported even though isSupport() and enable() are both false.
        return "1.4.2";
    }

    @Override
    public boolean isSupport() {
        return false;
    }

    @Override
    public void setOnStateUpdateListener(OnStateUpdateListener l) {

    }

    @Override
    public boolean enable() {
        return false;
    }
}
