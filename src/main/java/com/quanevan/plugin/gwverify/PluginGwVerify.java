/*
 * Registers the verification module with the app's module system, and the module acts as its own
 * IVerify implementation. On the main process, initSDK sets the multi-complex difficulty, injects
 * that config, and builds the "gameworld" verify form with its lock time, avoid-verify window and
 * unlimited errors. The age config is then injected in every process. showVerify opens the factory
 * form on a given activity. showVerifyForEngine builds a separate verification and reports its
 * outcome as "1" or "0" through ExternalStorageNotifier.
 */
package com.quanevan.plugin.gwverify;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.quanevan.app.App;
import com.quanevan.base.AppModule;
import com.quanevan.managers.verify.VerifyFactory;
import com.quanevan.plugin.gwverify.age.AgeVerifyConfigImp;
import com.quanevan.plugin.gwverify.core.MultiComplexConfig;
import com.quanevan.plugin.gwverify.manager.VerifyDebugRegistrar;
import com.quanevan.utils.ExternalStorageNotifier;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.module.verify.IVerifyFailListener;
import com.tech.bbs.baseservice.module.verify.IVerifySuccessListener;
import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.plugins.interfaces.VerifyUtil;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.verify.base.config.VerifyType;
import com.tech.bbs.verify.base.core.VerifyFormHelper;
import com.tech.bbs.verify.ui.age.helper.AgeInputVerifyHelper;
import com.tech.bbs.verify.ui.age.helper.AgeSelectVerifyHelper;
import com.tech.bbs.verify.ui.multiplecomplex.helper.MultipleComplexVerifyHelper;

public class PluginGwVerify extends AppModule<IVerify> implements IVerify {
	/**
	 * Base timing unit: used as the lock time, and doubled to 120000 for the avoid-verify window,
	 * which the comment below calls two minutes.
	 */
	private static final int LOCK_TIME = 60000;

	public PluginGwVerify(Context context) {
		super(context);
	}

	@Override
	public void afterSDKInit() {
		super.afterSDKInit();
	}

	@Override
	public boolean autoRegister() {
		return true;
	}

	@Override
	public String desc() {
		return "BB_BUSINESS_Verify";
	}

	@Override
	protected IVerify getModuleImpl() {
		// Returning this makes the module object itself the registered IVerify implementation.
		return this;
	}

	@Override
	public String getModuleName() {
		return "BB_BUSINESS_Verify";
	}

	@Override
	public Class getVerifyActivity() {
		return VerifyUtil.getVerifyActivity(this);
	}

	@Override
	public void initSDK() {
		super.initSDK();
		// Only the main process sets the difficulty and builds the form, while the age config
		// injection after this block runs wherever initSDK runs.
		if (BBHelper.isMainProcessCached()) {
			// Replaces MultiComplexConfig's default of 1, and must come before init() so the
			// instance is already set when it is injected.
			MultiComplexConfig.get().setDifficulty(0);//设置难度
			MultiComplexConfig.get().init();//设置难度后进行初始化逻辑
			
			//导入游戏验证逻辑
			VerifyFormHelper.get("gameworld")
				.setDefaultVerifyType(VerifyType.VERIFY_MULTI_COMPLEX)//默认使用表单验证
				.setAvoidVerify(true)//默认开启免验证
				.setAvoidVerifyTime(LOCK_TIME * 2)//免验证2分钟
				.setLockTime(LOCK_TIME)//锁屏时间
				.setMaxErrorTime(Integer.MAX_VALUE)//最大错误次数，可无限次数错误
				.injectVerify(MultipleComplexVerifyHelper.get(), AgeSelectVerifyHelper.get(), AgeInputVerifyHelper.get())//注入
				.setVertical(App.getInstance().initialPortrait)//竖屏还是横屏
				.init();//初始化
		}
		AgeVerifyConfigImp.get().injectVerifyConfig();//注入验证逻辑
	}

	@Override
	public boolean isBizVerifyRequestVoice() {
		return VerifyUtil.isBizVerifyRequestVoice(this);
	}

	@Override
	public boolean isModuleEnable() {
		return PluginModuleUtil.isModuleContained(this);
	}

	@Override
	public boolean isModuleExist() {
		return PluginModuleUtil.isModuleInApp(this);
	}

	@Override
	public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
		super.onHomePageCreate(activity, savedInstanceState);
		// Runs on every home page creation, so the debug page registration repeats each time.
		VerifyDebugRegistrar.registerVerifyDebugPage();
	}

	@Override
	public void showFlowRemindSetting() {
	}

	@Override
	public void showSetPassword(Activity act, IVerify.Builder builder) {
		// Uses VerifyUtil.showVerify with the caller's builder, not the VerifyFactory form that
		// showVerify uses.
		VerifyUtil.showVerify(this, act, builder);
	}

	@Override
	public void showVerify(Activity act, IVerify.Builder builder) {
		VerifyFactory.createVerifyForm().showVerify(act, builder);
	}

	/**
	 * 提供给引擎二次校验
	 */
	@Override
	public void showVerifyForEngine(IVerify.Builder builder, final int code, String title, String from) {
		// Builds a new request that copies only titleKind and place from the caller's builder,
		// turns voice off, uses request code 9000, and shows on the current top activity.
		VerifyFactory.createVerifyBuilder()
				.setTitleKind(builder.titleKind)
				.setRequestVoice(false)
				.setRequestCode(9000)
				.setPlace(builder.place)
				.addSuccessListener(new IVerifySuccessListener() {
					@Override
					public void onVerifySuccess(boolean isForParent) {
						// The result is posted after a 100 delay on the
						// "VERIFY_CALLBACK"/"GLOBAL_VERIFY_CALLBACK" channel, with "1" for success
						// here and "0" in the fail listener; isForParent is not passed on.
						HandlerUtil.postTaskDelay(new Runnable() {
							@Override
							public void run() {
								ExternalStorageNotifier.notifyCallback("VERIFY_CALLBACK", "GLOBAL_VERIFY_CALLBACK", "1");
							}
						}, 100L);
					}
				}).addFailListener(new IVerifyFailListener() {
					@Override
					public void onVerifyFail(boolean isForParent) {
						HandlerUtil.postTaskDelay(new Runnable() {
							@Override
							public void run() {
								ExternalStorageNotifier.notifyCallback("VERIFY_CALLBACK", "GLOBAL_VERIFY_CALLBACK", "0");
							}
						}, 100L);
					}
		}).show(BBHelper.getTopActivity());
	}
}
