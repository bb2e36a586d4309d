/*
 * Adds one page to the debug system with four clickable items that exercise rate features by hand.
 * They open the rate dialog through a route URL, open it directly after the checks a normal caller
 * faces, request a Google review on the top activity, and post an internal feedback entry while
 * logging each outcome. Nothing runs until addDebugEntries is called and an item is clicked.
 */
package com.quanevan.plugin.rate.manager;

import com.quanevan.bean.BaseRespBean;
import com.quanevan.plugin.rate.PluginRate;
import com.quanevan.plugins.facade.RateFacade;
import com.quanevan.route.BBRouteUtil;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.bbnetwork.BBResponseObserver;
import com.tech.bbs.ds.base.DebugSystemLoader;
import com.tech.bbs.ds.base.page.WidgetPage;
import com.tech.bbs.ds.base.widget.ClickableItem;
import com.tech.bbs.utils.NetUtil;

import kotlin.Unit;

import retrofit2.Response;

public class RateDebugEntries {
    public static void addDebugEntries() {
        DebugSystemLoader.getModule().addPage(new WidgetPage("评价", "评价调试入口") {
            @Override
            public void init() {
                addWidget(new ClickableItem("路由打开好评弹窗") {
                    @Override
                    public void performClick() {
                        // Passes a JSON query carrying scene "1", so this item tests the route
                        // path rather than a direct call into the rate code.
                        BBRouteUtil.openProtocol("babybus://business/openRateDialog?{\"scene\":\"1\"}");
                    }
                });
                addWidget(new ClickableItem("打开弹窗") {
                    @Override
                    public void performClick() {
                        // The checks run in this order and stop at the first failure, each logging
                        // its reason; only when both pass is the dialog shown with source "debug".
                        if (!RateFacade.canShowRateDialog()) {
                            PluginRate.showLog("已经操作过了，不再展示");
                            return;
                        }

                        if (!NetUtil.isNetActive()) {
                            PluginRate.showLog("无网络，不展示");
                            return;
                        }

                        RateFacade.showRateDialog("debug");
                    }
                });
                addWidget(new ClickableItem("开启谷歌评论弹窗") {
                    @Override
                    public void performClick() {
                        RateManager rateManager = new RateManager();
                        // The completion callback only logs, and its message notes that reaching
                        // it does not prove the review appeared.
                        rateManager.requestReview(BBHelper.getTopActivity(), () -> {
                                    PluginRate.showLog("展示完成，但是有可能因为谷歌的原因没有展示");
                                    return (Unit) null;
                                }
                        );
                    }
                });
                addWidget(new ClickableItem("提交内部评论") {
                    @Override
                    public void performClick() {
                        // Each override calls super first, so the base observer's handling runs
                        // before the extra log line for finish, failure or success.
                        new RateManager().postFeedback2("debug test", new BBResponseObserver<BaseRespBean<?>>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                PluginRate.showLog("提交内部评完成");
                            }

                            @Override
                            public void onRequestFailure(Response<BaseRespBean<?>> response, Throwable e) {
                                super.onRequestFailure(response, e);
                                PluginRate.showLog("提交内部评论失败 error is " + e);
                            }

                            @Override
                            public void handleResponse(Response<BaseRespBean<?>> response) {
                                super.handleResponse(response);
                                PluginRate.showLog("提交内部评论成功 response " + response.message());
                            }
                        });
                    }
                });
            }
        });
    }
}
