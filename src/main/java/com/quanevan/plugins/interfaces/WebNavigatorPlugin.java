/*
 * Navigation contract: opens a web navigator by integer type, or opens a URL directly.
 */
package com.quanevan.plugins.interfaces;

public interface WebNavigatorPlugin {
    void openWebNavigator(int type);
    void openUrl(String url);
}
