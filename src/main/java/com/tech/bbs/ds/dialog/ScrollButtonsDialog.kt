/*
 * Shows the entries of DebugInfoManager.pageList in a panel that slides in from the side when
 * shown and slides back out before the dialog closes. onCreate turns off the window animation, and
 * show and dismiss replace it with a 100 ms translation of layContent. dismiss hands the real
 * close to DismissAnimatorListener. A side menu of two Component entries jumps rvContent to its
 * first or last row, and tapping the outer layout closes the dialog.
 */
package com.tech.bbs.ds.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.baseservice.template.BaseDialog
import com.tech.bbs.ds.DebugInfoManager
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsDialogWindowsBinding
import com.tech.bbs.ds.data.Component
import com.tech.bbs.ds.ui.adapter.CommonAdapter

class ScrollButtonsDialog(
    context: Context
) : BaseDialog(context, R.style.DsDialogStyle) {

    /**
     * Initialized in onCreate, which Dialog.show runs on the first show; show and dismiss both
     * read it, so neither may run before the dialog is created.
     */
    private lateinit var binding: DsDialogWindowsBinding
    private var adapter: CommonAdapter? = null

    override fun show() {
        // super.show must come first because on the first show it triggers onCreate, which creates
        // binding and adapter.
        super.show()
        // Rebinds every row on each show, so the list reflects the page data present at that
        // moment.
        adapter?.notifyDataSetChanged()
        ObjectAnimator.ofFloat(
            binding.layContent, View.TRANSLATION_X, LegacyAutoLayout.scaleInt(1200), 0f
        ).setDuration(100).start()
    }

    override fun dismiss() {
        // Slide the content out first, then really dismiss when the animation ends
        ObjectAnimator.ofFloat(
            binding.layContent, View.TRANSLATION_X, 0f,
            LegacyAutoLayout.scaleInt(450)
        ).setDuration(100)
            .also {
                // The real close runs only when the animation ends, so the panel stays visible
                // while it slides scaleInt(450) to the right.
                it.addListener(DismissAnimatorListener { super.dismiss() })
            }.start()
    }

    private fun initView() {
        adapter = CommonAdapter(DebugInfoManager.pageList)
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = adapter

        binding.rvMenu.layoutManager = LinearLayoutManager(context)
        binding.rvMenu.adapter = CommonAdapter(
            arrayListOf(

                object :
                    Component(R.drawable.ds_ic_baseline_vertical_align_top_24, "顶部") {
                    override fun onBind() {
                        binding.rvContent.scrollToPosition(0)
                    }
                },
                object :
                    Component(R.drawable.ds_ic_baseline_vertical_align_bottom_24, "底部") {
                    override fun onBind() {
                        // 获取 RecyclerView Adapter 中的数据量
                        val itemCount = binding.rvContent.adapter!!.itemCount
                        // 将 RecyclerView 滚动到最后一页
                        binding.rvContent.scrollToPosition(itemCount - 1)
                    }
                }
            )
        )
    }

    private fun setupListeners() {
        binding.layout.setOnClickListener(::dismissOnClick)
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DsDialogWindowsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Zero clears the window's own animations, so only the ObjectAnimator slides in show and
        // dismiss are seen.
        window?.setWindowAnimations(0)

        initView()
        setupListeners()
    }

    private class DismissAnimatorListener(val onEnd: () -> Unit) :
        AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onEnd()
        }
    }

}
