/*
 * Wraps a RecyclerView to look up visible positions and their views, and to run a callback once
 * scrolling has settled. The scroll listener sets mScrolled on any movement. When the list goes
 * idle after movement, it clears the flag and schedules the callback. The callback runs only if no
 * new scroll has set the flag again in the meantime. The listener is registered only when
 * setActionOnScrollEnd is called.
 */
package com.tech.bbs.eshop.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.utils.HandlerUtil

class RvUtil(private val recyclerView: RecyclerView) {


    /**
     * Falls back to 0 when the layout manager is null or is not a LinearLayoutManager.
     */
    fun getFirstCompletelyVisibleItemPosition(): Int = (manager as? LinearLayoutManager)
        ?.findFirstCompletelyVisibleItemPosition()
        ?: 0

    fun getFirstVisibleItemPosition(): Int = (manager as? LinearLayoutManager)
        ?.findFirstVisibleItemPosition()
        ?: 0

    private var mScrolled = false
    private val manager  = recyclerView.layoutManager

    fun setActionOnScrollEnd(action: () -> Unit) {
        actionOnScrollEnd = action
        recyclerView.addOnScrollListener(mScrollListener)
    }

    fun getFirstVisibleItemView() = getViewByPosition(getFirstVisibleItemPosition())

    /**
     * Uses the position after the first visible one. For example, a first visible position of 5
     * gives the view at 6, or null if that position is not laid out.
     */
    fun getSecondVisibleItemView()= getViewByPosition(getFirstVisibleItemPosition()+1)

    fun getViewByPosition(position: Int): View? = manager?.findViewByPosition(position)

    private var actionOnScrollEnd: (() -> Unit)? = null

    private val mScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            super.onScrollStateChanged(recyclerView, newState)
            // Idle alone is not enough: a settle with no dx or dy movement since the last run does
            // not fire the action.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {

                mScrolled = false
                runActionOnScrollEnd()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            if (dx != 0 || dy != 0) {

                mScrolled = true
            }
        }
    }

    fun runActionOnScrollEnd() {
        // The flag is checked again when HandlerUtil runs this block (delay 200). A scroll that
        // starts in between suppresses this run, and its own idle schedules another.
        HandlerUtil.postTaskDelay({
            if (!mScrolled)
                actionOnScrollEnd?.invoke()
        }, 200)
    }
}
