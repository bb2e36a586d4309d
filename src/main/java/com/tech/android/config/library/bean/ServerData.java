/*
 * Groups one server response into version data, config data and stat codes. Because configData is
 * typed Object, callers must cast it to the shape they expect.
 */
package com.tech.android.config.library.bean;

public class ServerData {
    private VerData verData;
    private Object configData;
    private StatData statData;

    public Object getConfigData() {
        return configData;
    }

    public StatData getStatData() {
        return statData;
    }

    public VerData getVerData() {
        return verData;
    }

    public void setConfigData(Object configData) {
        this.configData = configData;
    }

    public void setStatData(StatData statData) {
        this.statData = statData;
    }

    public void setVerData(VerData verData) {
        this.verData = verData;
    }
}
