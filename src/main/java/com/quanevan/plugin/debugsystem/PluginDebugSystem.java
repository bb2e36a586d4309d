/*
 * Adds debug-system entries to the shared registry returned by DebugSystemLoader.getModule(),
 * spread across three lifecycle callbacks. initSDK first initializes DebugSystemHelper, then adds
 * a switch whose state lives entirely in the NetworkManager singleton. afterSDKInit adds a fixed
 * info row. onHomePageCreate builds a page of click items that fire a broadcast, route protocols,
 * web pages, a reflective call and permission checks that answer with a toast.
 */
package com.quanevan.plugin.debugsystem;

import android.content.Context;
import android.content.Intent;

import com.quanevan.app.App;
import com.quanevan.base.AppModule;
import com.quanevan.base.constants.ModuleNames;
import com.quanevan.plugins.facade.WebNavigatorFacade;
import com.quanevan.route.BBRouteUtil;
import com.quanevan.utils.ReflectUtil;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.baseservice.activity.CommonWebViewActivity;
import com.tech.bbs.bbnetwork.NetworkManager;
import com.tech.bbs.ds.DebugSystemHelper;
import com.tech.bbs.ds.base.controller.SwitchItem;
import com.tech.bbs.ds.base.DebugSystemLoader;
import com.tech.bbs.ds.base.page.WidgetPage;
import com.tech.bbs.ds.base.widget.ClickableItem;
import com.tech.bbs.utils.PermissionUtil;
import com.tech.bbs.utils.ToastUtil;

/**
 * Debug-only module. It adds a network debug switch, a version info row and a page of test buttons
 * to the debug system. It only registers itself when BBHelper.isDebugMode() is true.
 */
public class PluginDebugSystem extends AppModule {
    public PluginDebugSystem(Context context) {
        super(context);
    }

    @Override
    public void initSDK() {
        super.initSDK();
        try {
            // The helper is initialized before the registry is used. Any exception from init,
            // building the switch or adding it is caught and printed, so a failure skips the
            // switch without aborting the rest of initSDK.
            DebugSystemHelper.INSTANCE.init();
            // 开启网络调试标记
            SwitchItem item = new SwitchItem("调试模式", "网络环境调试模式开启后，1. 不用验证密码") {
                @Override
                public void setChecked(boolean checked) {
                    // The switch keeps no field of its own: setting it writes the NetworkManager
                    // singleton's debug flag.
                    NetworkManager.getInstance().setDebug(checked);
                }

                @Override
                public boolean isChecked() {
                    // Reading the state goes back to NetworkManager, so the switch always shows
                    // whatever flag the manager currently holds.
                    return NetworkManager.getInstance().isDebug();
                }
            };
            DebugSystemLoader.getModule().addController(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // The version value is a string literal written into the info row, not read from the build
        // or the package.
        DebugSystemLoader.getModule().addInfo("框架版本", "8760000");
    }

    @Override
    public void onHomePageCreate() {
        // The page is built at home page creation, not during SDK init.
        createPermissionPage();
    }

    private void createPermissionPage() {
        WidgetPage permissionPage = new WidgetPage("调试插件", "PluginDebugSystem 权限调试、路由调试") {
            @Override
            public void init() {
                // Each addWidget call is chained on the return value of the previous one, so the
                // items are added in the order written.
                addWidget(new ClickableItem("外测按钮") {
                    @Override
                    public void performClick() {
                        try {
                            // Calls the static method doAction on the named class by reflection.
                            // Any exception is wrapped in a RuntimeException and rethrown out of
                            // the click handler.
                            ReflectUtil.invokeStatic("com.tech.bbs.test.Test", "doAction");
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }).addWidget(new ClickableItem("cookie更新") {
                    @Override
                    public void performClick() {
                        Intent intent = new Intent("com.android.cookie.changed");
                        // setPackage restricts delivery of the broadcast to receivers in this
                        // app's own package.
                        intent.setPackage(App.getInstance().getPackageName());
                        App.getInstance().sendBroadcast(intent);
                    }
                }).addWidget(new ClickableItem("解压") {
                    @Override
                    public void performClick() {
                        try {
                            // Opens an unzip route whose JSON query carries a relative source path
                            // and an absolute destination directory. Failures are rethrown
                            // unchecked.
                            BBRoute.openProtocol(0, "jalnoren://file/unZip?{\"filePath\":\"aaa/111.zip\",\"desPath\":\"/storage/emulated/0/Android/data/com.tech.bbs.shopping/files/test/\"}");
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }).addWidget(new ClickableItem("获取app配置") {
                    @Override
                    public void performClick() {
                        try {
                            // Requests the app configuration through a route protocol with no
                            // parameters. Failures are rethrown unchecked.
                            BBRoute.openProtocol(0, "jalnoren://base/getAppConfig");
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }).addWidget(new ClickableItem("打开路由页面") {
                    @Override
                    public void performClick() {
                        // Opens the web page in a landscape CommonWebViewActivity, started from
                        // the app's current top activity.
                        CommonWebViewActivity.toLandscapeActivity("http://service.example/activity/function/service.html").startActivity(App.getInstance().getTopActivity());
                    }
                }).addWidget(new ClickableItem("打开路由页面") {
                    @Override
                    public void performClick() {
                        // Loads the same address through WebNavigatorFacade instead of starting
                        // CommonWebViewActivity directly.
                        WebNavigatorFacade.loadUrl("http://service.example/activity/function/service.html");
                    }
                }).addWidget(new ClickableItem("权限设置页面") {
                    @Override
                    public void performClick() {
                        // Goes through BBRouteUtil rather than BBRoute.openProtocol, and has no
                        // try/catch around it.
                        BBRouteUtil.openProtocol("jalnoren://base/jumpToPermissionPage");
                    }
                }).addWidget(new ClickableItem("有SD卡权限？") {
                    @Override
                    public void performClick() {
                        // The permission name is mapped by getPermission, and the boolean result
                        // is shown as the text "true" or "false".
                        ToastUtil.showToastShort("" + PermissionUtil.hasPermission(PermissionUtil.getPermission("WRITE_EXTERNAL_STORAGE")));
                    }
                }).addWidget(new ClickableItem("有拍照权限？") {
                    @Override
                    public void performClick() {
                        ToastUtil.showToastShort("" + PermissionUtil.hasPermission(PermissionUtil.getPermission("CAMERA")));
                    }
                }).addWidget(new ClickableItem("测试路由") {
                    @Override
                    public void performClick() {
                        try {
                            // Opens a module route with a JSON query holding item, amount, coin
                            // and level fields. Failures are rethrown unchecked.
                            BBRouteUtil.openProtocol("babybus://business/openModule?{\"game_item\":\"daoju\",\"game_amount\":1,\"game_coin\":\"10\",\"game_level\":\"level\",\"game_user_level\":\"user_level\"}");
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }).addWidget(new ClickableItem("有录音权限？") {
                    @Override
                    public void performClick() {
                        ToastUtil.showToastShort("" + PermissionUtil.hasPermission(PermissionUtil.getPermission("RECORD_AUDIO")));
                    }
                });
            }
        };
        // The finished page is added to the same registry that holds the switch and the info row.
        DebugSystemLoader.getModule().addPage(permissionPage);
    }

    @Override
    public boolean autoRegister() {
        // Registration follows the debug-mode flag, so outside debug mode none of the callbacks
        // above run through auto-registration.
        return BBHelper.isDebugMode();
    }

    @Override
    public String getModuleName() {
        return ModuleNames.debugSystemModule;
    }

    @Override
    protected Object getModuleImpl() {
        // The module acts as its own implementation object.
        return this;
    }

    @Override
    public String desc() {
        // The description returns the same constant as getModuleName.
        return ModuleNames.debugSystemModule;
    }
}
