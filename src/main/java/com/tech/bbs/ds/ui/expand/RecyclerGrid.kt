/*
 * Reads span counts and completely visible positions from the layout manager and turns them into
 * animation start offsets for items. getDelayOffset combines these values to pick one of two
 * offset formulas. A separate helper installs a staggered layout animation.
 */
package com.tech.bbs.ds.ui.expand

import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tech.bbs.ds.core.R

/**
 * Any layout manager other than the two grid kinds, including none, counts as one span.
 */
fun RecyclerView.getSpanCountOf(): Int = layoutManager.let {
    if(it is GridLayoutManager){
        it.spanCount
    }else if(it is StaggeredGridLayoutManager){
        it.spanCount
    }else{
        1
    }
}

fun RecyclerView.getFirstVisiblePosition(): Int = layoutManager.let {
    if(it is StaggeredGridLayoutManager) {
        // Each staggered span reports its own first position, and the smallest wins. A span with
        // nothing completely visible reports -1, which then wins.
        it.findFirstCompletelyVisibleItemPositions(null)[0]
            .let { _first ->
                var ret = _first
                (1 until getSpanCountOf()).forEach { index ->
                    it.findFirstCompletelyVisibleItemPositions(null)[index]
                        .let { _it -> if(_it < ret) ret = _it }
                }
                ret
            }
    }else{
        // GridLayoutManager extends LinearLayoutManager, so grids land here. Any other manager, or
        // none, throws.
        if(it is LinearLayoutManager)  it.findFirstCompletelyVisibleItemPosition()
        else throw IllegalArgumentException("Not supported this :"+it?.javaClass?.name)
    }
}

fun RecyclerView.getLastVisiblePosition(): Int = layoutManager.let {
    if(it is StaggeredGridLayoutManager) {
        // Mirrors the first-position search but keeps the largest per-span position.
        it.findLastCompletelyVisibleItemPositions(null)[0]
            .let { _first ->
                var ret = _first
                (1 until getSpanCountOf()).forEach { index ->
                    it.findLastCompletelyVisibleItemPositions(null)[index]
                        .let { _it -> if(_it > ret) ret = _it }
                }
                ret
            }
    }else{
        if(it is LinearLayoutManager)  it.findLastCompletelyVisibleItemPosition()
        else throw IllegalArgumentException("Not supported this :"+it?.javaClass?.name)
    }
}

/**
 * RecyclerView Position 값 중에 가장 앞의 값을 가져오고
 * RecyclerView Last Position 값 중에서 가장 큰값을 가져와서
 * 둘의 차이가 한 화면에 다 표시 될 수 있는 크기인가를 확인한다.
 * 한 화면에 모두 표시 할수 있는 경우 General Offset 을 사용한다.
 *
 * offset
 * return onDelayAni offset
 */
fun RecyclerView.getDelayOffset(lastAnimatedItemPosition :Int, offset :Int): Int {
    val first = getFirstVisiblePosition()
    val last = getLastVisiblePosition()
    val previous = lastAnimatedItemPosition - 1
    // nothing completely visible yet: measure from the previous item
    val start = if (first < 0 && lastAnimatedItemPosition >= 0) previous else first
    // Example with offset 100 and one span: first 3, last 8 and position 9 give previous 8, and 8
    // - 3 < 8, so the result is 100. First 0 and position 8 give 7 < 7, which is false, so the
    // result is 100 * 8 / 2 = 400. When first is 0, the first branch is never taken.
    return if (Math.max(previous, last) - start < previous) {
        //general offset
        offset + (lastAnimatedItemPosition % getSpanCountOf()) * offset
    } else {
        //Controlled By Div /
        offset * (lastAnimatedItemPosition) / 2
    }
}

fun RecyclerView.applyLayoutAnimation() {
    val context = this.context
    val controller = LayoutAnimationController(AnimationUtils.loadAnimation(context, R.anim.ds_recyclerview_item))
    controller.order = LayoutAnimationController.ORDER_NORMAL
    // The delay is a fraction of the animation's duration added between children, which start in
    // index order.
    controller.delay = 0.2f
    this.layoutAnimation = controller
}
