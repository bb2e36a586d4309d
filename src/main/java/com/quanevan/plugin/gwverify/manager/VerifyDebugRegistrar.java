/*
 * Registers a debug page with two tappable entries, and each entry opens a verification dialog on
 * the current top activity so the dialogs can be tried by hand. The first entry reports its
 * outcome by recording the value 1 or 0 under a fixed callback group and key. The second entry
 * only shows a short toast on success. Nothing is added to the debug system until
 * registerVerifyDebugPage is called.
 */
package com.quanevan.plugin.gwverify.manager;

import com.quanevan.app.App;
import com.quanevan.managers.verify.VerifyFactory;
import com.quanevan.utils.ExternalStorageNotifier;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.module.verify.IVerifyFailListener;
import com.tech.bbs.baseservice.module.verify.IVerifySuccessListener;
import com.tech.bbs.ds.base.DebugSystemLoader;
import com.tech.bbs.ds.base.page.WidgetPage;
import com.tech.bbs.ds.base.widget.ClickableItem;
import com.tech.bbs.utils.ToastUtil;
import com.tech.bbs.verify.base.VerifyManager;
import com.tech.bbs.verify.base.config.VerifyType;

public class VerifyDebugRegistrar {

    public static void registerVerifyDebugPage(){
        // The page is an anonymous subclass, so its widgets exist only once the debug system calls
        // init on it.
        WidgetPage page =new WidgetPage("验证框调试","验证框调试"){
            @Override
            public void init() {

                addWidget(new ClickableItem("流量验证") {
                    @Override
                    public void performClick() {

                        // A new builder and new listeners are made on every tap; the title kind 3
                        // and request code 9000 are passed through as given.
                        VerifyFactory.createVerifyBuilder()
                                .setTitleKind(3)
                                .setRequestVoice(false)
                                .setRequestCode(9000)
                                .setPlace("game")
                                .addSuccessListener(new IVerifySuccessListener() {
                                    @Override
                                    public void onVerifySuccess(boolean b) {

                                        ExternalStorageNotifier.record("VERIFY_CALLBACK",  "GLOBAL_VERIFY_CALLBACK","1");
                                    }
                                })
                                .addFailListener(new IVerifyFailListener() {
                                    @Override
                                    public void onVerifyFail(boolean b) {

                                        ExternalStorageNotifier.record("VERIFY_CALLBACK",  "GLOBAL_VERIFY_CALLBACK","0");
                                    }
                                })
                                .show(App.getInstance().getTopActivity());
                    }
                });

                addWidget(new ClickableItem("99乘法") {
                    @Override
                    public void performClick() {

                        // Unlike the first entry, this one adds no fail listener, so a failed
                        // check gives no feedback. It is also shown on BBHelper's top activity
                        // rather than App's.
                        VerifyManager.verify("matrix")
                                .setVerifyType(VerifyType.VERIFY_MULTI_SPE)
                                .addSuccessListener(new IVerifySuccessListener() {
                                    @Override
                                    public void onVerifySuccess(boolean b) {

                                        ToastUtil.showToastShort("成功");
                                    }
                                })
                                .show(BBHelper.getTopActivity());


                    }
                });
            }
        };
        // Registration happens only here, after the anonymous page has been fully built.
        DebugSystemLoader.getModule().registerPage(page);
    }
}
