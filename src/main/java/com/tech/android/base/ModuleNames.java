/*
 * Base category keys for registering modules, shared with ModuleIds through inheritance, plus four
 * priority level constants.
 */
package com.tech.android.base;

/**
 * Module 基本分类
 */
public class ModuleNames {

    /**
     * Protected so that ModuleIds can extend it; throwing keeps both classes from being
     * instantiated.
     */
    protected ModuleNames(){
        throw  new UnsupportedOperationException("can't instantiate ...");
    }

    /**
     * ModuleManager's dependency check skips BASE, NETWORK, IPC and UTIL.
     */
    public static final String BASE = "base";

    public static final String NETWORK = "network";

    public static final String LOG = "log";

    public static final String PERSIST = "persist";

    public static final String PERSIST_AVATARS = "persist_avatars";

    public static final String IPC = "ipc";

    public static final String UTIL = "util";


    public static final String BB_DATABASE = "bb_database";

    public static final String SIGNATURE = "signature";

    public static final String DEVELOPER = "developer";

    public static final String CACHE_DATA = "cache_data";

    /**
     * Module 优先级
     */
    public interface Priority {
        int LEVEL_1 = 1;

        int LEVEL_2 = 2;

        int LEVEL_3 = 3;

        int LEVEL_4 = 4;
    }
}
