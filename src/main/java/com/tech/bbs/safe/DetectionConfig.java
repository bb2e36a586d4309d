/*
 * Holds two boolean switches for SafeApi.init: the force value turns SafeLog output on, and the
 * disable value makes AntiDebug.init return without starting anything.
 */
package com.tech.bbs.safe;

public class DetectionConfig {


    private boolean forceAntiDebug;

    private boolean disableAntiDebug;

    public DetectionConfig() {
    }

    public boolean getForceAntiDebug() {
        return forceAntiDebug;
    }

    public boolean getDisableAntiDebug() {
        return disableAntiDebug;
    }


    public void setForceAntiDebug(boolean forceAntiDebug) {
        this.forceAntiDebug = forceAntiDebug;
    }

    public void setDisableAntiDebug(boolean disableAntiDebug) {
        this.disableAntiDebug = disableAntiDebug;
    }
}
