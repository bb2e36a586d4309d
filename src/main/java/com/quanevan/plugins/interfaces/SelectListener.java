/*
 * Callback that receives the URL of a selected item; no null annotation is given.
 */
package com.quanevan.plugins.interfaces;

public interface SelectListener {
    void onSelected(String url);
}
