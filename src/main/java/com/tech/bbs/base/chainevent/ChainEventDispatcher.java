/*
 * Runs a private copy of a list of EventInterceptor objects one at a time, giving the event to the
 * first that accepts it and moving on when that interceptor calls dispatch with its own
 * description or a caller dispatches with no name. A run starts with proceed or start and ends in
 * finish, reached from exhausting the queue, from interruptWith or from destroy; afterwards the
 * dispatch methods return early and parameter reads fall back to defaults. Follow-up steps are
 * posted to the main-thread handler when requested from inside an interceptor running on the main
 * thread, otherwise to the dispatcher's own handler thread. The params map lets interceptors share
 * values through put and the typed getters.
 */
package com.tech.bbs.base.chainevent;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.template.HandlerThreadManager;
import com.tech.bbs.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 拦截分发器
 *
 */
public class ChainEventDispatcher {

	/**
	 * 分发器拦截状态
	 *
	 * @see #STATE_RUNNING ,正在进行分发拦截器
	 * @see #STATE_READY ,准备进行分发拦截器
	 */
	private static int STATE_NONE, STATE_RUNNING = 2, STATE_READY = 1;
	/**
	 * 无效的状态
	 */
	private static int STATE_INVALID = -1;

	/**
	 * 标签
	 */
	private String tag;
	/**
	 * 当前拦截器
	 */
	private EventInterceptor currentInterceptor;
	/**
	 * 事件拦截列表
	 */
	private List<EventInterceptor> interceptors;
	/**
	 * 拦截器参数
	 */
	private Map<String, Object> params;
	/**
	 * 拦截器监听
	 */
	private ActivityChainEventListener listener;
	/**
	 * 是否自动触发拦截器的处理/还是手动触发
	 */
	private boolean manual;

	/**
	 * 事件链是否完成
	 */
	private boolean finished = false;
	/**
	 * 记录拦截器名字
	 */
	private List<String> interceptorNames = new CopyOnWriteArrayList<>();

	/**
	 * 记录已经移除的拦截器名字
	 */
	private List<String> skippedNames = new CopyOnWriteArrayList<>();


	/**
	 * While true, dispatchNamed parks the requested name in pendingEvent instead of posting it,
	 * and resume replays it.
	 */
	private boolean paused = false;
	private String pendingEvent;
	/**
	 * Set by setTarget; processNext drops every queued interceptor ahead of the one with this
	 * description, then clears it.
	 */
	private String targetEvent;
	/**
	 * Set by interruptWith before its posted teardown runs, so a processNext loop in progress
	 * stops and reports true.
	 */
	private boolean interrupted = false;

	/**
	 * True only while processNext runs its loop on the main thread; postRunnable reads it so a
	 * dispatch made from inside interceptEvent there goes to the main handler.
	 */
	private boolean onMainThread = false;

	/**
	 * Handler thread for posted steps not requested from a main-thread processNext; named by tag,
	 * or a fixed label when tag is null.
	 */
	private HandlerThreadManager threadManager=new HandlerThreadManager() {
		@Override
		protected String getThreadTag() {
			return tag==null?"弹窗链":tag;
		}
	};

	public ChainEventDispatcher(String tag, boolean manual,
			Map<String, Object> stringObjectMap,
			List<EventInterceptor> interceptors,
			ActivityChainEventListener activityEventListener) {
		this.tag = tag;
		this.manual = manual;
		this.params = stringObjectMap;
		this.listener = activityEventListener;

		// The list is copied so removals during dispatch leave the caller's list untouched; only
		// non-empty descriptions are tracked, so an unnamed interceptor can only be advanced with
		// a null or empty name.
		if (interceptors != null) {
			this.interceptors =
					new ArrayList<EventInterceptor>(interceptors);

			for (EventInterceptor interceptor : this.interceptors) {
				if (interceptor != null
						&& !TextUtils.isEmpty(interceptor.getDesc())) {
					this.interceptorNames.add(interceptor.getDesc());
				}
			}
		}
		// An empty default map lets put and the getters work when no params were passed.
		if (params == null) {
			params = new HashMap<>();
		}
	}

	/**
	 * Completes the holding interceptor, then pops entries from the front until one accepts;
	 * returns true if one now holds the event or an interrupt is pending, false if the queue ran
	 * out.
	 */
	private boolean processNext() {
		if(finished){
			return false;
		}
		if (currentInterceptor != null) {
			LogUtil.printBorder().logDebugFormat(
					"ChainEventManager",
					tag,
					currentInterceptor.getDesc(),
					"当前拦截器处理完成，继续下一个拦截器");
			currentInterceptor.onInterceptCompleted();
			currentInterceptor = null;
		}
		// Read once: finish may null the field from another thread while this loop runs.
		List<EventInterceptor> interceptors = this.interceptors;
		if (interceptors == null || interceptors.size() == 0) {
			return false;
		}
		onMainThread=Thread.currentThread() == Looper.getMainLooper().getThread();
		EventInterceptor interceptor;
		boolean located = false;
		while (interceptors.size() > 0 && !interrupted && !finished) {
			// Popped entries are gone for this run: skipped, declined and off-target interceptors
			// are never asked again.
			interceptor = interceptors.remove(0);

			if (interceptor == null){
				continue;
			}
			//查找包含不跳过的事件
			if (skippedNames.contains(interceptor.getDesc())) {
				//需要跳过
				continue;
			}

			// Example: queue A, B, C with target C drops A and B unasked and offers the event to
			// C.
			if (!TextUtils.isEmpty(targetEvent) && !TextUtils.equals(targetEvent, interceptor.getDesc())){
				continue;
			}
			targetEvent=null;
			try {
				if (interceptor.interceptEvent(this)) {
					currentInterceptor = interceptor;
					LogUtil.printBorder().logDebugFormat(
							"ChainEventManager",
							tag,
							interceptor.getDesc(),
							"事件被拦截");
					located = true;
					break;
				} else if (interceptorNames != null) {
					interceptorNames.remove(interceptor.getDesc());
				}
			} catch (Exception e) {
				LogUtil.printBorder().logDebugFormat("ChainEventManager",
						tag,
						interceptor.getDesc(),
						"事件拦截异常",
						e);
				// In debug builds the exception propagates out of the dispatch; otherwise the loop
				// goes on with the next entry.
				if(BBHelper.isDebugMode()){
					throw e;
				}
			}
		}
		onMainThread=false;

		// 如果分发被强制中断 则让焦点任然留在此dispather内
		return interrupted ? true : located;
	}

	/**
	 * 中断分发
	 *
	 * @param complete
	 */
	private void interruptDispatch(boolean complete) {
		// Notifies the holding interceptor with onInterrupt then onInterceptCompleted, reports
		// complete through onResult, and finishes the run as an abnormal end.
		if (finished) {
			return;
		}
		if (currentInterceptor != null) {
			currentInterceptor.onInterrupt();
			currentInterceptor.onInterceptCompleted();
			LogUtil.printBorder().logDebugFormat(
					"ChainEventManager",
					tag,
					currentInterceptor.getDesc(),
					":事件分发分发被中断");
		}else{
			LogUtil.printBorder().logDebugFormat("ChainEventManager", tag + "事件分发被中断");
		}
		currentInterceptor = null;

		if (listener != null) {
			listener.onResult(manual, complete, this);
		}
		finish(true);
	}

	/**
	 * 下一个拦截触发
	 *
	 * @param eventName ，拦截器名称
	 */
	private void dispatchNamed(final String eventName) {

		// A non-empty name must still be pending; removing it here means each name passes once, so
		// a second dispatch with the same name only logs a warning.
		if (finished) {
			return;
		}

		if(!TextUtils.isEmpty(eventName)){
			boolean removed = interceptorNames.remove(eventName);
			if (!removed) {
				LogUtil.printBorder().logDebugFormat(
						"ChainEventManager",
						tag,
						"警告！！！警告！！！警告！！！",
						"当前拦截器不可用/已执行完成",
						"next:" + eventName);
				return;
			}
		}

		if (paused) {
			if (!TextUtils.isEmpty(eventName)) {
				// Re-adding the name lets the replay from resume pass the removal check above
				// again.
				interceptorNames.add(eventName);
			}
			dispatchOnResume(eventName);
			return;
		}
		postRunnable(new Runnable() {
			@Override
			public void run() {
				// The check runs when the posted step executes, so it compares against whichever
				// interceptor holds the event then; a null or empty name skips it.
				if (!TextUtils.isEmpty(eventName)
						&& (currentInterceptor == null || !TextUtils.equals(
						currentInterceptor.getDesc(), eventName))) {
					LogUtil.printBorder().logDebugFormat(
							"ChainEventManager",
							tag,
							"警告！！！警告！！！警告！！！",
							currentInterceptor == null ? "curInterceptor = null"
									: currentInterceptor.getDesc(),
							eventName + ":不是当前持有的拦截器触发了分发代码");
					return;
				}
				dispatchNext();
			}
		});
	}


	private void postRunnable(Runnable runnable){
		if(onMainThread){
			HandlerUtil.post(runnable);
		}else{
			threadManager.post(runnable);
		}
	}

	/**
	 * Only the first call acts. Still-queued interceptors get onEventDestroy, the holder gets
	 * onInterceptCompleted, and the listener gets onChainIntercept once before being dropped;
	 * abnormalEnd is true from the dispatch and interrupt paths, false from destroy.
	 */
	private void finish(boolean abnormalEnd) {

		if (finished) {
			return;
		}

		finished = true;

		try {

			if (interceptors != null) {
				for (EventInterceptor interceptor : interceptors) {
					if (interceptor != null) {
						interceptor.onEventDestroy(this.isManual(), params,
								abnormalEnd, this);
					}
				}
				interceptors.clear();
			}

			if(currentInterceptor!=null){
				currentInterceptor.onInterceptCompleted();
			}

			if (listener != null) {
				listener.onChainIntercept(isManual(), params, abnormalEnd, this);
				listener = null;
			}
			currentInterceptor = null;
		} catch (Exception exception) {
			if(BBHelper.isDebugMode()){
				throw exception;
			}else {
				exception.printStackTrace();
			}
		}
		// With these nulled, put drops values, getParams returns null and typed getters return
		// their defaults because the lookup throws and is caught.
		params = null;
		interceptors = null;
	}

	/**
	 * 顺序触发下一个拦截器
	 *
	 * @return false - 没有找到可用的事件触发器
	 */
	private boolean dispatchNext() {
		// Returns true while an interceptor holds the event; when none accepts, reports onResult
		// with complete set to true and finishes the run.
		pendingEvent = null;
		if (finished) {
			return false;
		}
		//还有拦截器
		if (processNext()) {
			return true;
		}

		if (listener != null) {
			//没有拦截器返回null!!!
			currentInterceptor = null;
			listener.onResult(this.isManual(), true, this);
		}

		finish(true);

		return false;
	}

	/**
	 * 获取拦截器的参数
	 *
	 * @param key
	 * @return null没有找到对应的key, 找到则为key对应的value
	 */
	public String getString(String key) {
		return getString(key, null);
	}

	/**
	 * get string
	 *
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public String getString(String key, String defaultValue) {
		// defaultValue comes back when the key is missing, the value is not a String or params
		// is already gone.
		try {
			String value = (String) params.get(key);
			if (value != null) {
				return value;
			}
		} catch (Exception ignore) {
		}
		return defaultValue;
	}

	/**
	 * 事件链是否完成
	 *
	 * @return
	 */
	public boolean isFinished() {
		return finished;
	}

	/**
	 * 拦截器中断
	 *
	 * @param next
	 */
	public void interrupt(String next) {
		interruptWith(next, false);
	}

	/**
	 * 拦截器中断
	 *
	 * @param next
	 */
	public void interruptWith(final String next, final boolean result) {
		// The flag is set at once so an active processNext loop stops, while the teardown and
		// listener callback run in a posted step; result becomes the complete flag passed to
		// onResult.
		if (finished) {
			return;
		}
		interrupted = true;
		postRunnable(new Runnable() {
			@Override
			public void run() {
				interruptDispatch(result);
			}
		});
	}

	/**
	 * 是否由外部激活
	 *
	 * @return true,外部激活，false，内部激活分发
	 */
	public boolean isManual() {
		return manual;
	}

	/**
	 * 是否是当前拦截器
	 *
	 * @param interceptor 需要判断的拦截器
	 * @return true，当前为传入的拦截器
	 */
	public boolean isCurrent(EventInterceptor interceptor) {
		return currentInterceptor == interceptor;
	}

	/**
	 * 拦截器触发下一个拦截器
	 *
	 * @param next
	 */
	public void dispatch(String next) {
		// The holding interceptor calls this with its own description to hand the event on.
		dispatchNamed(next);
	}

	public void pause() {
		this.paused = true;
	}

	/**
	 * Replays the parked name through dispatch, which now posts it because paused is false.
	 */
	public void resume() {
		this.paused = false;
		if (!TextUtils.isEmpty(pendingEvent)) {
			dispatch(pendingEvent);
		}
	}


	/**
	 * 设置拦截器的一个参数
	 *
	 * @param key
	 * @param value
	 */
	public void put(String key, Object value) {
		// After finish params is null, so the value is silently dropped.
		try {
			params.put(key, value);
		} catch (Exception ignore) {
		}
	}

	/**
	 * Ignored unless the name is still pending, meaning not yet declined, dispatched or skipped.
	 */
	public void setTarget(String target) {
		if (!interceptorNames.contains(target)) {
			return;
		}
		this.targetEvent=target;
	}

	/**
	 * 事件链开始
	 */
	protected boolean proceed() {
		// Runs the first step synchronously on the caller's thread, while dispatch posts it.
		return dispatchNext();
	}

	/**
	 * 跳过拦截器名字
	 *
	 * @param names
	 */
	public void skipInterceptors(String... names) {
		// Removing the names makes dispatch and setTarget reject them, and recording them as
		// skipped makes processNext drop those interceptors when it reaches them.
		if (interceptorNames != null) {
			List<String> list = Arrays.asList(names);
			interceptorNames.removeAll(list);
			skippedNames.addAll(list);
		}
	}

	public void destroy() {
		finish(false);
	}

	public boolean start() {
		return start(null);
	}

	/**
	 * Always returns true; with a null name the first step is posted without the holder check.
	 */
	public boolean start(String next) {
		dispatch(next);
		return true;
	}

	/**
	 * Only parks the name; nothing is posted until resume.
	 */
	public void dispatchOnResume(String event) {
		this.pendingEvent = event;
		LogUtil.printBorder().logDebugFormat("ChainEventManager",
				tag + "dispatchWhenResume:" + event);
	}


	public <T> T getValue(String key) {
		return getValue(key, null);
	}

	/**
	 * The cast to T is unchecked, so a value of another type is not caught here and fails where
	 * the caller uses it; after finish the lookup throws and defaultValue is returned.
	 */
	public <T> T getValue(String key, T defaultValue) {
		try {
			Object value=params.get(key);
			if (value != null) {
				return (T) params.get(key);
			}
		} catch (Exception ingore) {
		}
		return defaultValue;
	}

	/**
	 * Returns null once finish has dropped the listener.
	 */
	public Activity getActivity() {
		if (this.listener != null) {
			return this.listener.getActivity();
		}
		return null;
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	/**
	 * A missing key unboxes null and a value of another type fails the cast; both are caught and
	 * give defaultValue.
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		try {
			return (Boolean) params.get(key);
		} catch (Exception ignore) {
		}
		return defaultValue;
	}

	public double getDouble(String key) {
		return getDouble(key, 0.0);
	}

	public double getDouble(String key, double defaultValue) {
		try {
			return (Double) params.get(key);
		} catch (Exception ignore) {
		}
		return defaultValue;
	}

	/**
	 * Returns the live map rather than a copy, and null after finish.
	 */
	public Map<String, Object> getParams() {
		return params;
	}
	public Map<String, Object> getAllParams() {
		return params;
	}

	public float getFloat(String key) {
		return getFloat(key, 0f);
	}

	public float getFloat(String key, float defaultValue) {
		try {
			return (Float) params.get(key);
		} catch (Exception ignore) {
		}
		return defaultValue;
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int defaultValue) {
		try {
			return (Integer) params.get(key);
		} catch (Exception ignore) {
		}
		return defaultValue;
	}

	public long getLong(String key) {
		return getLong(key, 0l);
	}

	/**
	 * Example: an Integer 5 stored under the key fails the Long cast, so this returns defaultValue
	 * rather than 5.
	 */
	public long getLong(String key, long defaultValue) {
		try {
			return (Long) params.get(key);
		} catch (Exception ignore) {
		}
		return defaultValue;
	}

}
