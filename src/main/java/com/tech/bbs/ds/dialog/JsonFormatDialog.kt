/*
 * Shows an object as JSON in a dialog: the constructor's data is serialized with GsonUtils and
 * handed to rvItemJson, and a side menu of two Component entries scrolls that list to its first or
 * last position. onCreate inflates the binding before initView and setupListeners, since both read
 * it, and tapping the outer layout dismisses the dialog.
 */
package com.tech.bbs.ds.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tech.android.util.GsonUtils
import com.tech.bbs.baseservice.template.BaseDialog
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsDialogJsonFormatBinding
import com.tech.bbs.ds.data.Component
import com.tech.bbs.ds.ui.adapter.CommonAdapter

internal class JsonFormatDialog(
    context: Context, private val data: Any
) : BaseDialog(context, R.style.DsDialogStyle) {

    /**
     * Set only in onCreate, so any access before the dialog is created throws.
     */
    private lateinit var binding: DsDialogJsonFormatBinding

    private fun initView() {
        // The data is serialized once here, so later changes to the object do not appear until a
        // new dialog is built.
        binding.rvItemJson.bindJson(GsonUtils.toJson(data))

        binding.rvMenu.layoutManager = LinearLayoutManager(context)
        binding.rvMenu.adapter = CommonAdapter(
            arrayListOf(

                object :
                    Component(R.drawable.ds_ic_baseline_vertical_align_top_24, "顶部") {
                    override fun onBind() {
                        binding.rvItemJson.scrollToPosition(0)
                    }
                },
                object :
                    Component(R.drawable.ds_ic_baseline_vertical_align_bottom_24, "底部") {
                    override fun onBind() {
                        // 获取 RecyclerView Adapter 中的数据量
                        val itemCount = binding.rvItemJson.adapter!!.itemCount
                        // 将 RecyclerView 滚动到最后一页
                        binding.rvItemJson.scrollToPosition(itemCount - 1)
                    }
                }
            )
        )
    }

    private fun setupListeners() {
        binding.layout.setOnClickListener(::dismissOnClick)
        binding.relContent.setOnClickListener(::ignoreClick)
    }

    // Consumes clicks on the content so they do not dismiss the dialog
    private fun ignoreClick(v: View) {
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DsDialogJsonFormatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        setupListeners()
    }

}
