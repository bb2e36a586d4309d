package com.tech.bbs.gameassets.base;

import com.tech.bbs.gameassets.base.model.DynamicDownloadInfo;
import com.tech.bbs.gameassets.base.template.IGACheckListListener;
import com.tech.bbs.gameassets.base.template.IGACheckListener;
import com.tech.bbs.gameassets.base.template.IGameAssetsManager;
import com.tech.bbs.gameassets.base.template.IGameAssetsTask;
import com.tech.bbs.gameassets.base.template.OnStateUpdateListener;

import java.util.List;

/**
 * Fallback manager that reports everything as unsupported. Every check, download and query fails
 * at once or answers false or null until setImpl installs another manager.
 */
public class GameAssetsManager implements IGameAssetsManager {
    static IGameAssetsManager instance;
    static boolean hasInit = false;

    /**
     * Creates the fallback lazily, only when no manager was set. Synchronized so concurrent first
     * calls share one instance.
     */
    public synchronized static IGameAssetsManager get() {
        if (instance == null) {
            instance = new GameAssetsManager();
        }

        return instance;
    }

    /**
     * If init() already ran, the new manager is initialized right away, so calling setImpl before
     * or after init gives the same result. Passing null makes the next get() build a fresh
     * fallback.
     */
    public static void setImpl(IGameAssetsManager impl) {
        GameAssetsManager.instance = impl;
        if(hasInit && impl != null){
            impl.init();
        }
    }

    @Override
    public void init() {
        // The flag is static, so it outlives a replaced instance and drives init of any later
        // setImpl.
        hasInit = true;
    }

    @Override
    public boolean isSupport() {
        return false;
    }

    @Override
    public boolean enable() {
        return false;
    }

    @Override
    public String getVersion() {
        return "1.5.0";
    }

    @Override
    public void setOnStateUpdateListener(OnStateUpdateListener listener) {

    }

    @Override
    public void checkKeyListState(List<String> keyList, IGACheckListListener listener) {
        // Fails synchronously on the caller's thread. A null listener is ignored.
        if (listener != null) listener.onFailed(new Throwable("不支持Bundle下载/未初始化"));
    }

    @Override
    public void checkKeyState(String dependencyName, IGACheckListener listener) {
        if (listener != null) listener.onFailed(dependencyName, new Throwable("不支持Bundle下载/未初始化"));
    }

    @Override
    public IGameAssetsTask download(String packName) {
        // The task keeps only the last listener added. execute reports code 0 to that listener, or
        // does nothing if none was added.
        return new IGameAssetsTask() {
            public OnStateUpdateListener listener;

            @Override
            public String getPackName() {
                return null;
            }

            @Override
            public IGameAssetsTask addDownloadListener(OnStateUpdateListener listener) {
                this.listener = listener;
                return this;
            }

            @Override
            public void execute() {
                if (this.listener != null)
                    this.listener.onFailed(packName, 0, "不支持Bundle下载/未初始化");
            }

            @Override
            public String getMessage() {
                return null;
            }

            @Override
            public DynamicDownloadInfo getDownloadInfo() {
                return null;
            }

            @Override
            public Exception getException() {
                return null;
            }
        };
    }

    @Override
    public void stop(String key) {

    }

    @Override
    public void stopNClear(String key) {

    }

    @Override
    public boolean isReady(String key) {
        return false;
    }

    @Override
    public String getRootPath(String key) {
        return null;
    }

    @Override
    public DynamicDownloadInfo getDownloadInfo(String key) {
        return null;
    }

    @Override
    public boolean isInstall(String key) {
        return false;
    }
}
