/*
 * Holds the settings needed to initialize the analytics service: app key, product and project IDs,
 * channel, and whether GrowingIO is used. Values are stored as given with no checks, and every
 * field stays mutable through its setter after construction.
 */
package com.ralbetec.jalnoren.baseservice.bean;

public class SharjahInitBean {

    private String appKey;
    private int productID;
    private int projectID;
    private String channel;
    private boolean isUsingGrowingIO;

    public SharjahInitBean(String appKey, int productID, int projectID,  String channel) {
        // Delegates to the full constructor with GrowingIO off, so beans built this way report
        // isUsingGrowingIO false until setUsingGrowingIO changes it.
        this(appKey,productID,projectID,channel,false);
    }

    public SharjahInitBean(String appKey, int productID, int projectID,  String channel, boolean isUsingGrowingIO) {
        this.appKey = appKey;
        this.productID = productID;
        this.projectID = projectID;
        this.channel = channel;
        this.isUsingGrowingIO = isUsingGrowingIO;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public int getProductID() {
        return productID;
    }

    public int getProjectID() {
        return projectID;
    }

    public boolean isUsingGrowingIO() {
        return isUsingGrowingIO;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
    }

    public void setUsingGrowingIO(boolean userGrowingIO) {
        this.isUsingGrowingIO = userGrowingIO;
    }
}
