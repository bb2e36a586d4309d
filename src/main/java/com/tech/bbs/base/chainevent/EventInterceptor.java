package com.tech.bbs.base.chainevent;

import java.util.Map;

/**
 * 事件拦截器 拦截器分发后，如果没调用 {@link ChainEventDispatcher#dispatch(String)} 需要手动调用
 *
 */
public abstract class EventInterceptor {
	/**
	 * 当前拦截器的信息
	 */
	private String mTag;
	/**
	 * 优先级
	 */
	private int mPriority;

	/**
	 * 拦截器拦截事件
	 *
	 * @param dispatcher 事件分发器,手动触发事件 {@link ChainEventDispatcher#dispatch(String)}
	 * @return true，事件拦截，ChainEventDispatcher触发拦截事件
	 */
	protected final boolean interceptEvent(ChainEventDispatcher dispatcher) {
		// The dispatcher's manual flag is passed as the argument named auto. Returning true holds
		// the chain until the holder calls dispatch(getDesc()) or interrupt.
		if(dispatcher==null){
			return false;
		}
		return onInterceptChainEvent(dispatcher.isManual(), dispatcher);
	}

	/**
	 * 拦截器拦截事件
	 *
	 * @param auto       事件分发是否手动触发
	 * @param dispatcher 事件分发器,手动触发事件 {@link ChainEventDispatcher#dispatch(String)}
	 * @return true，事件拦截，ChainEventDispatcher触发拦截事件
	 */
	protected abstract boolean onInterceptChainEvent(boolean auto, ChainEventDispatcher dispatcher);

	/**
	 * 事件拦截完成
	 * 拦截器销毁
	 * @param isAuto   事件拦截器触发是否手动
	 * @param params   拦截器的参数
	 * @param failed   由分发流程结束时为true，调用destroy时为false
	 * @param dispatcher dispatwcher
	 */
	protected void onEventDestroy(boolean isAuto, Map<String, Object> params,
			boolean failed, final ChainEventDispatcher dispatcher) {
	}

	/**
	 * 拦截器事件被调用了 {@link ChainEventDispatcher#dispatch(String)} 代表当前拦截器处理完成
	 */
	protected void onInterceptCompleted() {
	}

	/**
	 * 当前事件被中断了 {@link ChainEventDispatcher#interrupt(String)}
	 */
	protected void onInterrupt() {
	}

	/**
	 *
	 * @see #EventInterceptor(String, int)
	 */
	@Deprecated
	public EventInterceptor(){
		// The tag defaults to "Unknown" with priority 0, so all such interceptors share one name.
		this("Unknown" );
	}

	public EventInterceptor(String tag) {
		this(tag, 0);
	}

	/**
	 *
	 * @param tag
	 * @param priority 优先级，从大到小
	 */
	public EventInterceptor(String tag, int priority) {
		// A higher priority runs earlier. Any nonzero priority makes EventChain sort before it
		// dispatches.
		mTag = tag;
		this.mPriority = priority;
	}

	/**
	 * This desc is the name used by dispatch, skipInterceptors and setTarget. Interceptors with
	 * equal tags are indistinguishable there.
	 */
	protected String getDesc() {
		return mTag;
	}

	protected int getPriority() {
		return mPriority;
	}
}
