/*
 * Contract for headers that report an SDK version name and a version ID, both as strings.
 */
package com.tech.android.analysis.sharjah.network.head;

public interface ISdkHeader {
    /**
     * 版本号。
     */
    String SdkVer();

    /**
     * 版本ID。
     */
    String SdkVerID();
}
