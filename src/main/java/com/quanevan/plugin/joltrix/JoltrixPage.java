/*
 * A debug page with a fixed title that stays empty, because init adds no widgets.
 */
package com.quanevan.plugin.joltrix;

import com.tech.bbs.ds.base.page.WidgetPage;

public final class JoltrixPage extends WidgetPage {

    JoltrixPage() {
        super("跃次元", "");
    }

    @Override
    public void init() {
    }
}
