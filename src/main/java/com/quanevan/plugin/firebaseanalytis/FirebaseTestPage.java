/*
 * register builds a debug-system page holding a single click item, then adds the page to the
 * shared registry from DebugSystemLoader.getModule(). Clicking the item throws a RuntimeException
 * straight out of the click handler.
 */
package com.quanevan.plugin.firebaseanalytis;

import com.tech.bbs.ds.base.widget.ClickableItem;
import com.tech.bbs.ds.base.DebugSystemLoader;
import com.tech.bbs.ds.base.page.WidgetPage;

public class FirebaseTestPage {
    public static void register() {
        WidgetPage page = new WidgetPage("FirebaseAnalysis", "FirebaseAnalysis测试界面") {
            @Override
            public void init() {
                addWidget(new ClickableItem("测试奔溃", "触发奔溃") {
                    @Override
                    public void performClick() {
                        // Nothing here catches the exception, so it propagates to whatever invoked
                        // performClick.
                        throw new RuntimeException("测试奔溃");
                    }
                });
            }
        };
        DebugSystemLoader.getModule().addPage(page);
    }
}
