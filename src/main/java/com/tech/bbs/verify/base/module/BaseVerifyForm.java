/*
 * Implements the verify form module for one library. On each request it stores the caller's
 * builder in static slots on the result, feedback and ad managers and applies the config gates. It
 * then posts UI work that picks a verify implementation from the type manager and either shows its
 * password dialog or launches its activity, passing the builder's values as intent extras. A
 * request is handled only when the library config reports isOnce or no builder is stored yet.
 * Otherwise the password path tells the builder's fail listener and the activity path returns
 * false. Subclasses supply the analytics listener and the resource setup, and both are called
 * before the UI work is posted.
 */
package com.tech.bbs.verify.base.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tech.bbs.base.BBModule;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.ToastUtil;
import com.tech.bbs.verify.base.IVerifyForm;
import com.tech.bbs.verify.base.R;
import com.tech.bbs.verify.base.analytics.Analytics;
import com.tech.bbs.verify.base.config.VerifyType;
import com.tech.bbs.baseservice.constants.VerifyConstants;
import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.verify.base.interfaces.IVerifyBase;
import com.tech.bbs.verify.base.listener.AnalyticListener;
import com.tech.bbs.verify.base.manager.VerifyActivityManager;
import com.tech.bbs.verify.base.manager.VerifyAdManager;
import com.tech.bbs.verify.base.manager.VerifyFeedbackManager;
import com.tech.bbs.verify.base.manager.VerifyResultManager;
import com.tech.bbs.verify.base.manager.VerifyTypeManager;
import com.tech.bbs.verify.base.util.VerifyConfig;
import com.tech.bbs.verify.base.util.VerifyLogUtils;

public abstract class BaseVerifyForm extends BBModule<IVerifyForm> implements IVerifyForm {
    /**
     * Settings looked up once from libName in the constructor; the once check, avoid window, lock,
     * default verify type, orientation, voice id and temporary post time below all read this
     * object.
     */
    private final VerifyConfig config;

    @VerifyConstants.VerifyLibrary
    private final String libName;

    public BaseVerifyForm(@VerifyConstants.VerifyLibrary String libName) {
        this.libName = libName;
        config = VerifyConfig.get(libName);
    }

    @Override
    public String desc() {
        return "验证框的描述：" + libName;
    }

    @Override
    public void destroy() {
        // The activity manager is reached through its singleton with no library argument, so this
        // teardown is not limited to this module's libName.
        VerifyActivityManager.get().destroy();
    }

    @Override
    public IVerifyForm getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return libName;
    }

    @Override
    public int getVersionCode() {
        return 70109;
    }

    @Override
    public String getVersionName() {
        return "7.1.9";
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public void release() {

    }

    @Override
    public void showPwdDialog(Activity act, IVerify.Builder builder) {
        //传入的构建参数为空
        if (builder == null) {
            return;
        }
        try {
            //只做一次的状态才去处理
            if (config.isOnce() || VerifyResultManager.builder == null) {
                VerifyResultManager.builder = builder;
                // The listener is built for builder.place and registered before the dialog work is
                // posted.
                Analytics.get().register(getAnalyticImp(builder.place));
                initResConfig();
                //在主线程执行
                HandlerUtil.runOnUiThread(() -> {
                    IVerifyBase verify = VerifyTypeManager.get().getVerify(libName, VerifyType.VERIFY_PWD);
                    if (verify.isSupport()) {
                        verify.getTargetDialog(act, builder).show();
                    } else {
                        VerifyResultManager.onVerifyFail();
                        LogUtil.e("不支持的验证框类型");
                    }
                });
            } else if (builder.failListener != null) {
                // A refused request only notifies the builder's own failListener with false; the
                // stored builder and the managers are left as they were.
                builder.failListener.onVerifyFail(false);
            }
        } catch (Exception e) {
            // An exception while storing state or posting is logged and ends as a failure reported
            // through the result manager.
            VerifyLogUtils.logException(e);
            VerifyResultManager.onVerifyFail();
        }
    }

    /**
     * Returns true when the request is accepted: either the avoid window reports success at once,
     * or the launch has been posted. It returns false for a null builder, a refused request, a
     * null activity, a lock, or an exception. True does not mean the user passed.
     */
    @Override
    public boolean showVerify(Activity act, IVerify.Builder builder) {
        //传入的构建参数为空
        if (builder == null) {
            return false;
        }
        try {
            //只做一次的状态才去处理
            if (config.isOnce() || VerifyResultManager.builder == null) {
                // All three managers receive the same builder, so result, feedback and ad handling
                // read one request.
                VerifyResultManager.builder = builder;
                VerifyFeedbackManager.builder = builder;
                VerifyAdManager.builder = builder;
                //免验时间内直接返回已成功
                if (!builder.forceShow && config.avoidVerify()) {
                    VerifyLogUtils.logDebug("设置了免验时间，直接返回成功");
                    VerifyResultManager.onVerifyNoValidation();
                    return true;
                }
                //入参的activity为空，直接返回
                if (null == act) {
                    VerifyResultManager.onVerifyFail();
                    return false;
                }
                //处于锁定状态时直接失败并提示
                if (config.isLock()) {
                    VerifyResultManager.onVerifyFail();
                    ToastUtil.showToastLong(BBHelper.getApplicationContext().getString(R.string.verify_google_check_error_2_much));
                    return false;
                }

                initResConfig();
                //在主线程执行
                HandlerUtil.runOnUiThread(() -> {
                    int type = builder.verifyType;
                    if (type == 0) {
                        //设置的验证类型为0，使用全局的验证类型
                        type = config.getVerifyType();
                    }
                    // When the chosen type is unsupported, the manager's supported fallback
                    // replaces it and type is updated, so the VERIFY_TYPE extra matches the screen
                    // actually launched.
                    IVerifyBase verify = VerifyTypeManager.get().getVerify(libName, type);
                    if (!verify.isSupport()) {
                        LogUtil.e("不支持的验证框类型");
                        verify = VerifyTypeManager.get().getSupportVerify(libName);
                        type = verify.getVerifyType();
                    }
                    // With no activity class nothing can be launched; the failure is reported even
                    // though the method has already returned true.
                    if (verify.getTargetAct() == null) {
                        VerifyResultManager.onVerifyFail();
                        return;
                    }

                    // When the builder leaves vertical null the config decides; an explicit
                    // builder value is used as given.
                    boolean isVertical = builder.vertical == null ? config.isVertical() : builder.vertical;
                    int voiceId = builder.voiceId;
                    // Example: a builder voiceId of 2 with a config value of 5 gives 5; a config
                    // value of 0 keeps 2.
                    if (config.getVoiceId() > 0) {
                        //如果本身是设置的有的话，优先使用之前设置的
                        voiceId = config.getVoiceId();
                    }
                    //如果临时配置了，先跟着生效
                    config.setTempPostTime(builder.postResultType);

                    Intent intent = new Intent(act, verify.getTargetAct());
                    // A non-empty charSequenceTitle, which may carry styling, wins over the plain
                    // title string.
                    if (TextUtils.isEmpty(builder.charSequenceTitle)) {
                        intent.putExtra("TITLE", builder.title);
                    } else {
                        intent.putExtra("TITLE", builder.charSequenceTitle);
                    }
                    intent.putExtra("SUB_TITLE", builder.subTitle);
                    intent.putExtra("PLACE", builder.place);
                    intent.putExtra("IS_VERTICAL", isVertical);
                    intent.putExtra("CLOSE_ROTATE", false);
                    intent.putExtra("REQUEST_CODE", builder.requestCode);
                    intent.putExtra("IS_GOOGLE", false);
                    intent.putExtra("FORCE_SHOW", builder.forceShow);
                    intent.putExtra("TITLE_KIND", builder.titleKind);
                    intent.putExtra("VERIFY_TYPE", type);
                    intent.putExtra("REQUEST_VOICE", builder.requestVoice);
                    intent.putExtra("REQUEST_EXTRA", builder.extra);
                    intent.putExtra("VOICE_ID", voiceId);
                    intent.putExtra("KEY_SHOW_CLOSE", builder.showAgeClose);
                    intent.putExtra("KEY_AGE", builder.minAge);
                    intent.putExtra("KEY_IS_AGE_FILTER_MODE", builder.isAgeFilterMode);

                    Analytics.get().register(getAnalyticImp(builder.place));
                    // A negative requestCode starts the activity plainly; zero or more uses
                    // startActivityForResult with that code. For example, -1 starts without a
                    // result and 3 asks for a result under code 3.
                    int isResultActivity = builder.requestCode;
                    if (isResultActivity < 0) {
                        act.startActivity(intent);
                    } else {
                        act.startActivityForResult(intent, isResultActivity);
                    }
                    // Zero animation ids suppress the system transition for this launch.
                    act.overridePendingTransition(0, 0);
                });
                return true;
            }
            return false;
        } catch (Exception e) {
            VerifyLogUtils.logException(e);
            return false;
        }
    }

    /**
     * Called with builder.place on both show paths, and the returned listener is registered with
     * Analytics.
     */
    public abstract AnalyticListener getAnalyticImp(String place);

    /**
     * 初始化资源配置
     */
    public abstract void initResConfig();
}
