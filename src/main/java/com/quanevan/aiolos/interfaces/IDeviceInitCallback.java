package com.quanevan.aiolos.interfaces;

/**
 * Gets the server's answer to the device report that Aiolos.initDevice sends.
 */
public interface IDeviceInitCallback {
    void onInitData(String data);
}
