/*
 * Base ExposureProvider over a ViewGroup. It walks the children of itemParent(), keys each child
 * with positionOf, and attaches what the two interface lookups find. Subclasses change only these
 * hooks and observe. isEmpty, foreachChildView and findChildViewByPosition each call itemParent()
 * afresh, so they see the current children. ExposureGate.allowsExposure decides whether detection
 * runs at all.
 */
package com.tech.bbs.baseservice.exposure.provider;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tech.bbs.baseservice.exposure.ExposureGate;
import com.tech.bbs.baseservice.exposure.ExposureProvider;
import com.tech.bbs.baseservice.exposure.FindViewCallback;
import com.tech.bbs.baseservice.exposure.NestVisibleAware;
import com.tech.bbs.baseservice.exposure.ScrollCallback;
import com.tech.bbs.baseservice.exposure.VisibleAware;

/**
 * The items are the group's children, keyed by their index. The group itself does not scroll, so
 * any scroll in its window asks for a new check.
 */
public class ViewGroupExposureProvider implements ExposureProvider {
    protected final ViewGroup container;

    public ViewGroupExposureProvider(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void observe(@NonNull ScrollCallback callback) {
        // Registers on the view tree observer, so a scroll anywhere in the window calls
        // onStateChange. Each call adds one more listener.
        container.getViewTreeObserver().addOnScrollChangedListener(callback::onStateChange);
    }

    /**
     * The group whose children are the items; null when there is none.
     */
    protected ViewGroup itemParent() {
        return container;
    }

    /**
     * A negative position means the child has no item position now and is skipped.
     */
    protected int positionOf(int index, View child) {
        // Index order is position order, so the third child is position 2.
        return index;
    }

    protected VisibleAware visibleAwareOf(View child) {
        // A null result means the child is reported without that interface; subclasses extend
        // these lookups.
        return child instanceof VisibleAware ? (VisibleAware) child : null;
    }

    protected NestVisibleAware nestVisibleAwareOf(View child) {
        return child instanceof NestVisibleAware ? (NestVisibleAware) child : null;
    }

    @Override
    public boolean isEmpty() {
        ViewGroup parent = itemParent();
        // A missing item parent counts as empty, the same as a parent with no children.
        return parent == null || parent.getChildCount() == 0;
    }

    @Override
    public boolean detectEnable() {
        return ExposureGate.allowsExposure(this);
    }

    @Override
    public void foreachChildView(FindViewCallback callback) {
        ViewGroup parent = itemParent();
        if (parent == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Children with a negative position are skipped, so callbacks can see gaps in the
            // positions.
            int position = positionOf(i, child);
            if (position >= 0) {
                callback.onItemViewFound(child, position, visibleAwareOf(child), nestVisibleAwareOf(child));
            }
        }
    }

    @Override
    public Pair<View, VisibleAware> findChildViewByPosition(int position) {
        ViewGroup parent = itemParent();
        if (parent == null) return null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            VisibleAware visibleAware = visibleAwareOf(child);
            // Only children that have a VisibleAware can match, and the first one whose position
            // equals the argument wins. null means no such child is present now.
            if (visibleAware != null && positionOf(i, child) == position) {
                return Pair.create(child, visibleAware);
            }
        }
        return null;
    }
}
