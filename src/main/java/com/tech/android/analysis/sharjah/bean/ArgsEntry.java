package com.tech.android.analysis.sharjah.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Free key/value arguments of a reported event; serialised as one JSON object.
 */
public class ArgsEntry extends HashMap<String, String> {

    public ArgsEntry() {
    }

    public ArgsEntry(Map<String, String> args) {
        if (args != null) {
            putAll(args);
        }
    }
}
