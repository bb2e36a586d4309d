/*
 * Maps a raw entry-source string to a constant. parse compares the input with each constant's
 * value and returns UNKNOWN for null or unmatched input, so "home_banner" gives HomeBanner.
 */
package com.tech.bbs.eshop.feature.domain.model;

import androidx.annotation.Keep;

@Keep
public enum EntrySource {
    HomeBanner("home_banner"),
    UNKNOWN("unknown");

    EntrySource(String value) {
        source = value;
    }

    private String source;

    public static EntrySource parse(String source) {
        EntrySource[] entrySources = values();
        for (EntrySource entrySource : entrySources) {
            if (entrySource.source.equals(source)) {
                return entrySource;
            }
        }

        return UNKNOWN;
    }
}
