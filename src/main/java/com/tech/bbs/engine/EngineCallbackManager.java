/*
 * Builds JSON action messages for the game engine layer and delivers them to the Cocos2d-x engine,
 * the Unity engine, or both. The static helpers and EngineCallbackBuilder both validate the action
 * type, build the string with EngineHelper.createActionStr and log it. Common actions sent through
 * the static path go straight to the local engines. All other messages pass through
 * commonGameCallback, where DynamicIPCIntercept's around advice receives a DynamicIPCParam and
 * decides how commonGameCallbackBody runs. The body can hold one message while an engine exists
 * but is inactive, and checkGameCallbackCache replays it later.
 */
package com.tech.bbs.engine;

import android.text.TextUtils;

import com.tech.bbs.engine.constants.EngineType;
import com.tech.bbs.engine.template.IEngineCallbackV2;
import com.tech.bbs.ipc.DynamicIPCAnnotation;
import com.tech.bbs.ipc.bean.DynamicIPCParam;
import com.tech.bbs.ipc.intercept.DynamicIPCIntercept;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class EngineCallbackManager {

	/**
	 * Messages of this type are delivered directly to local engines by the static gameCallback,
	 * and it is the only type getDesc describes specifically.
	 */
	protected static final String ACTION_TYPE = "CommonAction";
	/**
	 * Default action type used when a caller gives an action but no type.
	 */
	protected static final String ACTION_TYPE_COMMON_CALLBACK = "CommonCallback";
	/**
	 * Process tag used by getActiveCallback, and by the static gameCallback when multi-process
	 * callbacks are enabled.
	 */
	public static final String BBGameProcessTAG = "BBGameProcess";
	private static final String GAME_CALLBACK_EXITGAME = "ExitGame";
	private static final String GAME_CALLBACK_LOADGAME = "LoadGame";
	private static final String GAME_CALLBACK_STARTGAME = "StartGame";
	private static final String TAG = "EngineCallback";

	/*
	 * 缓存的游戏事件
	 */
	private static class EngineMsgCache {
		/**
		 * Target engine for the replayed message; TYPE_AUTO means it is sent to both Cocos2d-x and
		 * Unity.
		 */
		int engineType;
		String actionValue;

		public EngineMsgCache(int engineType, String actionValue) {
			this.engineType = engineType;
			this.actionValue = actionValue;
		}
	}

	/**
	 * Carries a per-call IPC target and cache flag. Unlike the static gameCallback, it sends every
	 * message, including CommonAction, through commonGameCallback.
	 */
	public static class EngineCallbackBuilder {
		private boolean cacheEnable = false;
		private String processName;
		private String processTag;

		private DynamicIPCParam getIPCParam() {
			// With neither a tag nor a name set, commonGameCallback receives null and gets no IPC
			// target.
			if (TextUtils.isEmpty(processTag) && TextUtils.isEmpty(processName)) {
				return null;
			}
			DynamicIPCParam dynamicIPCParam = new DynamicIPCParam();
			dynamicIPCParam.processTag = processTag;
			dynamicIPCParam.targetProcessName = processName;
			dynamicIPCParam.async = true;
			return dynamicIPCParam;
		}

		public void commonCallback(String action) {
			commonCallback(EngineType.TYPE_AUTO, (String) null, action, (String) null);
		}

		public EngineCallbackBuilder enableCache(boolean cacheEnable) {
			this.cacheEnable = cacheEnable;
			return this;
		}

		public void gameCallback(int engineType, String actionType, String action, String params) {
			if (TextUtils.isEmpty(actionType) && !TextUtils.isEmpty(action)) {
				actionType = ACTION_TYPE_COMMON_CALLBACK;
			}
			if (TextUtils.isEmpty(actionType)) {
				EngineLogHelper.printLog(TAG, "给游戏层发送消息：", "engineType = " + engineType, "actionType = " + actionType, "action = " + action, "params = " + params, "参数异常：gameCallback 参数不能为空");
				return;
			}
			String actionValue = EngineHelper.createActionStr(actionType, action, params);
			EngineLogHelper.printLog(TAG, "给游戏层发送消息：", actionValue, getDesc(actionType, action, params));
			// Only this path forwards a caller-chosen cache flag; the static gameCallback always
			// passes false.
			commonGameCallback(getIPCParam(), engineType, actionValue, cacheEnable);
		}

		public EngineCallbackBuilder setProcessName(String processName) {
			this.processName = processName;
			return this;
		}

		public EngineCallbackBuilder setProcessTag(String processTag) {
			this.processTag = processTag;
			return this;
		}

		public void commonCallback(String action, String params) {
			commonCallback(EngineType.TYPE_AUTO, (String) null, action, params);
		}

		public void commonCallback(String actionType, String action, String params) {
			commonCallback(EngineType.TYPE_AUTO, actionType, action, params);
		}

		public void commonCallback(int engineType, String actionType, String action, String params) {
			gameCallback(engineType, actionType, action, params);
		}
	}

	/**
	 * Holds at most one pending message; caching a newer one replaces the older one.
	 */
	private static EngineMsgCache engineMsgCache;//游戏缓存事件
	/**
	 * Built once during class initialisation; commonGameCallback reuses it to create a JoinPoint
	 * on each call.
	 */
	private static JoinPoint.StaticPart gameCallbackJoinPoint;
	private static boolean isEngineActive = false;
	private static boolean isEngineCreate = false;

	static {
		// Must run before any commonGameCallback call, because makeJP reads gameCallbackJoinPoint.
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("EngineCallbackManager.java", EngineCallbackManager.class);
		gameCallbackJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "commonGameCallback", "com.tech.bbs.engine.EngineCallbackManager", "com.tech.bbs.ipc.bean.DynamicIPCParam:int:java.lang.String:boolean", "paramBean:engineType:actionValue:cacheEnable", "", "void"), 329);
	}

	/*
	 * 检查游戏事件缓存
	 */
	public static void checkGameCallbackCache() {
		//获取缓存
		EngineMsgCache cache = engineMsgCache;
		// The cache is cleared before sending, so a second check does not replay the same message.
		engineMsgCache = null;
		if (cache != null) {
			EngineLogHelper.printLog(TAG, "给游戏层发送缓存消息消息：" + cache.actionValue);
			if (cache.engineType == EngineType.TYPE_AUTO) {//自动类型时同时发给 cocos 和 unity 引擎
				commonGameCallbackImpl(EngineType.TYPE_COCOS_2DX, cache.actionValue);
				commonGameCallbackImpl(EngineType.TYPE_UNITY, cache.actionValue);
			} else {
				commonGameCallbackImpl(cache.engineType, cache.actionValue);
			}
		}
		// The old manager's cache is checked on every call, even when nothing was cached here.
		OldEngineCallbackManager.checkGameCallbackCache();
	}

	private static void commonActionCallback(int engineType, String actionValue) {
		// For example, TYPE_AUTO sends the same string to Cocos2d-x first and then to Unity.
		if (engineType == EngineType.TYPE_AUTO) {
			commonGameCallbackImpl(EngineType.TYPE_COCOS_2DX, actionValue);
			commonGameCallbackImpl(EngineType.TYPE_UNITY, actionValue);
			return;
		}
		commonGameCallbackImpl(engineType, actionValue);
	}

	public static void commonCallback(String action) {
		commonCallback(EngineType.TYPE_AUTO, (String) null, action, (String) null);
	}

	@DynamicIPCAnnotation(
			async = true,
			isDynamic = true
	)
	public static void commonGameCallback(DynamicIPCParam paramBean, int engineType, String actionValue, boolean cacheEnable) {
		try {
			// Both this and target are null because the method is static; the primitive arguments
			// are boxed for the join point.
			JoinPoint joinPoint = Factory.makeJP(gameCallbackJoinPoint, (Object) null, (Object) null, new Object[]{paramBean, Conversions.intObject(engineType), actionValue, Conversions.booleanObject(cacheEnable)});
			DynamicIPCIntercept intercept = DynamicIPCIntercept.aspectOf();
			// This order is the contract read by CommonGameCallbackClosure.run.
			Object[] closureState = {paramBean, Conversions.intObject(engineType), actionValue, Conversions.booleanObject(cacheEnable), joinPoint};
			intercept.around(new CommonGameCallbackClosure(closureState).linkClosureAndJoinPoint(65536));
		} catch (Throwable throwable) {
			// Lets any Throwable from the advice propagate unchanged, including checked ones,
			// without wrapping.
			throw rethrow(throwable);
		}
	}

	/*
	 * 给游戏层发送消息
	 */
	private static void commonGameCallbackImpl(int engineType, String actionValue) {
		try {
			// If no engine of that type exists, the message is dropped. Exceptions are only
			// printed, so a failure in the Cocos2d-x send does not stop the Unity send under
			// TYPE_AUTO.
			IEngineCallbackV2 engine = EngineFactory.getEngine(engineType);
			if (engine != null) {
				engine.commonGameCallback(actionValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Executed when the advice proceeds; it either caches the message or delivers it to the
	 * engines.
	 */
	static final void commonGameCallbackBody(DynamicIPCParam paramBean, int engineType, String actionValue, boolean cacheEnable, JoinPoint joinPoint) {

		// Example: a cache flag of true, created true and active false stores the message without
		// sending it. Every other combination sends it immediately.
		if (cacheEnable && isEngineCreate() && !isEngineActive()) {
			//游戏引擎已创建但未激活时，缓存事件
			engineMsgCache = new EngineMsgCache(engineType, actionValue);
			EngineLogHelper.printLog(TAG, "缓存游戏消息（游戏已暂停）：" + actionValue);
			return;
		}
		// A direct send makes any older cached message obsolete, so it is discarded.
		engineMsgCache = null;

		if (engineType == EngineType.TYPE_AUTO) {
			commonGameCallbackImpl(EngineType.TYPE_COCOS_2DX, actionValue);
			commonGameCallbackImpl(EngineType.TYPE_UNITY, actionValue);
			return;
		}
		commonGameCallbackImpl(engineType, actionValue);
	}

	public static void existGame() {
		gameCallback(ACTION_TYPE, GAME_CALLBACK_EXITGAME);
	}

	public static void gameCallback(String actionType) {
		gameCallback(EngineType.TYPE_AUTO, actionType);
	}

	public static EngineCallbackBuilder getActiveCallback() {
		EngineCallbackBuilder engineCallbackBuilder = new EngineCallbackBuilder();
		engineCallbackBuilder.setProcessTag(BBGameProcessTAG);
		return engineCallbackBuilder;
	}

	public static EngineCallbackBuilder getCallbackByProcessName(String processName) {
		EngineCallbackBuilder engineCallbackBuilder = new EngineCallbackBuilder();
		engineCallbackBuilder.setProcessName(processName);
		return engineCallbackBuilder;
	}

	public static EngineCallbackBuilder getCallbackByTag(String processTag) {
		EngineCallbackBuilder engineCallbackBuilder = new EngineCallbackBuilder();
		engineCallbackBuilder.setProcessTag(processTag);
		return engineCallbackBuilder;
	}

	private static String getDesc(String actionType, String action, String params) {
		// Any action type other than CommonAction is described as a custom callback.
		if (!TextUtils.equals(ACTION_TYPE, actionType)) {
			return "自定义回调";
		}
		// LoadGame, StartGame and ExitGame get their own descriptions; any other action falls back
		// to the custom description.
		return !action.equals(GAME_CALLBACK_LOADGAME) ? !action.equals(GAME_CALLBACK_STARTGAME) ? !action.equals("ExitGame") ? "自定义回调" : "通知游戏层退出游戏" : "通知游戏层开始游戏" : "通知游戏层加载游戏";
	}

	public static boolean isEngineActive() {
		return isEngineActive;
	}

	public static boolean isEngineCreate() {
		return isEngineCreate;
	}

	public static void loadGame() {
		gameCallback(ACTION_TYPE, GAME_CALLBACK_LOADGAME);
	}

	public static EngineCallbackBuilder newBuilder() {
		return new EngineCallbackBuilder();
	}

	public static void setEngineActive(boolean active) {
		isEngineActive = active;
	}

	public static void setEngineCreate(boolean created) {
		// Creating an engine also marks it active, and clearing creation marks it inactive as
		// well.
		isEngineCreate = created;
		setEngineActive(created);
	}

	public static void startGame() {
		
		// After startSplash has set the flag, END_SPLASH is sent through the old manager instead
		// of StartGame.
		if (EngineHelper.needEndSplash()){//旧启动流程：触发结束闪屏
			EngineHelper.checkEndSplash();
		}else{
			gameCallback(ACTION_TYPE, GAME_CALLBACK_STARTGAME);
		}
		
	}

	public static void commonCallback(String action, String params) {
		commonCallback(EngineType.TYPE_AUTO, (String) null, action, params);
	}

	public static void existGame(int engineType) {
		gameCallback(engineType, ACTION_TYPE, GAME_CALLBACK_EXITGAME);
	}

	public static void gameCallback(String actionType, String action) {
		gameCallback(EngineType.TYPE_AUTO, actionType, action);
	}

	public static void loadGame(String params) {
		gameCallback(ACTION_TYPE, GAME_CALLBACK_LOADGAME, params);
	}

	public static void commonCallback(String actionType, String action, String params) {
		commonCallback(EngineType.TYPE_AUTO, actionType, action, params);
	}

	public static void gameCallback(String actionType, String action, String params) {
		gameCallback(EngineType.TYPE_AUTO, actionType, action, params);
	}

	public static void loadGame(int engineType) {
		gameCallback(engineType, ACTION_TYPE, GAME_CALLBACK_LOADGAME);
	}

	public static void commonCallback(int engineType, String actionType, String action, String params) {
		gameCallback(engineType, actionType, action, params);
	}

	public static void gameCallback(int engineType, String actionType) {
		gameCallback(engineType, actionType, (String) null);
	}

	/**
	 * 加载游戏
	 *
	 * @param engineType 引擎类型
	 * @param gameConfig 游戏配置
	 */
	public static void loadGame(int engineType, String gameConfig) {
		// The config is stored before sending, so EngineHelper.getGameConfig returns it from then
		// on.
		EngineHelper.setGameConfig(gameConfig);
		gameCallback(engineType, ACTION_TYPE, GAME_CALLBACK_LOADGAME, gameConfig);
	}

	public static void startGame(int engineType) {
		if (EngineHelper.needEndSplash()){//旧启动流程：触发结束闪屏
			EngineHelper.checkEndSplash();
		}else{
			gameCallback(engineType, ACTION_TYPE, GAME_CALLBACK_STARTGAME);
		}
	}

	public static void gameCallback(int engineType, String actionType, String action) {
		gameCallback(engineType, actionType, action, (String) null);
	}

	public static void gameCallback(int engineType, String actionType, String action, String params) {
		// Example: a null actionType with action "Foo" becomes CommonCallback. If both are empty,
		// the call is logged and nothing is sent.
		if (TextUtils.isEmpty(actionType) && !TextUtils.isEmpty(action)) {
			actionType = ACTION_TYPE_COMMON_CALLBACK;
		}
		if (TextUtils.isEmpty(actionType)) {
			EngineLogHelper.printLog(TAG, "给游戏层发送消息：", "engineType = " + engineType, "actionType = " + actionType, "action = " + action, "params = " + params, "参数异常：gameCallback 参数不能为空");
			return;
		}
		String actionValue = EngineHelper.createActionStr(actionType, action, params);
		EngineLogHelper.printLog(TAG, "给游戏层发送消息：", actionValue, getDesc(actionType, action, params));
		// CommonAction skips the IPC advice and the cache, and is delivered synchronously to
		// engines in this process.
		if (TextUtils.equals(ACTION_TYPE, actionType)) {
			commonActionCallback(engineType, actionValue);
			return;
		}
		DynamicIPCParam paramBean = null;
		// Without multi-process mode, paramBean stays null.
		if (EngineHelper.multiProcessCallbackEnable()) {
			paramBean = new DynamicIPCParam();
			paramBean.processTag = BBGameProcessTAG;
		}
		commonGameCallback(paramBean, engineType, actionValue, false);
	}

	/*
	 * 以非受检方式重新抛出异常
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The generic cast is erased at runtime, so the original Throwable is thrown as is. The
		// return type exists only so callers can write throw rethrow(...).
		throw (T) thrown;
	}
}
