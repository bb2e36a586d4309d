/*
 * Adds two pages to the debug system and keeps two boolean flags in shared preferences through
 * BBSpUtil. The first page opens analysis protocol routes: one for a count event, and a start and
 * end pair for a timed event. The second page toggles the request and AB-test flags, throws to
 * crash on demand, and logs the SDK's device init info. PluginAiolos reads the flags through
 * isDebugForRequest and isDebugForAbTest while it builds the SDK config at application create.
 */
package com.quanevan.plugin.aiolos;

import com.quanevan.aiolos.Aiolos;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.ds.base.DebugSystemLoader;
import com.tech.bbs.ds.base.page.WidgetPage;
import com.tech.bbs.ds.base.widget.ClickableItem;
import com.tech.bbs.ds.base.widget.Toggle;
import com.tech.bbs.utils.BBSpUtil;
import com.tech.bbs.utils.ToastUtil;

public class AiolosDebugSettings {

    private static final String DEBUG_REQUEST_KEY = "aiolos_debug_for_request";  // 请求调试模式
    private static final String DEBUG_AB_TEST_KEY = "AIOLOS_DEBUG_FOR_AB_TEST"; // AB测试模式

    /**
     * Package-private entry used by the request toggle; it only forwards to storeDebugForRequest.
     */
    static void setDebugForRequest(boolean enabled) {
        storeDebugForRequest(enabled);
    }


    public static void registerDebugPages() {

        WidgetPage pageMain = new WidgetPage("新事件测试") {
            @Override
            public void init() {
                addWidget(new ClickableItem("计数事件") {
                    @Override
                    public void performClick() {
                        BBRoute.openProtocol(1, "babybus://analysis/aiolosRecordEvent?{\"var1\":\"eventId\",\"code1\":\"key1\",\"var2\":\"var1\",\"code2\":\"key2\",\"var3\":\"var2\"}");
                    }
                });
                addWidget(new ClickableItem("计时事件") {
                    @Override
                    public void performClick() {
                        BBRoute.openProtocol(1, "babybus://analysis/aiolosStartEvent?{\"var1\":\"eventId\",\"code1\":\"key1\",\"var2\":\"var1\",\"code2\":\"key2\",\"var3\":\"var2\"}");
                        // The end route is scheduled 5000L after the start route opens, so the
                        // start and end calls for the same event id are separated by that delay.
                        ThreadManager.delay(new Runnable() {
                            @Override
                            public void run() {
                                BBRoute.openProtocol(1, "babybus://analysis/aiolosEndEventAction?{\"var1\":\"eventId\",\"code1\":\"key1\",\"var2\":\"var1\",\"code2\":\"key2\",\"var3\":\"var2\"}");
                            }
                        }, 5000L);
                    }
                });
            }
        };
        DebugSystemLoader.getModule().addPage(pageMain);

        WidgetPage page = new WidgetPage("经分统计", "经分统计测试界面") {
            @Override
            public void init() {
                addWidget(new Toggle("请求调试模式", "开启调试") {
                    @Override
                    public void changeSwitch(boolean newValue) {
                        LogUtil.e("b:" + newValue);
                        // The value is stored only in debug mode; otherwise the toggle just logs,
                        // and getValue keeps returning whatever was stored before, default false.
                        if (BBHelper.isDebugMode()) {
                            setDebugForRequest(newValue);
                        }
                    }

                    @Override
                    public boolean getValue() {
                        return isDebugForRequest();
                    }
                });

                addWidget(new Toggle("测试模式", "AB Test") {
                    @Override
                    public void changeSwitch(boolean newValue) {
                        // Unlike the request toggle, this write is not gated on debug mode. The
                        // toast asks for a restart because the flag is read only when PluginAiolos
                        // builds the config at application create.
                        BBSpUtil.INSTANCE.putBoolean(DEBUG_AB_TEST_KEY, newValue);

                        ToastUtil.showToastShort("重启后该功能生效");
                    }

                    @Override
                    public boolean getValue() {
                        return isDebugForAbTest();
                    }
                });
                addWidget(new ClickableItem("创建崩溃", "创建崩溃按钮") {
                    @Override
                    public void performClick() {
                        // 故意触发崩溃
                        throw null;
                    }
                });
                addWidget(new ClickableItem("获取初始化报道数据", "获取按钮") {
                    @Override
                    public void performClick() {
                        // Logs under the "aiolos" tag whatever init info the SDK currently holds.
                        LogUtil.e("aiolos",Aiolos.getInstance().getDeviceInitInfo());
                    }
                });
            }
        };
        DebugSystemLoader.getModule().addPage(page);
    }

    public static boolean isDebugForAbTest() {
        // When nothing has been stored, the default is BBHelper.isDebugMode(), so a debug build
        // reports true until the toggle stores false.
        return BBSpUtil.INSTANCE.getBoolean(DEBUG_AB_TEST_KEY, BBHelper.isDebugMode());
    }

    public static boolean isDebugForRequest() {
        // Defaults to false when the toggle has never stored a value.
        return BBSpUtil.INSTANCE.getBoolean(DEBUG_REQUEST_KEY, false);
    }


    private static void storeDebugForRequest(boolean enabled) {
        BBSpUtil.INSTANCE.putBoolean(DEBUG_REQUEST_KEY, enabled);
    }
}
