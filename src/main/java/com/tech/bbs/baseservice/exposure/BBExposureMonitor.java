/*
 * Tracks which child items of one scrolling or grouping view count as exposed, and tells each
 * item's VisibleAware when that state flips. A provider, chosen by container type, reports scroll,
 * attach, exposure and removal events back to the monitor. The monitor measures each child's
 * visible share of a container rectangle and caches the result per position in mExposedStateMap.
 * Detection also runs on layout passes (after 100 ms), on activity resume and on attach to window,
 * and is skipped while the hosting activity is paused. A monitor found inside another monitor's
 * item, or registered on a NestVisibleAware ancestor, is driven by the outer monitor with the
 * outer rectangle, so nested lists are clipped by their parent.
 */
package com.tech.bbs.baseservice.exposure;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.activity.ComponentActivity;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tech.bbs.base.manager.ActivityStack;
import com.tech.bbs.base.manager.AppForegroundHelper;
import com.tech.bbs.baseservice.business.R;
import com.tech.bbs.baseservice.exposure.provider.AbsListViewExposureProvider;
import com.tech.bbs.baseservice.exposure.provider.RecyclerViewExposureProvider;
import com.tech.bbs.baseservice.exposure.provider.ScrollViewExposureProvider;
import com.tech.bbs.baseservice.exposure.provider.ViewGroupExposureProvider;
import com.tech.bbs.baseservice.exposure.provider.ViewPagerExposureProvider;
import com.tech.bbs.utils.HandlerUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBExposureMonitor implements ScrollCallback, View.OnAttachStateChangeListener {

    /**
     * Chosen once from the view's runtime type; when it is null the constructor stops early and
     * installs nothing.
     */
    private final ExposureProvider provider;
    /**
     * Held weakly so the monitor does not keep the container alive; every method that needs the
     * view checks for null first.
     */
    private final WeakReference<View> mRecyclerRef;
    /**
     * Last reported state per adapter position: true once the item was told it is visible, false
     * after an invisible notification, and a missing key reads as false; state follows the
     * position, not the item view.
     */
    private final Map<Integer, Boolean> mExposedStateMap = new HashMap<>();
    private final Strategy mStrategy = new Strategy();
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    private LifecycleEventObserver mLifecycleObserver;
    /**
     * Set by registerNestVisibleAware; it makes attach look for the NestVisibleAware ancestor
     * again, and makes detach send invisible notifications and clear the cache.
     */
    private boolean isNestView;
    /**
     * The NestVisibleAware ancestor whose tag currently points back at this monitor.
     */
    private WeakReference<View> nestViewReference;
    /**
     * Read only by the layout-pass task, which skips detection during a scroll unless
     * exposeOnScrolling is set.
     */
    private boolean isScrolling = false;
    /**
     * Blocks detectVisibleItems() and layout-pass detection between ON_PAUSE and ON_RESUME, and is
     * recomputed on each attach.
     */
    private boolean isActivityPaused = false;
    /**
     * Rectangle handed down by an outer monitor; once set, later detections clip against it
     * instead of this view's own bounds, until detach clears it.
     */
    private Rect parentRect;

    /**
     * protect the constructor
     * user cannot create instance directly
     */
    protected BBExposureMonitor(@NonNull View rv) {
        // 初始化view的Provider
        this.provider = createProvider(rv);
        this.mRecyclerRef = new WeakReference<>(rv);
        // With no provider there is no tag and no listener, so the returned monitor reacts to
        // nothing and a later bind builds another.
        if (this.provider == null) return;
        // The tag holds only a weak reference; the listeners registered below keep the monitor
        // reachable for as long as the view holds them.
        rv.setTag(R.id.bb_exposure_tag, new WeakReference<>(this));

        // 设置provider监听，将曝光事件回调给BBExposureMonitor
        provider.observe(this);

        // Lifecycle handling exists only when the view's context is itself a ComponentActivity;
        // other contexts get no pause, stop or resume handling.
        if (rv.getContext() instanceof ComponentActivity) {
            final ComponentActivity curActivity = (ComponentActivity) rv.getContext();
            // lifeCycleEventObserver 生命周期的监听
            mLifecycleObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_STOP) {
                        // The background and top-of-stack checks run in a posted task rather than
                        // inside the ON_STOP dispatch.
                        HandlerUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                if ((mStrategy.restOnAppBackground && !AppForegroundHelper.getInstance().isAppOnForeground())
                                        || (mStrategy.restOnActivityStop && ActivityStack.getInstance().top() != curActivity)) {
                                    // reset only clears the cache and sends no invisible
                                    // callbacks, so on return every visible item is reported
                                    // exposed again.
                                    reset();
                                }
                            }
                        });
                    } else if (event == Lifecycle.Event.ON_PAUSE) {
                        isActivityPaused = true;
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        isActivityPaused = false;
                        // Catches up on changes that were ignored while paused.
                        detectVisibleItems();
                    }
                }
            };
            // Removed on each detach and added again on each attach; adding an observer the
            // registry already holds is ignored.
            curActivity.getLifecycle().addObserver(mLifecycleObserver);
        }

        // 一开始就是空，所以会执行
        if (mGlobalLayoutListener == null) {
            mGlobalLayoutListener = createGlobalLayoutListener();
            rv.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        // attach 和 detach 的监听
        rv.addOnAttachStateChangeListener(this);
    }

    /**
     * bind specified RecyclerView，
     * 构造函数是protected的，通过静态方法创建对象
     * 为recyclerview设置
     */
    public static BBExposureMonitor bindContentView(RecyclerView rv) {
        // 试图获取之前设置的监听曝光的Monitor，如果有说明之前已经执行了一次bindContentView方法
        BBExposureMonitor monitor = getViewMonitor(rv);
        // Binding the same view twice returns one instance; a new monitor is built only when none
        // is tagged or its weak reference was cleared.
        if (monitor != null) return monitor;
        return new BBExposureMonitor(rv);
    }

    /**
     * 和之前的rv一样
     */
    public static BBExposureMonitor bindContentView(ScrollView rv) {
        BBExposureMonitor monitor = getViewMonitor(rv);
        if (monitor != null) return monitor;
        return new BBExposureMonitor(rv);
    }

    /**
     * 和之前一样
     */
    public static BBExposureMonitor bindContentView(AbsListView rv) {
        BBExposureMonitor monitor = getViewMonitor(rv);
        if (monitor != null) return monitor;
        return new BBExposureMonitor(rv);
    }

    /**
     * 和之前一样
     */
    public static BBExposureMonitor bindContentView(ViewPager rv) {
        BBExposureMonitor monitor = getViewMonitor(rv);
        if (monitor != null) return monitor;
        return new BBExposureMonitor(rv);
    }

    /**
     * 和之前一样
     */
    public static BBExposureMonitor bindContentView(ViewGroup rv) {
        // The overload picked does not matter to behaviour: createProvider decides by runtime
        // type, so a RecyclerView passed as ViewGroup still gets the RecyclerView provider.
        BBExposureMonitor monitor = getViewMonitor(rv);
        if (monitor != null) return monitor;
        return new BBExposureMonitor(rv);
    }

    /**
     * 当前view的BBExposureMonitor对象从tag中获取
     */
    private static BBExposureMonitor getViewMonitor(View rv) {
        if (rv == null) return null;
        BBExposureMonitor monitor = null;
        try {
            Object o = rv.getTag(R.id.bb_exposure_tag);
            if (o instanceof WeakReference) {
                // If another object stored a WeakReference under this tag, the cast throws and the
                // catch returns null.
                monitor = (BBExposureMonitor) ((WeakReference<?>) o).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monitor;
    }

    /**
     * 从外层view的tag(R.id.bb_exposure_tag_nestVisibleAware)中获取注册的BBExposureMonitor
     *
     * @param itemNestView 这个view是recyclerview外层实现了NestVisibleAware的父view
     * @return 返回的是BBExposureMonitor真是对象
     */
    private static BBExposureMonitor getNestViewMonitor(View itemNestView) {
        if (itemNestView == null) return null;
        BBExposureMonitor monitor = null;
        try {
            Object o = itemNestView.getTag(R.id.bb_exposure_tag_nestVisibleAware);
            if (o instanceof WeakReference<?>) {
                // Same lookup as getViewMonitor, but under the tag that
                // registerNestVisibleAwareImpl sets on an ancestor.
                monitor = (BBExposureMonitor) ((WeakReference<?>) o).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monitor;
    }

    /**
     * 创建对应的view的 “内容view扫描器”
     */
    public ExposureProvider createProvider(View viewContainer) {
        // The specific containers are tested before ViewGroup because each of them is also a
        // ViewGroup; the generic branch placed earlier would capture them all.
        if (viewContainer instanceof RecyclerView) {
            return new RecyclerViewExposureProvider((RecyclerView) viewContainer);
        } else if (viewContainer instanceof AbsListView) {
            return new AbsListViewExposureProvider((AbsListView) viewContainer);
        } else if (viewContainer instanceof ScrollView) {
            return new ScrollViewExposureProvider((ScrollView) viewContainer);
        } else if (viewContainer instanceof ViewPager) {
            return new ViewPagerExposureProvider((ViewPager) viewContainer);
        } else if (viewContainer instanceof ViewGroup) {
            return new ViewGroupExposureProvider((ViewGroup) viewContainer);
        }
        // Reached only by a view that is not a ViewGroup.
        return null;
    }

    /**
     * rv的曝光监听回调方法
     * 这个是当item附加到rv的时候调用的方法
     */
    @Override
    public void onItemAttach(@NonNull View itemView,
                             int position,
                             VisibleAware visibleAware,
                             NestVisibleAware nestVisibleAware) {
        // A null rect makes detectVisibleItem fall back to the stored outer rect or to this
        // container's bounds.
        detectVisibleItem(itemView, position, visibleAware, nestVisibleAware, null);
    }

    /**
     * 检测单个item的可见状态
     */
    public void detectVisibleItem(@NonNull View itemView,
                                  int position,
                                  VisibleAware visibleAware,
                                  NestVisibleAware nestVisibleAware,
                                  Rect parentRect) {

        // Rect fallback order: the argument, then the rect an outer monitor stored, then this
        // container's global visible rect; with none of these and the container detached, nothing
        // is checked.
        if (parentRect == null) {
            if (this.parentRect != null) {
                parentRect = this.parentRect;
            } else {
                View parent = getRecyclerView();
                if (parent == null || !parent.isAttachedToWindow()) {
                    return;
                }
                parentRect = new Rect();
                parent.getGlobalVisibleRect(parentRect);
            }
        }
        if (visibleAware != null) {
            Boolean thisState = mExposedStateMap.get(position);
            // With keepStateWhenAttachToWindow on, a position cached as true stays visible here
            // whatever its ratio. For such a position this method never sends false; only removal,
            // nest-view detach or clearAllExposedStates do.
            boolean keep = mStrategy.keepStateWhenAttachToWindow && Boolean.TRUE.equals(thisState);
            boolean visible = keep || visibleAware.isExposed(calculateVisibleRatio(itemView, parentRect));
            // Notifies only on a change against the cached value, with null read as false, and
            // stores the value before the callback. Example: position 3 first measured at 0.6,
            // accepted by isExposed, gives false vs true, so true is cached and the aware is
            // called once. With keep off, a later 0.2 gives true vs false and reports invisible.
            if (!Boolean.valueOf(thisState != null && thisState).equals(visible)) {
                // cache exposed state first
                mExposedStateMap.put(position, visible);
                // then notify aware
                visibleAware.onVisibleStateChange(itemView, visible);
            }
        } else if (nestVisibleAware != null) {
            // A nest aware has no ratio of its own; it is only asked to run its own detection.
            nestVisibleAware.onDetectVisibleItems();
        }
        // The item is itself a container bound to a monitor; that monitor is driven with this
        // rect, so its children are clipped by this container.
        if (itemView.getTag(R.id.bb_exposure_tag) != null) {
            // sub recyclerView or vp has delegate
            detectNestVisibleItems(itemView, R.id.bb_exposure_tag, parentRect);
        }
        // The item is an ancestor that an inner monitor registered on; both this check and the one
        // above can fire for the same item.
        if (itemView.getTag(R.id.bb_exposure_tag_nestVisibleAware) != null) {
            // rv item has nestVisibleAware
            detectNestVisibleItems(itemView, R.id.bb_exposure_tag_nestVisibleAware, parentRect);
        }
    }

    /**
     * Calls the inner monitor's rect overload, which skips that monitor's paused check and stores
     * the rect as its parentRect.
     */
    private void detectNestVisibleItems(View itemView, @IdRes int tag, Rect parentRect) {
        Object tempObject = itemView.getTag(tag);
        if (tempObject instanceof WeakReference) {
            Object realObj = ((WeakReference<?>) tempObject).get();
            if (realObj instanceof BBExposureMonitor) {
                ((BBExposureMonitor) realObj).detectVisibleItems(parentRect);
            }
        }
    }

    /**
     * Exposure declared by the provider skips the ratio check and marks the position true; a
     * position already true gets no second callback, and a nest aware takes precedence when both
     * are given.
     */
    @Override
    public void onItemExposure(@NonNull View itemView,
                               int position,
                               VisibleAware visibleAware,
                               NestVisibleAware nestVisibleAware) {
        // 将曝光回调代理给mExposedStateMap处理
        if (nestVisibleAware != null) {
            nestVisibleAware.onDetectVisibleItems();
        } else if (visibleAware != null) {
            Boolean isExposed = mExposedStateMap.get(position);
            if (isExposed == null || !isExposed) {
                mExposedStateMap.put(position, true);
                visibleAware.onVisibleStateChange(itemView, true);
            }
        }
    }

    /**
     * The entry is removed whatever its value; the aware hears false only if the cached state was
     * true, and a nest aware is never told.
     */
    @Override
    public void onItemRemove(@NonNull View itemView,
                             int position,
                             VisibleAware visibleAware,
                             NestVisibleAware nestVisibleAware) {
        // just clear old exposed state here
        // if state change to invisible, item must be removed from parent
        if (Boolean.TRUE.equals(mExposedStateMap.remove(position))) {
            // reset visible state before remove
            if (visibleAware != null) {
                visibleAware.onVisibleStateChange(itemView, false);
            }
        }
    }

    @Override
    public void onScrollStart(@NonNull View parentView) {
        isScrolling = true;
    }

    @Override
    public void onScroll(@NonNull View parentView, int direction) {
        // With exposeOnScrolling off, items are checked only at onScrollStop and by layout passes.
        if (mStrategy.exposeOnScrolling) {
            // 滑动可见的检查
            detectVisibleItems();
        }
    }

    @Override
    public void onScrollStop(@NonNull View parentView) {
        // 滑动结束后，再检查一次
        detectVisibleItems();
        // Cleared after the final pass so that layout tasks running meanwhile still see a scroll
        // in progress.
        isScrolling = false;
    }

    @Override
    public void onStateChange() {
        detectVisibleItems();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull View v) {
        // Recomputed because the observer was removed at detach and missed any pause or resume in
        // between.
        if (mLifecycleObserver != null && v.getContext() instanceof ComponentActivity) {
            Lifecycle lifecycle = ((ComponentActivity) v.getContext()).getLifecycle();
            isActivityPaused = !lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            lifecycle.addObserver(mLifecycleObserver);
        }
        // Recreated because detach removed the listener and nulled the field.
        if (mGlobalLayoutListener == null) {
            mGlobalLayoutListener = createGlobalLayoutListener();
            v.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        if (isNestView) {
            // make sure update this item
            View nestViewItem = nestViewReference == null ? null : nestViewReference.get();
            // Searches again when the ancestor was collected, detach cleared it, or its tag now
            // points at another monitor.
            if (nestViewItem == null || getNestViewMonitor(nestViewItem) != this) {
                registerNestVisibleAwareImpl();
            }
        }
        // Full pass on every attach, honouring the paused flag just computed.
        detectVisibleItems();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull View v) {
        if (mLifecycleObserver != null && v.getContext() instanceof ComponentActivity) {
            ((ComponentActivity) v.getContext()).getLifecycle().removeObserver(mLifecycleObserver);
        }
        // Dropped so that after reattach a nested list measures again instead of clipping against
        // an outer rect from before.
        parentRect = null;
        if (mGlobalLayoutListener != null) {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            mGlobalLayoutListener = null;
        }
        if (isNestView) {
            View nestViewItem = nestViewReference == null ? null : nestViewReference.get();
            // Clears the ancestor tag only while it still belongs to this monitor, leaving another
            // monitor's registration alone.
            if (nestViewItem != null && getNestViewMonitor(nestViewItem) == this) {
                nestViewReference.get().setTag(R.id.bb_exposure_tag_nestVisibleAware, null);
                nestViewReference = null;
            }
            // cancel any exposed item！
            View rv = getRecyclerView();
            if (rv == null) return;
            // Iterates a copy of the keys; every position the provider still finds is told false
            // whatever its cached value, then all entries go, unless the early return above was
            // taken.
            for (Integer key : new ArrayList<>(mExposedStateMap.keySet())) {
                Pair<View, VisibleAware> pair = provider.findChildViewByPosition(key);
                if (pair != null) {
                    pair.second.onVisibleStateChange(pair.first, false);
                }
            }
            mExposedStateMap.clear();
        }
    }

    /**
     * call registerNestVisibleAware on the RecyclerView
     * RecyclerView should add to the parent ViewGroup when call this method.
     *
     * @return whether this operation executed successfully.
     */
    public boolean registerNestVisibleAware() {
        // Returns false only when the container was collected; while detached only the flag is
        // set, and the ancestor search waits for onViewAttachedToWindow.
        View rv = getRecyclerView();
        if (rv == null) return false;
        isNestView = true;
        View nestViewItem = nestViewReference == null ? null : nestViewReference.get();
        // Already registered on a live ancestor, so no new search.
        if (nestViewItem != null && getNestViewMonitor(nestViewItem) == this) return true;
        if (rv.isAttachedToWindow()) {
            registerNestVisibleAwareImpl();
        }
        return true;
    }

    /**
     * unregister specified NestVisibleAware which bind the RecyclerView
     */
    public void unRegisterNestVisibleAware() {
        View nestViewItem = nestViewReference == null ? null : nestViewReference.get();
        if (nestViewItem != null && getNestViewMonitor(nestViewItem) == this) {
            nestViewItem.setTag(R.id.bb_exposure_tag_nestVisibleAware, null);
            nestViewItem.removeOnAttachStateChangeListener(this);
            nestViewReference = null;
        }
        isNestView = false;
        // Clears the cache without invisible callbacks.
        reset();
    }

    /**
     * 尝试调用
     */
    private void registerNestVisibleAwareImpl() {
        View rv = getRecyclerView();
        if (rv == null) {
            return;
        }
        // find the nestVisibleAware view
        View nestAwareItem = rv.getParent() instanceof View ? (View) rv.getParent() : null;
        // 向上最多查找5层父view
        int i = 5;
        // The walk starts at the direct parent and climbs at most five more levels, so six
        // ancestors are examined in all; it stops at the first that is either aware type.
        while (nestAwareItem != null && i > 0 && !(nestAwareItem instanceof NestVisibleAware) && !(nestAwareItem instanceof VisibleAware)) {
            i--;
            nestAwareItem = nestAwareItem.getParent() instanceof View ? (View) nestAwareItem.getParent() : null;
        }

        // Only a NestVisibleAware is registered; if a VisibleAware ancestor is met first, the
        // search ends with nothing registered.
        if (nestAwareItem instanceof NestVisibleAware) {
            nestViewReference = new WeakReference<>(nestAwareItem);
            // set nest Tag
            nestAwareItem.setTag(R.id.bb_exposure_tag_nestVisibleAware, new WeakReference<>(this));
        }
    }

    /**
     * Activity暂停时不检测
     */
    @Override
    public void detectVisibleItems() {
        if (isActivityPaused) return;
        // Passes the stored outer rect when there is one, otherwise null, so this container's own
        // bounds are measured.
        detectVisibleItems(parentRect);
    }

    /**
     * 这个是遍历所有的view的逻辑
     */
    public void detectVisibleItems(final Rect parentRect) {
        if (!provider.detectEnable()) {
            return;
        }
        final View rv = getRecyclerView();
        if (rv == null) return;
        // Checked before the attach test, so empty content clears state even while detached.
        if (provider.isEmpty()) {
            // all children views removed? reset visible state
            clearAllExposedStates();
            return;
        }
        if (!rv.isAttachedToWindow()) {
            return;
        }
        // Without an outer rect the container's bounds are measured on each call and never stored;
        // an outer rect is stored for later single-item attaches.
        final Rect finalRvRect = parentRect == null ? new Rect() : parentRect;
        // foreach all visible item view to detect visible states
        if (parentRect == null) {
            rv.getGlobalVisibleRect(finalRvRect);
        } else {
            this.parentRect = parentRect;
        }
        // Every child the provider enumerates goes through detectVisibleItem with the same rect,
        // so nested monitors inherit it.
        provider.foreachChildView(new FindViewCallback() {
            @Override
            public void onItemViewFound(@NonNull View itemView,
                                        int position,
                                        VisibleAware visibleAware,
                                        NestVisibleAware nestVisibleAware) {
                detectVisibleItem(itemView, position, visibleAware, nestVisibleAware, finalRvRect);
            }
        });
        // cache exposed state
        cleanupInvisibleItems();
    }

    /**
     * 所有子view被移除时，重置曝光状态
     */
    private void clearAllExposedStates() {
        View rv = getRecyclerView();
        if (rv == null) return;
        // Iterates a copy because entries are removed inside the loop; positions the provider can
        // no longer find lose their state silently through the final clear.
        for (Integer key : new ArrayList<>(mExposedStateMap.keySet())) {
            Pair<View, VisibleAware> p = provider.findChildViewByPosition(key);
            if (p != null) {
                Boolean visible = mExposedStateMap.remove(key);
                if (visible != null && visible) {
                    p.second.onVisibleStateChange(p.first, false);
                }
            }
        }
        mExposedStateMap.clear();
    }

    /**
     * 清除无效的视图
     * 主要就是对mExposedStateMap数据列表的更新
     */
    private void cleanupInvisibleItems() {
        // removed items don't need cache
        List<Integer> needRemovedKeys = new ArrayList<>();
        // Keys are gathered first and removed afterwards, since removing during iteration of the
        // map's own key set would throw.
        for (Integer key : mExposedStateMap.keySet()) {
            // A position with no child view found loses its state without a callback, so when it
            // returns it is reported anew.
            if (provider.findChildViewByPosition(key) == null) {
                needRemovedKeys.add(key);
            }
        }
        mExposedStateMap.keySet().removeAll(needRemovedKeys);
    }

    /**
     * ratio 代表是可见度
     * 可见度
     */
    private float calculateVisibleRatio(View curView, Rect finalParentRect) {
        if (curView.getVisibility() != View.VISIBLE) {
            return 0F;
        }
        Rect itemRect = new Rect();
        // Returns false when the view is fully clipped by its ancestors or off screen.
        if (!curView.getGlobalVisibleRect(itemRect)) {
            return 0F;
        }

        // Copied because intersect overwrites its receiver with the overlap.
        Rect globalRvRect = new Rect(itemRect);

        boolean hasIntersected = globalRvRect.intersect(finalParentRect);
        if (!hasIntersected) {
            return 0f;
        }
        // originArea holds the full area. A zero-size view returns 0.
        int originArea = curView.getWidth() * curView.getHeight();
        // Area of the part inside both the window-visible region and the parent rect.
        int intersectedArea = (globalRvRect.width()) * (globalRvRect.height());
        if (originArea <= 0) {
            return 0F;
        }
        // The denominator is the full view size, so clipping by ancestors and by the parent rect
        // both lower the ratio. Example: a 100×200 item with a 100×120 overlap gives 12000 / 20000
        // = 0.6.
        return (float) intersectedArea / (float) originArea;
    }

    /**
     * True when the view is visible and its global rect overlaps the parent rect by any amount;
     * Rect.intersects leaves both rects unchanged.
     */
    private boolean isViewVisibleOnScreen(View view, Rect finalParentRect) {
        Rect tempTop = new Rect();
        if (!view.getGlobalVisibleRect(tempTop) || view.getVisibility() != View.VISIBLE) {
            return false;
        }

        return Rect.intersects(tempTop, finalParentRect);
    }

    /**
     * release all cache and cancel current exposure state
     */
    @Override
    public void reset() {
        // No invisible callbacks are sent; the next detection treats every item as new and reports
        // the visible ones again.
        mExposedStateMap.clear();
    }

    /**
     * reset the exposure state then detect rvItems
     */
    public void resetNDetectVisibleItems() {
        // Clearing first means every currently visible item is reported exposed once more.
        reset();
        this.detectVisibleItems();
    }

    private View getRecyclerView() {
        return mRecyclerRef.get();
    }

    private ViewTreeObserver.OnGlobalLayoutListener createGlobalLayoutListener() {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes while paused or detached schedule nothing.
                if (isActivityPaused) return;
                View target = getRecyclerView();
                if (target == null || !target.isAttachedToWindow()) return;
                // Each layout pass schedules its own check after 100 ms; the scroll state is read
                // when the task runs, not when it was posted.
                HandlerUtil.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        // detect visible if not scrolling
                        if (mStrategy.exposeOnScrolling || !isScrolling) {
                            detectVisibleItems();
                        }
                    }
                }, 100);
            }
        };
    }

    /**
     * Returns the live Strategy, not a copy; changes apply to the next event handled.
     */
    public Strategy initStrategy() {
        return mStrategy;
    }

    /**
     * Flags the monitor reads at event time; each setter returns this for chaining.
     */
    public static class Strategy {
        /**
         * Determine whether to detect the visible items during scrolling
         */
        protected boolean exposeOnScrolling = true;
        /**
         * Determine whether to release the cache when activity onStop
         */
        protected boolean restOnActivityStop = false;
        /**
         * Determine whether to release the cache when app background
         */
        protected boolean restOnAppBackground = false;
        /**
         * Determine whether to reserve the original exposure state when the View reattach to Window.
         */
        protected boolean keepStateWhenAttachToWindow = true;

        /**
         * Read in the task posted on ON_STOP: the cache is cleared once the activity is no longer
         * top of the stack.
         */
        public Strategy restOnActivityStop(boolean val) {
            this.restOnActivityStop = val;
            return this;
        }

        public Strategy restOnAppBackground(boolean val) {
            this.restOnAppBackground = val;
            return this;
        }


        public Strategy setExposeOnScrolling(boolean exposeOnScrolling) {
            this.exposeOnScrolling = exposeOnScrolling;
            return this;
        }

        /**
         * Read by detectVisibleItem to keep a true state sticky.
         */
        public Strategy setKeepStateWhenAttachToWindow(boolean keepWhenReattach) {
            this.keepStateWhenAttachToWindow = keepWhenReattach;
            return this;
        }
    }
}
