package com.quanevan.aiolos.interfaces;

/**
 * Business values that Aiolos reads on every upload.
 */
public interface IAiolosBusinessProvider {
    String getTrackId();
}
