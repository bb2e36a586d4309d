/*
 * Wraps a list of stat code strings; the getter returns the stored list itself, or null if it was
 * never set.
 */
package com.tech.android.config.library.bean;

import java.util.List;

public class StatData {
    private List<String> statCodes;

    public List<String> getStatCodes() {
        return statCodes;
    }

    public void setStatCodes(List<String> statCodes) {
        this.statCodes = statCodes;
    }
}
