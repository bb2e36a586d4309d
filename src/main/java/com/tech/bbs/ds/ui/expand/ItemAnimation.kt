/*
 * Starts entry animations on RecyclerView items, reusing one Animation per item view from a shared
 * cache that is cleared when a lifecycle-owning context is destroyed. animateWithDelay animates
 * items past the position last stored in the RecyclerView's tag and stores the new position.
 * animateNewItem animates only items at or before that stored position.
 */
package com.tech.bbs.ds.ui.expand

import android.content.Context
import android.util.SparseArray
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.ui.adapter.BaseViewHolder

/**
 * Keyed by item view hash code rather than by animation resource, and shared by every caller in
 * the process.
 */
private val animationCache by lazy{ SparseArray<Animation>() }
private val cacheKey by lazy { animationCache.hashCode() }

private val destroyListener by lazy{
    { _ : LifecycleOwner, event : Lifecycle.Event ->
        if(event == Lifecycle.Event.ON_DESTROY) {
            animationCache.clear()
        }
        true
    } }

private val destroyObserver by lazy {
    LifecycleEventObserver { owner, event -> destroyListener(owner, event) }
}

fun RecyclerView.ViewHolder.getRecyclerView() : RecyclerView?{
    return this.itemView.getTag(R.id.ds_adapter_recyclerView) as? RecyclerView
}

private fun loadCachedAnimation(context: Context, @AnimRes anim: Int, key: Int): Animation {
    val cached = animationCache[key]
    // On a miss the destroy observer is added only when the context is a LifecycleOwner. On a hit
    // the anim argument is ignored, so the first resource loaded for a key is the one reused.
    if (cached == null) {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(destroyObserver)
        val animation = AnimationUtils.loadAnimation(context, anim) //load & cache
        animationCache.put(key, animation)
        return animation
    }
    return cached
}
fun RecyclerView.ViewHolder.startItemAnimation(animate :Boolean, @AnimRes anim: Int) {
    if (animate) {
        this.itemView.clearAnimation()
        // The +1 keeps this key apart from the one startDelayedAnimation uses for the same view,
        // so each path gets its own Animation instance.
        val key = this.itemView.hashCode() + 1
        val animation = loadCachedAnimation(this.itemView.context, anim, key)
        // A cached instance that is still running is not restarted; only a finished one starts
        // again.
        if(animation.hasEnded()) animation.start()
        this.itemView.animation = animation
    }
}

fun BaseViewHolder.animateNewItem(@AnimRes anim: Int = R.anim.ds_animation_scale) {
    // With no recorded position or no RecyclerView in the tag, nothing animates. Otherwise only
    // items at or before the recorded position animate.
    getRecyclerView()?.getTag(R.id.ds_last_delay_animation_position)?.let{
        startItemAnimation(adapterPosition <= (it as Int), anim)
    }?: run{
        startItemAnimation( false /*FIRST*/, anim)
    }
}

fun RecyclerView.ViewHolder.startDelayedAnimation(animate: Boolean,
                                         @AnimRes anim: Int,
                                         delay: Int,
                                         recyclerView: RecyclerView?) {
    if (animate) {
        this.itemView.clearAnimation()
        val setOffset = if(recyclerView != null) recyclerView.getDelayOffset(adapterPosition, delay) else null
        val key = this.itemView.hashCode()
        val animation = loadCachedAnimation(this.itemView.context, anim, key)
        animation.startOffset = setOffset?.toLong() ?: 0L
        if(animation.hasEnded()) animation.start()
        this.itemView.animation = animation
        recyclerView?.setTag(R.id.ds_last_delay_animation_position, adapterPosition)
    }
}

@Suppress("DANGEROUS_CHARACTERS")
fun BaseViewHolder.animateWithDelay(@AnimRes anim: Int = R.anim.ds_animation_from_right,
                      delay: Int =100){
    getRecyclerView()?.getTag(R.id.ds_last_delay_animation_position)?.let {
        // With 5 recorded, item 6 animates and item 3 does not. Before anything is recorded, the
        // first item bound animates and records its own position.
        startDelayedAnimation(adapterPosition > (it as Int), anim, delay, getRecyclerView())
    }?: run{ //첫 아이템
        startDelayedAnimation(true, anim, delay, getRecyclerView())
    }
}

/**
 * The reified cast throws when the tag is missing or holds another type, unless Adapter is
 * nullable.
 */
inline fun <reified Adapter> RecyclerView.ViewHolder.getAdapter(): Adapter
= this.itemView.getTag(R.id.ds_adapter) as Adapter
