/*
 * A static facade over AiolosHelper: getConfig and setConfig read and replace its config, start
 * runs init, and stop runs initDevice2.
 */
package com.tech.bbs.analysis.aiolos;

public class AiolosManager {

    public static AiolosConfig getConfig() {
        return AiolosHelper.getInstance();
    }

    public static void setConfig(AiolosConfig config) {
        AiolosHelper.setInstance(config);
    }

    public static void start() {
        AiolosHelper.init();
    }

    public static void stop() {
        AiolosHelper.initDevice2();
    }

}
