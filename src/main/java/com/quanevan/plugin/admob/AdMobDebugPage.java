/*
 * Debug page that adds one AdMobVersionWidget in init. The constructor supplies its title and
 * description.
 */
package com.quanevan.plugin.admob;

import com.tech.bbs.ds.base.page.WidgetPage;

public final class AdMobDebugPage extends WidgetPage {
    AdMobDebugPage() {
        super("admob广告", "输出admob广告版本");
    }

    @Override
    public void init() {
        addWidget(new AdMobVersionWidget());
    }
}
