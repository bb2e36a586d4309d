/*
 * Contract for key-value string storage: write, read and clear by key.
 */
package com.quanevan.plugins.interfaces;

public interface StoragePlugin {

    void writeValue(String key, String value,String fun);

    String readValue(String key);

    void clearValue(String deleteKey);
}
