/*
 * Shows stored log records in a scrolling list, with a horizontal row of selectable labels and a
 * side menu that filters, highlights, scrolls and clears them. Adding or toggling a label re-sorts
 * the label list from DebugInfoManager.getLabelItems() and then calls reloadLogs. reloadLogs
 * builds a LIKE query from the selected labels on an IO coroutine and hands the rows to logAdapter
 * on the main thread. Labels come from the search box, from the "tag" argument that navigateToLog
 * puts in the bundle, or from TagManager callbacks while the fragment is resumed. filterEnabled
 * and the label flags are read when the query is built, so they must change before reloadLogs
 * runs.
 */
package com.tech.bbs.ds.ui.fragment

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.sqlite.db.SimpleSQLiteQuery
import com.tech.bbs.baseservice.BBAppHelper
import com.tech.bbs.ds.DebugInfoManager
import com.tech.bbs.ds.base.BaseAdapter
import com.tech.bbs.ds.base.BaseFragment
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsFragmentLogBinding
import com.tech.bbs.ds.data.Component
import com.tech.bbs.ds.data.ToggleComponent
import com.tech.bbs.ds.database.DatabaseHolder
import com.tech.bbs.ds.manager.ExpandState
import com.tech.bbs.ds.ui.adapter.CommonAdapter
import com.tech.bbs.ds.ui.adapter.LabelAdapter
import com.tech.bbs.ds.ui.adapter.TagManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DsLogFragment : BaseFragment() {

    /**
     * Assigned in initView. Both reload paths call scrollToPosition on it, so they rely on
     * initView having run first.
     */
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager

    lateinit var binding: DsFragmentLogBinding

    /**
     * Starts empty and is filled only through updateItems with rows returned by the log DAO.
     */
    var logAdapter = CommonAdapter(ArrayList())

    var menuAdapter = CommonAdapter(ArrayList())

    /**
     * Built from the label list that addTag and sortLabels change. reloadLogs reads the selection
     * back through its list property.
     */
    var tagAdapter: LabelAdapter = LabelAdapter(DebugInfoManager.getLabelItems())

    /**
     * Added to TagManager.listeners in onResume and removed in onPause, so tags arrive through it
     * only while the fragment is resumed.
     */
    var listener: BaseAdapter.ItemDataClickListener<String?> =
        object : BaseAdapter.ItemDataClickListener<String?> {
            override fun onItemDataClick(tag: String?, absoluteAdapterPosition: Int) {
                addTag(tag)
            }
        }
    /**
     * When false, reloadLogs ignores every label and loads the whole log table.
     */
    var filterEnabled = true

    private fun addTag(tag: String?) {
        // Null or empty input changes nothing and triggers no reload.
        if (tag.isNullOrEmpty()) {
            return
        }
        val labelItems = DebugInfoManager.getLabelItems()
        // Names are compared with case-sensitive String.equals. A match only sets isSelected and
        // never clears it, so searching the same tag twice adds no second entry. The return exits
        // addTag itself, not just the lambda.
        labelItems.forEach { labelData ->
            if (labelData.name.equals(tag)) {
                labelData.isSelected = true
                sortLabels()
                tagAdapter.notifyDataSetChanged()
                reloadLogs()
                return
            }
        }
        // No label matched, so a new LabelData is appended and the adapter receives the whole list
        // through updateLabels, not just a change notification.
        labelItems.add(LabelAdapter.LabelData(tag, true, false))
        sortLabels()
        tagAdapter.updateLabels(labelItems)
        reloadLogs()
    }

    // Order: checked type labels, checked tag labels, unchecked type labels, unchecked tag labels.
    fun sortLabels() {
        // Uses one pass into four buckets, so labels keep their relative order inside each group.
        // The list is then rewritten in place by clearing and re-adding rather than replaced.
        val selectedTypeLabels = ArrayList<LabelAdapter.LabelData>()
        val unSelectedTypeLabels = ArrayList<LabelAdapter.LabelData>()

        val selectedTagLabels = ArrayList<LabelAdapter.LabelData>()
        val unSelectedTagLabels = ArrayList<LabelAdapter.LabelData>()
        val labelItems = DebugInfoManager.getLabelItems()
        labelItems.forEach {
            if (it.isTypeLabel) {
                if (it.isSelected) {
                    selectedTypeLabels.add(it)
                } else {
                    unSelectedTypeLabels.add(it)
                }
            } else {
                if (it.isSelected) {
                    selectedTagLabels.add(it)
                } else {
                    unSelectedTagLabels.add(it)
                }
            }
        }
        labelItems.clear()
        labelItems.addAll(selectedTypeLabels)
        labelItems.addAll(selectedTagLabels)
        labelItems.addAll(unSelectedTypeLabels)
        labelItems.addAll(unSelectedTagLabels)
    }

    override fun bindListeners() {
        // Runs after the label adapter reports a change. It re-sorts so checked labels move to the
        // front, then requeries.
        tagAdapter.listener = {
            sortLabels()
            reloadLogs()
        }
        binding.ibSearch.setOnClickListener {
            // The exact float comparisons act as two states. 0 means the panel is at rest, -x
            // means it is shifted left by the button's x. While an animation is between these
            // values, neither branch matches and the click does nothing.
            if (binding.rlSearch.translationX == 0f) {
                ObjectAnimator.ofFloat(
                    binding.rlSearch,
                    "translationX",
                    binding.rlSearch.translationX, -it.x,
                ).apply {
                    duration = 300
                }.start()
                // The typed text is applied as a tag while the panel slides away. Empty text is
                // dropped by addTag.
                addTag(binding.etSearch.text.toString())
            } else if (binding.rlSearch.translationX == -it.x) {
                ObjectAnimator.ofFloat(
                    binding.rlSearch,
                    "translationX",
                    binding.rlSearch.translationX,
                    0f,
                ).apply {
                    duration = 300
                }.start()
            }
        }
    }

    override fun applyArguments() {
        // Holds the key written by navigateToLog, missing when the fragment was opened without it.
        val tag = arguments?.getString(TAG_KEY, "")
        if (tag.isNullOrEmpty().not()) {
            addTag(tag)
        } else if (logAdapter.itemCount == 0) {
            reloadLogs()
        }
    }

    override fun initView() {
        binding.ibSearch.drawable.setTint(Color.WHITE)
        // Deferred with post until layout has run, because ibSearch.x is not measured before then.
        // This sets the same -x offset the search button checks for.
        binding.rlSearch.post {
            binding.rlSearch.translationX = -binding.ibSearch.x
        }
        // One vertical span, so the staggered manager lays rows out as a single column.
        staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        var padding = resources.getDimension(R.dimen.ds_card_padding_top).toInt()
        binding.rvContent.setPadding(0, padding, 0, resources.getDimension(R.dimen.ds_card_padding_bottom).toInt())
        binding.rvContent.layoutManager = staggeredGridLayoutManager
        binding.rvContent.adapter = logAdapter
        binding.rvMenu.layoutManager = LinearLayoutManager(context)
        binding.rvMenu.adapter = menuAdapter
        binding.rvLabel.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvLabel.adapter = tagAdapter
        buildMenuItems()
    }

    private fun buildMenuItems() {
        val menuItems = ArrayList<Component>()
        menuItems.add(
            object :
                ToggleComponent(R.drawable.ds_ic_baseline_filter_list_24, "过滤", filterEnabled) {
                // Reloads at once, so turning the filter off shows every row and turning it on
                // reapplies the selected labels.
                override fun applyEnabled(enabled: Boolean) {
                    filterEnabled = enabled
                    // filterEnabled is stored first, because reloadLogs reads it.
                    reloadLogs()
                }
            },
        )
        menuItems.add(
            object :
                ToggleComponent(
                    R.drawable.ds_ic_baseline_remove_red_eye_24,
                    "标红",
                    ExpandState.instance.isExpanded,
                ) {
                override fun applyEnabled(enabled: Boolean) {
                    // ExpandState.instance is a shared singleton. notifyDataSetChanged rebinds
                    // every row after the flag changes.
                    ExpandState.instance.isExpanded = enabled
                    logAdapter.notifyDataSetChanged()
                }
            },
        )
        menuItems.add(
            object : Component(R.drawable.ds_ic_baseline_vertical_align_top_24, "顶部") {
                override fun onBind() {
                    binding.rvContent.scrollToPosition(0)
                }
            },
        )

        menuItems.add(
            object : Component(R.drawable.ds_ic_baseline_vertical_align_bottom_24, "底部") {
                override fun onBind() {
                    // Scrolls to the last index of whatever the adapter holds at that moment.
                    binding.rvContent.scrollToPosition(logAdapter.itemCount - 1)
                }
            },
        )
        menuItems.add(
            object : Component(R.drawable.ds_ic_baseline_delete_sweep_24, "清空日志") {
                override fun onBind() {
                    // Deletes on the IO dispatcher, then calls reloadLogs, which starts its own IO
                    // coroutine to query the now empty table.
                    GlobalScope.launch(Dispatchers.IO) {
                        DatabaseHolder.database.logDao().deleteAll()
                        reloadLogs()
                    }
                }
            },
        )

        menuItems.add(
            object : Component(R.drawable.ds_ic_baseline_delete_sweep_24, "这次启动") {
                override fun onBind() {
                    // Shows only the logs written since this launch started; nothing is deleted.
                    GlobalScope.launch(Dispatchers.IO) {
                        val startTime = BBAppHelper.getAppStartInfo().appStartTime
                        // Filters only on time against the app start time from BBAppHelper,
                        // ignoring filterEnabled and every label.
                        val logs = DatabaseHolder.database.logDao().queryRaw(SimpleSQLiteQuery(" SELECT * FROM log WHERE time >= ? ", arrayOf(startTime)))
                        GlobalScope.launch(Dispatchers.Main) {
                            logAdapter.updateItems(logs)
                            staggeredGridLayoutManager.scrollToPosition(logAdapter.itemCount - 1)
                        }
                    }
                }
            },
        )
        menuAdapter.updateItems(menuItems)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DsFragmentLogBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        TagManager.listeners.remove(listener)
    }

    override fun onResume() {
        super.onResume()
        TagManager.listeners.add(listener)
    }

    companion object Navigator {

        /**
         * Public read-only view of the private key, so callers outside can build bundles that
         * applyArguments reads.
         */
        val tagKey get() = TAG_KEY

        private val TAG_KEY: String = "tag"

        fun navigateToLog(
            view: View,
            tag: String,
        ) {
            val bundle = Bundle()
            bundle.putString(tagKey, tag)
            // Opens the log screen through the actionToLog navigation action. applyArguments on
            // the new instance then selects or adds the tag.
            Navigation.findNavController(view).navigate(R.id.actionToLog, bundle)
        }
    }

    fun reloadLogs() {
        GlobalScope.launch(Dispatchers.IO) {
            // Example: with the filter on, a selected type label "E" and a selected tag label
            // "net" build " SELECT * FROM log  WHERE type like ? or type like ? or tag like ? or
            // subTags like ? or msgs like ?". The arguments are "%E%" followed by "%net%" four
            // times.
            var sql = StringBuilder(" SELECT * FROM log ")
            val args = ArrayList<Any?>()
            if (filterEnabled) {
                // With no selected label, no WHERE is appended and the whole table is returned.
                var isFirst = true
                tagAdapter.list.forEach { labelData ->
                    if (labelData.isSelected) {
                        if (isFirst) {
                            sql.append(" WHERE ")
                            isFirst = false
                        } else {
                            sql.append(" or ")
                        }
                        val pattern = "%" + labelData.name + "%"
                        if (labelData.isTypeLabel) {
                            sql.append("type like ?")
                            args.add(pattern)
                        } else {
                            sql.append(
                                "type like ? or"
                                        + " tag like ? or"
                                        + " subTags like ? or msgs like ?",
                            )
                            // A tag label matches in four columns, so its pattern is bound four
                            // times, once for each placeholder.
                            repeat(4) { args.add(pattern) }
                        }
                    }
                }
            }
            val logs = DatabaseHolder.database.logDao().queryRaw(SimpleSQLiteQuery(sql.toString(), args.toTypedArray()))
            // Adapter and scroll updates are posted to the main thread, then the list jumps to the
            // newest row at the end.
            GlobalScope.launch(Dispatchers.Main) {
                logAdapter.updateItems(logs)
                staggeredGridLayoutManager.scrollToPosition(logAdapter.itemCount - 1)
            }
        }
    }


}
