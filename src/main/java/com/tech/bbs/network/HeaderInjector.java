/*
 * Callback that adds or changes entries in the header map passed to it.
 */
package com.tech.bbs.network;

import java.util.Map;

public interface HeaderInjector {

    void headerInject(Map<String, String> headerMap);
}
