/*
 * Holds a version ID and an int release flag from a server response, with plain getters and
 * setters.
 */
package com.tech.android.config.library.bean;

public class VerData {
    private int isRelease;
    private int verID;

    public int getIsRelease() {
        return isRelease;
    }

    public int getVerID() {
        return verID;
    }

    public void setIsRelease(int isRelease) {
        this.isRelease = isRelease;
    }

    public void setVerID(int verID) {
        this.verID = verID;
    }
}
