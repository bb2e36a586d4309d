/*
 * Shows a full-screen dialog that pairs a RecyclerView of announcement titles with an
 * AnnouncementContainer detail view. Selecting a row sends that item to the container. Tapping the
 * container's banner dispatches the item's redirect deep link, and a successful redirect dismisses
 * the dialog with true, while the close button dismisses it with false. onCreate sets up the
 * window, the content, the list and the listeners in that order, then dispatches every
 * "saveShopModuleList" redirect at once with its result ignored. With autoSelect, the first
 * force-display item is selected and ForceDisplayManager is told about this showing.
 */
package com.quanevan.plugin.announcement.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanevan.plugin.announcement.R
import com.quanevan.plugin.announcement.bean.AnnouncementItem
import com.quanevan.plugin.announcement.databinding.DialogAnnouncementBinding
import com.quanevan.plugin.announcement.helper.AnnouncementHelper
import com.quanevan.plugin.announcement.manager.ForceDisplayManager
import com.quanevan.plugin.announcement.ui.adapter.AnnouncementAdapter
import com.quanevan.plugin.announcement.ui.adapter.ItemTopBottomMarginDecoration
import com.quanevan.utils.UIUtil2
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.baseservice.manager.StartProcessManager
import com.tech.bbs.baseservice.template.BaseDialog

class AnnouncementDialog(
    context: Context,
    announcementList: List<AnnouncementItem>,
    private val autoSelect: Boolean,
    private val autoRedirect: Boolean,
    private val resultCallback: ((Boolean) -> Unit)? = null
) : BaseDialog(context) {
    private val items: List<AnnouncementItem> = announcementList
    /**
     * Lazy so setContentView and the setup methods all use one instance; the first access inflates
     * the layout without a parent.
     */
    val binding: DialogAnnouncementBinding by lazy {
        inflateBinding(context)
    }
    /**
     * Null until setupRecyclerView runs from onCreate.
     */
    var adapter: AnnouncementAdapter? = null

    private fun inflateBinding(context: Context): DialogAnnouncementBinding {
        val layoutInflater = LayoutInflater.from(context)
        return DialogAnnouncementBinding.inflate(layoutInflater)
    }

    /**
     * An empty redirect makes the tap do nothing; otherwise the dialog stays open until the
     * dispatch reports back through onRedirectResult.
     */
    private fun handleRedirectItem(data: AnnouncementItem) {
        if (data.redirect.isNotEmpty()) {
            AnnouncementHelper.dispatchDeepLink(data.redirect, autoRedirect, this::onRedirectResult)
        }
    }

    /**
     * A failed redirect leaves the dialog showing and invokes no result callback.
     */
    private fun onRedirectResult(success: Boolean) {
        if (success)
            dismissWithResult(true)
    }

    private fun onCloseClick(view: View) {
        dismissWithResult(false)
    }

    /**
     * The dialog is dismissed before resultCallback runs; true comes only from a successful
     * redirect, false from the close button.
     */
    fun dismissWithResult(result: Boolean) {
        dismiss()
        resultCallback?.invoke(result)
    }

    /**
     * Receives results of the background dispatches in triggerRedirects, so those results never
     * dismiss the dialog.
     */
    private fun ignoreResult(result: Boolean) {
    }

    private fun bindListeners() {
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.AnnouncementContainer.setClickListener { handleRedirectItem(it) }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        binding.rvAnnouncementList.layoutManager = layoutManager
        adapter = AnnouncementAdapter(items)
        binding.rvAnnouncementList.adapter = adapter
        // Registered before any setSelectedPosition call, so the initial selection also fills
        // AnnouncementContainer.
        adapter?.setOnItemSelectedListener(object : AnnouncementAdapter.OnItemSelectedListener {
            override fun onItemSelected(data: AnnouncementItem) {
                binding.AnnouncementContainer.setData(data)
            }
        })
        // With an empty list nothing is selected, and the container keeps its inflated, empty
        // state.
        if (items.isNotEmpty()) {
            if (autoSelect) {
                // The index is used both to highlight and scroll the row and to find the configID
                // whose force-display and daily counters are updated.
                val index = ForceDisplayManager.getFirstForceDisplayItemIndex(items)
                adapter?.setSelectedPosition(index)
                binding.rvAnnouncementList.scrollToPosition(index)
                val selectedItem = items[index]
                ForceDisplayManager.reduceForceDisplayTime(selectedItem.configID)
                ForceDisplayManager.increaseDailyTimes(selectedItem.configID)
            } else {
                // Selecting row 0 also marks its red point read through the adapter.
                adapter?.setSelectedPosition(0)
            }
        }
        // Adds a 35f margin, scaled to pixels, above and below each row.
        binding.rvAnnouncementList.addItemDecoration(
            ItemTopBottomMarginDecoration(
                LegacyAutoLayout.scaleToPx(35f),
                LegacyAutoLayout.scaleToPx(35f)
            )
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        StartProcessManager.getInstance().markStart(STARTUP_PROCESS_TASK_NAME)
        // Android requires requestWindowFeature to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Stretches the window to fill the screen and paints it with the black60 color behind the
        // content.
        window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            val color = UIUtil2.getColor(R.color.black60)
            window.setBackgroundDrawable(ColorDrawable(color))
        }
        setContentView(binding.root)
        // Taps outside the content do not close the dialog.
        setCanceledOnTouchOutside(false)
        setupRecyclerView()
        bindListeners()
        triggerRedirects()
    }

    /**
     * Runs without any tap: each item whose redirect contains "saveShopModuleList" is dispatched
     * once per onCreate, even if its row is never selected.
     */
    fun triggerRedirects() {
        for (item in items) {
            if (!TextUtils.isEmpty(item.redirect) && item.redirect.contains("saveShopModuleList")) {
                AnnouncementHelper.dispatchDeepLink(item.redirect, autoRedirect, this::ignoreResult)
            }
        }
    }

    companion object {
        private const val STARTUP_PROCESS_TASK_NAME = "Announcement"
    }
}
