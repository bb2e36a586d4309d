/*
 * Callback the manager uses to get dispatch parameters and to show the home page once the chain
 * finishes.
 */
package com.tech.bbs.baseservice.homepage;

import android.os.Bundle;

import java.util.Map;

public interface OnHomePageShowListener {

    boolean showHomePage(boolean isFirst, Bundle arguments);

    Map<String, Object> getHomePageShowParams(boolean isFirst);

}
