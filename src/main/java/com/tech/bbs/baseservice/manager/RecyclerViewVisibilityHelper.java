/*
 * Records which RecyclerView items count as exposed, keyed by adapter position, and calls each
 * item's VisibleAware callback when that changes. detectVisibleItems is the core pass. It runs
 * after each global layout, when scrolling goes idle, on every scroll when exposeOnScrolling is
 * set, and on activity resume. All listeners share one state map: child detachment and the cleanup
 * pass drop entries, the adapter observer shifts keys on inserts and removals, and reset clears
 * it. An item once recorded as exposed stays exposed until its entry is dropped.
 */
package com.tech.bbs.baseservice.manager;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.manager.AppForegroundHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.utils.HandlerUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：自动检测RecyclerView Item的曝光状态，并在状态改变时触发回调
 */
@Deprecated
public class RecyclerViewVisibilityHelper {
    /**
     * Weak so the helper does not keep the list alive; methods that need the list return early
     * once the reference is cleared.
     */
    private final WeakReference<RecyclerView> mRecyclerRef;

    /**
     * Adapter position to exposed flag. detectVisibleItems only ever writes true, so a missing key
     * means not yet exposed.
     */
    private final Map<Integer, Boolean> mExposedStateMap = new HashMap<>();
    /**
     * True from the first non-idle scroll state until the state returns to idle.
     */
    private boolean isScrolling = false;
    private final Strategy mStrategy = new Strategy();
    /**
     * Set only when the list's context is a ComponentActivity; the attach listener checks for null
     * before touching the observer.
     */
    private Lifecycle mLifecycle;
    private LifecycleEventObserver mLifecycleObserver;
    /**
     * Runs a detection pass after each layout, which covers the first display and adapter updates.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (!mStrategy.exposeOnScrolling && isScrolling) {
                //如果不允许exposeOnScrolling的情况下，滚动中不检测
                return;
            }
            detectVisibleItems();
        }
    };
    private final RecyclerView.OnScrollListener mVisibilityScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle is the point where items that scrolled in get checked when exposeOnScrolling is
            // off.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                detectVisibleItems();
                isScrolling = false;
            } else {
                isScrolling = true;
            }
        }


        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            // Runs on every scroll frame, so each frame walks all laid-out children.
            if (mStrategy.exposeOnScrolling) {
                // 检测所有子View的可见比例
                detectVisibleItems();
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
        }

        // Dropping the entry on detach means an item that scrolls back in is reported exposed
        // again on a later pass.
        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            // 当view从RecyclerView中移除时，清理其曝光状态
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView == null) {
                return;
            }

            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            // While a holder is being updated or removed its position is NO_POSITION. Its map
            // entry is then dropped by mDataObserver (removed) or cleanupInvisibleItems, with no
            // false callback.
            if (holder == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // 使用Item位置作为key
            Integer adapterPosition = holder.getAdapterPosition();

            Boolean isVisible = mExposedStateMap.remove(adapterPosition);

            // The view is tried before its holder, the same order detectVisibleItems uses to pick
            // the callback target.
            if (isVisible != null && isVisible) {
                // 如果它当前是可见的，那么现在它彻底不可见了，必须回调false
                if (view instanceof VisibleAware) {
                    ((VisibleAware) view).onVisibleStateChange(view, false);
                } else if (holder instanceof VisibleAware) {
                    VisibleAware currentVisibleAware = (VisibleAware) holder;
                    currentVisibleAware.onVisibleStateChange(view, false);

                }
            }


        }
    };

    // Keeps the position keys in step with the adapter, so an item never takes over the state of
    // the item that had its position before an insert or removal.
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            shiftExposedStates(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            shiftExposedStates(positionStart, -itemCount);
        }
    };


    /**
     * Same as the one-argument constructor, then sets exposeOnScrolling, whose default is true.
     */
    public RecyclerViewVisibilityHelper(@NonNull RecyclerView recyclerView, boolean exposeOnScrolling) {
        this(recyclerView);
        mStrategy.setExposeOnScrolling(exposeOnScrolling);
    }

    /**
     * Layout and lifecycle listeners are removed while the list is detached and added back on
     * attach. Lifecycle handling only applies when the context is a
     * ComponentActivity; other contexts get no automatic reset or detection on resume.
     */
    public RecyclerViewVisibilityHelper(@NonNull RecyclerView recyclerView) {
        mRecyclerRef = new WeakReference<>(recyclerView);

        recyclerView.addOnScrollListener(mVisibilityScrollListener);
        recyclerView.addOnChildAttachStateChangeListener(mChildAttachListener);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        // The adapter must be set before the helper is made for its changes to be followed.
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }

        // 监听生命周期
        Context context = recyclerView.getContext();
        if (context instanceof ComponentActivity) {
            ComponentActivity curActivity = (ComponentActivity) context;
            // Kept in a field so the attach listener can remove and re-add the same observer.
            mLifecycleObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    LogUtil.e("Test9977", "getLifecycle Test 111 : " + event);
                    if (event == Lifecycle.Event.ON_STOP) {
                        // The reset check runs in a posted task rather than inside the ON_STOP
                        // dispatch itself.
                        HandlerUtil.post(new Runnable() {
                            @Override
                            public void run() {

                                // && binds tighter than ||, so this resets when background reset
                                // is on and the app is in background, or when stop reset is on and
                                // another activity is on top. With both flags at their default
                                // false, ON_STOP never resets.
                                if (mStrategy.restOnAppBackground && !AppForegroundHelper.getInstance().isAppOnForeground()
                                        || mStrategy.restOnActivityStop && BBHelper.getTopActivity() != curActivity) {
                                    reset();
                                }
                            }
                        });

                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        // Entries stay true until dropped, so only items not already recorded get
                        // a callback here, unless a reset cleared the map on stop.
                        detectVisibleItems();
                    }
                }
            };
            mLifecycle = curActivity.getLifecycle();
            mLifecycle.addObserver(mLifecycleObserver);
        }

        // Detached lists stop receiving layout and lifecycle events until attached again.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before adding keeps a single registration when the listener is still
                // registered, as on the first attach after the constructor added it.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
                v.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
                if (mLifecycle != null) {
                    // A Lifecycle ignores an observer that is already added. A re-added one is
                    // replayed the events up to the current state, so reattaching while resumed
                    // delivers ON_RESUME and runs a pass.
                    mLifecycle.addObserver(mLifecycleObserver);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // While detached, no layout passes or lifecycle events reach the helper; scroll
                // and child listeners stay on the list.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
                if (mLifecycle != null) {
                    mLifecycle.removeObserver(mLifecycleObserver);
                }
            }
        });
    }

    /**
     * The listeners the list holds reference the helper, so it stays alive with the list even if
     * the caller drops the returned object.
     */
    public static RecyclerViewVisibilityHelper bindRecyclerView(RecyclerView recyclerView, boolean exposeOnScrolling) {
        return new RecyclerViewVisibilityHelper(recyclerView, exposeOnScrolling);
    }

    //计算一个View在指定边界内的可见比例,占一个view自身的面积
    private float calculateVisibleRatio(View view, Rect parentBounds) {
        Rect viewBounds = new Rect();
        if (!view.getGlobalVisibleRect(viewBounds)) {
            return 0f;
        }
        Rect intersection = new Rect(viewBounds);
        if (!intersection.intersect(parentBounds)) {
            return 0f;
        }

        // Divides by the view's own size, so clipping lowers the ratio: a 100×200 view with a
        // 100×50 strip inside the list gives 5000 / 20000 = 0.25. A zero-size view gives 0.
        int viewArea = view.getWidth() * view.getHeight();
        int intersectionArea = intersection.width() * intersection.height();

        if (viewArea > 0) {
            return (float) intersectionArea / viewArea;
        }
        return 0f;
    }

    // 清理不可见item的方法
    private void cleanupInvisibleItems(RecyclerView recyclerView) {
        // Drops entries with no laid-out child at their position, without callbacks; such items
        // count as newly exposed when they come back.
        List<Integer> toRemove = new ArrayList<>();

        for (Integer position : mExposedStateMap.keySet()) {
            // 查找该位置对应的view
            View view = findChildViewByPosition(recyclerView, position);
            if (view == null) {
                // view已被移除，标记待清理
                toRemove.add(position);
            }
        }

        // Removal comes after the loop because changing a HashMap while iterating its key set
        // throws ConcurrentModificationException.
        mExposedStateMap.keySet().removeAll(toRemove);
    }

    // Moves the entries at and after positionStart by offset: up after an insert, down after a
    // removal, whose own entries are dropped with no false callback.
    private void shiftExposedStates(int positionStart, int offset) {
        // Built into a separate map so moved keys cannot overwrite keys that have not been moved
        // yet.
        Map<Integer, Boolean> shifted = new HashMap<>();
        for (Map.Entry<Integer, Boolean> entry : mExposedStateMap.entrySet()) {
            int position = entry.getKey();
            // With a negative offset, entries in [positionStart, positionStart - offset) match
            // neither branch and are dropped. Removing 2 at 5 drops keys 5 and 6 and moves 7 to 5.
            // Inserting 3 at 5 moves 5 to 8 and leaves 4 in place.
            if (position < positionStart) {
                shifted.put(position, entry.getValue());
            } else if (position >= positionStart - Math.min(offset, 0)) {
                shifted.put(position + offset, entry.getValue());
            }
        }
        mExposedStateMap.clear();
        mExposedStateMap.putAll(shifted);
    }

    /**
     * Sends false to each recorded item whose child can still be found by position, then clears
     * the whole map.
     */
    private void clearAllExposedStates() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            return;
        }

        // The keys are copied first because onItemRemoved removes from the map during the loop.
        List<Integer> retainKeys = new ArrayList<>(mExposedStateMap.keySet());
        for (Integer adapterPosition : retainKeys) {
            View child = findChildViewByPosition(recyclerView, adapterPosition);
            onItemRemoved(child);
        }

        mExposedStateMap.clear();
    }

    /**
     * Linear scan of laid-out children; returns null without a layout manager or when no child
     * holds that adapter position.
     */
    private View findChildViewByPosition(RecyclerView recyclerView, int adapterPosition) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }

        for (int i = 0, count = layoutManager.getChildCount(); i < count; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }

            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (holder.getAdapterPosition() == adapterPosition) {
                return child;
            }
        }

        return null;
    }

    private RecyclerView getRecyclerView() {
        return mRecyclerRef.get();
    }

    private boolean isViewVisibleOnScreen(View view, Rect parentRect) {
        Rect window = new Rect();
        if (!view.getGlobalVisibleRect(window)) {
            return false;
        }

        int vis = view.getVisibility();
        if (vis != View.VISIBLE) {
            return false;
        }

        return Rect.intersects(window, parentRect);
    }


    /**
     * Only a ViewHolder implementing VisibleAware gets the false callback here; the entry is
     * removed either way.
     */
    private void onItemRemoved(View view) {
        // 当view从RecyclerView中移除时，清理其曝光状态
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null || view == null) {
            return;
        }

        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        // 使用Item位置作为key
        Integer adapterPosition = holder.getAdapterPosition();

        Boolean isVisible = mExposedStateMap.remove(adapterPosition);
        if (isVisible != null && isVisible) {
            // 如果它当前是可见的，那么现在它彻底不可见了，必须回调false
            if (holder instanceof VisibleAware) {
                VisibleAware currentVisibleAware = (VisibleAware) holder;
                currentVisibleAware.onVisibleStateChange(view, false);
            }
        }
    }

    /**
     * Public, so callers may run a pass at any time; it walks every laid-out child, and any child
     * with no global visible rect gets ratio 0.
     */
    public void detectVisibleItems() {
        RecyclerView rv = getRecyclerView();
        if (rv == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // 获取子View的索引范围
        int firstVisible = 0;
        // These are child indices in the layout manager; adapter positions come from each child's
        // holder below.
        int lastVisible = layoutManager.getChildCount() - 1;
        if (lastVisible < 0) {
            // 当前无任何子View时，清理所有曝光状态
            clearAllExposedStates();
            return;
        }

        // 获取RecyclerView的可见区域（屏幕坐标系）
        Rect rvVisibleRect = new Rect();
        // Screen coordinates, like getGlobalVisibleRect on each child, so the two rects can be
        // intersected directly.
        rv.getGlobalVisibleRect(rvVisibleRect);

        for (int i = firstVisible; i <= lastVisible; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue; //理论上不可能，写一个防御代码而已
            }
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                // ViewHolder正在更新中，跳过本次检测
                continue;
            }

            VisibleAware visibleAware = null;
            // A child view implementing VisibleAware takes precedence over its ViewHolder.
            if (child instanceof VisibleAware) {
                visibleAware = (VisibleAware) child;
            } else if (holder instanceof VisibleAware) {
                visibleAware = (VisibleAware) holder;
            }
            if (visibleAware == null) {
                //若无可探测的VisibleAware，并且实现了NestVisibleAware，可以继续探测其内部可见性
                NestVisibleAware nestVisibleAware = null;
                if (child instanceof NestVisibleAware) {
                    nestVisibleAware = (NestVisibleAware) child;
                } else if (holder instanceof NestVisibleAware) {
                    nestVisibleAware = (NestVisibleAware) holder;
                }
                // Nested-only items get no map entry and no callback from this helper; they are
                // only told to run their own pass.
                if (nestVisibleAware != null) {
                    nestVisibleAware.onDetectVisibleItems();
                }
                continue;
            }

            // Missing and false are treated alike: not exposed.
            Boolean isVisible = mExposedStateMap.get(adapterPosition);
            boolean newExposeState = false;

            // An item already recorded as exposed stays exposed without asking isExposed again, so
            // scrolling it partly out does not report false.
            if (Boolean.TRUE.equals(isVisible) || visibleAware.isExposed(calculateVisibleRatio(child, rvVisibleRect))) {
                newExposeState = true;
            }

            // Because of the rule above, this only fires a change from not exposed to exposed,
            // calling onVisibleStateChange with true once per entry.
            if (!Boolean.valueOf(isVisible != null && isVisible).equals(newExposeState)) {
                // 状态改变，更新Map
                mExposedStateMap.put(adapterPosition, newExposeState);
                visibleAware.onVisibleStateChange(child, newExposeState);
            }
        }

        // 清理不可见的item（它们已被移除或滚出屏幕）
        cleanupInvisibleItems(rv);
    }

    /**
     * Returns the live Strategy, not a copy, so changes made through it apply from the next event
     * on.
     */
    public Strategy initStrategy() {
        //返回当前策略，用于调整可见性检测
        return mStrategy;
    }

    /**
     * Clears the map with no false callbacks; the next pass reports every item that meets
     * isExposed as newly exposed.
     */
    public void reset() {
        //重置探测
        mExposedStateMap.clear();
    }

    /**
     * Reset must come first, or items already recorded would not be reported again by the pass.
     */
    public void resetNDetectVisibleItems() {
        reset();
        detectVisibleItems();
    }

    /**
     * Flags are read when each event arrives; by default exposure while scrolling is on and both
     * resets are off.
     */
    public static class Strategy {
        protected boolean exposeOnScrolling = true; //滑动时曝光
        protected boolean restOnActivityStop = false; //当Activity退到后台，自动重置
        protected boolean restOnAppBackground = false; //当App退到后台，自动重置

        public Strategy restOnActivityStop(boolean restOnActivityStop) {
            this.restOnActivityStop = restOnActivityStop;
            return this;
        }

        public Strategy restOnAppBackground(boolean restOnAppBackground) {
            this.restOnAppBackground = restOnAppBackground;
            return this;
        }

        public Strategy setExposeOnScrolling(boolean exposeOnScrolling) {
            this.exposeOnScrolling = exposeOnScrolling;
            return this;
        }
    }

    /**
     * Implemented by the item view or its ViewHolder; isExposed receives the fraction of the
     * view's own area inside the list's visible rect.
     */
    @Deprecated
    public interface VisibleAware {
        /**
         * @return 按可见比例判断是否曝光
         */
        boolean isExposed(float visibleRatio);

        void onVisibleStateChange(View itemView, boolean visible);
    }

    /**
     * Used only when neither the view nor its holder implements VisibleAware, and called on every
     * detection pass.
     */
    @Deprecated
    public interface NestVisibleAware {
        /**
         * 嵌套探测
         */
        void onDetectVisibleItems();
    }
}
