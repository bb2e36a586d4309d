/*
 * Callback contract for reporting a download: an integer progress value, and a state change with a
 * message. DownloadState lists the five states a download can be in.
 */
package com.tech.bbs.ad.apibase.util.download;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public interface IDownloadProgressListener {
    void setProgress(int progress);

    void updateState(@NotNull DownloadState state, @NotNull String message);

    public static enum DownloadState {
        NORMAL,
        DOWNLOADING,
        PAUSED,
        COMPLETED,
        FAILED;

        /**
         * Built once from values() when the enum loads, so getEntries returns the same list on
         * every call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<DownloadState> getEntries() {
            return $ENTRIES;
        }
    }
}
