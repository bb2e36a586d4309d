/*
 * Adapts a RecyclerView to the exposure framework with three hooks added in observe. A scroll
 * listener reports start, stop and direction; a child attach listener reports items entering and
 * leaving the window; an adapter data observer reports removed items. The adapter is read once in
 * observe, so an adapter set or swapped later gets no removal observer. Each item's VisibleAware
 * and NestVisibleAware are looked up on the view before the ViewHolder.
 */
package com.tech.bbs.baseservice.exposure.provider;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.bbs.baseservice.exposure.NestVisibleAware;
import com.tech.bbs.baseservice.exposure.ScrollCallback;
import com.tech.bbs.baseservice.exposure.VisibleAware;

/**
 * Items are keyed by adapter position. The item view or its ViewHolder may be the VisibleAware or
 * NestVisibleAware, the view first.
 */
public class RecyclerViewExposureProvider extends ViewGroupExposureProvider {
    private final RecyclerView recyclerView;

    public RecyclerViewExposureProvider(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void observe(@NonNull ScrollCallback callback) {
        // addOnScrollListener adds to any existing listeners rather than replacing them.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Settling after a fling reports neither start nor stop.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    callback.onScrollStop(rv);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    callback.onScrollStart(rv);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Vertical movement wins when both axes move. dy = 12 gives DIRECTION_UP and dy =
                // -12 gives DOWN; on the horizontal axis, dx > 0 gives DIRECTION_LEFT. A call with
                // both values at zero reports nothing.
                if (dy != 0) {
                    callback.onScroll(rv, dy > 0 ? ScrollCallback.DIRECTION_UP : ScrollCallback.DIRECTION_DOWN);
                } else if (dx != 0) {
                    callback.onScroll(rv, dx > 0 ? ScrollCallback.DIRECTION_LEFT : ScrollCallback.DIRECTION_RIGHT);
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // A view with no adapter position is skipped, so the callback never sees
                // NO_POSITION.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position != RecyclerView.NO_POSITION) {
                    callback.onItemAttach(view, position, visibleAwareOf(view), nestVisibleAwareOf(view));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Same check as on attach, so only views that still map to an item are reported as
                // removed here.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position != RecyclerView.NO_POSITION) {
                    callback.onItemRemove(view, position, visibleAwareOf(view), nestVisibleAwareOf(view));
                }
            }
        });
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // A removed item has no position left when its view detaches, so its exposure is ended
            // here, while its view still holds its old layout position.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    // Visits positionStart up to positionStart + itemCount - 1, so removing 2
                    // items at 4 checks 4 and 5. A position with no laid-out holder was off screen
                    // and is not reported.
                    for (int position = positionStart; position < positionStart + itemCount; position++) {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
                        if (holder != null) {
                            callback.onItemRemove(holder.itemView, position, visibleAwareOf(holder.itemView), nestVisibleAwareOf(holder.itemView));
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int positionOf(int index, View child) {
        // Gives NO_POSITION (-1) for a child without a bound item, which the base walk skips as
        // negative.
        return recyclerView.getChildAdapterPosition(child);
    }

    @Override
    protected VisibleAware visibleAwareOf(View child) {
        // The view's own interface comes first; the holder is used only when the view itself is
        // not VisibleAware.
        VisibleAware visibleAware = super.visibleAwareOf(child);
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        return visibleAware == null && holder instanceof VisibleAware ? (VisibleAware) holder : visibleAware;
    }

    @Override
    protected NestVisibleAware nestVisibleAwareOf(View child) {
        NestVisibleAware nestVisibleAware = super.nestVisibleAwareOf(child);
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        // Same order as visibleAwareOf: the view first, then its holder.
        return nestVisibleAware == null && holder instanceof NestVisibleAware ? (NestVisibleAware) holder : nestVisibleAware;
    }
}
