/*
 * Keeps a named list of interceptors ordered by priority and turns each dispatch call into a new
 * ChainEventDispatcher that works on its own copy of that list. A chain with a non-empty name
 * binds itself to ChainEventManager when constructed and unbinds in unregister. Interceptors can
 * be added or removed between dispatches; needsSort defers sorting to the next dispatch, and edits
 * arriving while sorting is true are refused, throwing in debug builds. Dispatcher results reach
 * the per-dispatch listener first and the chain's own listener second.
 */
package com.tech.bbs.base.chainevent;

import android.app.Activity;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 拦截事件链封装
 *
 */
public class EventChain {

  /**
   * 当前的activity
   */
  private WeakReference<Activity> activityRef;
  /**
   * 分发队列
   */
  private List<ChainEventDispatcher> dispatchers = new CopyOnWriteArrayList<>();
  /**
   * 执行事件队列
   */
  private final List<EventInterceptor> interceptors = new ArrayList<>();
  /**
   * 事件链监听
   */
  private ChainEventListener listener;
  /**
   * 事件链有效
   */
  private boolean enabled = true;
  /**
   * 是否需要队列重新排序
   */
  private boolean needsSort = false;
  /**
   * 拦截链是否有优先级
   */
  private boolean hasPriority = false;
  /**
   * 正在排序中
   */
  private boolean sorting = false;
  /**
   * 事件链名称
   */
  private String chainName;

  public EventChain(final String chainName) {
    this(chainName, null);
  }

  public EventChain(String chainName, ChainEventListener listener) {
    this.chainName = chainName;
    register();
    setListener(listener);
  }

  /**
   * 添加事件拦截器
   *
   * @param interceptor
   */
  public void addInterceptor(EventInterceptor interceptor) {
    if (interceptor != null) {
      // sorting is true only inside sortInterceptors; edits arriving then are refused, throwing in
      // debug builds and ignored otherwise.
      if (sorting) {
        if (BBHelper.isDebugMode()) {
          throw new RuntimeException("弹窗链已经触发  禁止修改拦截器");
        }
        return;
      }
      try {
        interceptors.add(interceptor);

        // Any non-zero priority turns sorting on; a chain whose interceptors all have priority 0
        // keeps insertion order.
        if (!hasPriority && interceptor.getPriority() != 0) {
          hasPriority = true;
        }

        needsSort = true;

      } catch (Exception e) {
        if (BBHelper.isDebugMode()) {
          throw new RuntimeException(e);
        } else {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * 添加拦截器
   *
   * @param interceptors
   */
  protected void addInterceptors(List<EventInterceptor> interceptors) {
    if (interceptors != null) {
      if (!sorting) {
        this.interceptors.addAll(interceptors);
        needsSort = true;
        // A batch always marks the chain as prioritised, so the next dispatch sorts even when
        // every priority is 0; the stable sort then keeps their order.
        hasPriority = true;
      } else {
        if (BBHelper.isDebugMode()) {
          throw new RuntimeException("弹窗链已经触发  禁止修改拦截器");
        }
      }
    }
  }

  /**
   * 向事件链管理器注册自己
   */
  protected void register() {
    if (!TextUtils.isEmpty(chainName)) {
      ChainEventManager.getInstance().bind(chainName, this);
    }
  }


  /**
   * 设置当前activity
   *
   * @param activity
   */
  public void setActivity(Activity activity) {
    // Held weakly so the chain does not keep a closed activity alive; getActivity2 falls back to
    // the top activity once it is gone.
    this.activityRef = new WeakReference<>(activity);
  }

  /**
   * 清除所有拦截器
   */
  public void clearInterceptors() {
    if (sorting) {
      if (BBHelper.isDebugMode()) {
        throw new RuntimeException("弹窗链已经触发  禁止修改拦截器");
      } else {
        return;
      }
    }
    interceptors.clear();
  }


  /**
   * enabled becomes the dispatcher's manual flag, and dispatchWithListener clears it right after
   * creation, so only the first dispatch after enabling reports manual as true. The wrapper
   * resolves the activity lazily through getActivity2.
   */
  protected ChainEventDispatcher createDispatcher(Map<String, Object> params,
      final ChainEventListener listener) {
    return new ChainEventDispatcher(chainName, enabled, params, interceptors,
        new ActivityChainEventListener() {
          @Override
          public void onChainIntercept(boolean manual, Map<String, Object> args,
              boolean abnormalEnd, ChainEventDispatcher dispatcher) {
            if (listener != null) {
              listener.onChainIntercept(manual, args, abnormalEnd, dispatcher);
            }
            notifyIntercepted(manual, args, abnormalEnd, dispatcher);
          }

          @Override
          public void onResult(boolean manual, boolean complete, ChainEventDispatcher dispatcher) {
            if (listener != null) {
              listener.onResult(manual, complete, dispatcher);
            }
            notifyResult(manual, complete, dispatcher);
          }

          @Override
          public Activity getActivity() {
            return getActivity2();
          }
        });
  }

  /**
   * 销毁事件链
   */
  public void unregister() {
    clearActivity();
    if (!TextUtils.isEmpty(chainName)) {
      ChainEventManager.getInstance().unbind(chainName, this);
    }
  }

  protected void notifyResult(boolean manual, boolean complete, ChainEventDispatcher dispatcher) {
    if (listener != null) {
      listener.onResult(manual, complete, dispatcher);
    }
  }

  /**
   * 移除拦截器
   *
   * @param interceptor
   */
  public void removeInterceptor(EventInterceptor interceptor) {
    if (interceptor != null) {
      if (!sorting) {
        interceptors.remove(interceptor);
      } else {
        if (BBHelper.isDebugMode()) {
          throw new RuntimeException("弹窗链已经触发  禁止修改拦截器");
        }
      }
    }
  }

  public void setListener(ChainEventListener listener) {
    this.listener = listener;
  }

  protected void notifyIntercepted(boolean manual, Map<String, Object> params,
      boolean abnormalEnd, ChainEventDispatcher dispatcher) {
    if (listener != null) {
      listener.onChainIntercept(manual, params, abnormalEnd, dispatcher);
    }
  }

  /**
   * 设置事件链是否有效
   *
   * @param enabled
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * 拦截器优先级排序
   */
  protected void sortInterceptors() {
    if (!hasPriority) {//没有优先级，不需要排序
      return;
    }

    this.sorting = true;
    try {
      // Sorts by descending priority: priorities 5, 0, 10 become 10, 5, 0; Collections.sort is
      // stable, so equal priorities keep insertion order.
      Collections.sort(interceptors, new Comparator<EventInterceptor>() {
        @Override
        public int compare(EventInterceptor o1, EventInterceptor o2) {
          return o2.getPriority() - o1.getPriority();
        }
      });
    } catch (Exception e) {
      if (BBHelper.isDebugMode()) {
        throw new RuntimeException(e);
      } else {
        e.printStackTrace();
      }
    }
    this.sorting = false;
  }

  /**
   * 传入参数
   *
   * @param params 会传入每个拦截器
   * @return boolean 是否被拦截
   */
  public boolean dispatch(Map<String, Object> params) {
    // No per-dispatch listener, so results reach only the chain's own listener.
    return dispatchWithListener(params, null);
  }

  /**
   * 传入参数并指定本次分发的监听
   *
   * @param params  会传入每个拦截器
   * @param dispatchListener 本次分发的监听
   * @return boolean 是否被拦截
   */
  public boolean dispatchWithListener(Map<String, Object> params, ChainEventListener dispatchListener) {
    // Sorting runs here once per batch of edits rather than on every addInterceptor.
    if (needsSort) {
      needsSort = false;
      sortInterceptors();
    }
    ChainEventDispatcher dispatcher = createDispatcher(params, dispatchListener);
    //自动触发启动后 enable设置为false,下次就不会进入
    //注意必须先创建 再赋值 enable=false
    setEnabled(false);
    //返回是否处理了
    return dispatcher.proceed();
  }


  public void clearActivity() {
    activityRef = null;
  }

  /**
   * Prefers the activity given to setActivity and falls back to BBHelper.getTopActivity when none
   * was set or it has been collected.
   */
  public Activity getActivity2() {
    Activity activity = null;
    if (activityRef != null) {
      activity = activityRef.get();
    }
    if (activity == null) {
      activity = BBHelper.getTopActivity();
    }
    return activity;
  }
}
