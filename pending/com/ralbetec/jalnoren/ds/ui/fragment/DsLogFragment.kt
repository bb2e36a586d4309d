/*
 * Shows stored log rows in a vertical list and narrows them by a row of checkable labels, a
 * slide-out search box and a side menu of toggles and actions. The labels live in the shared
 * LabelRepository.labels list; selectLabel, the label-change listener and the search box all check
 * or add a label, then sortLabels reorders the list and queryLogs rebuilds the SQL from the
 * checked labels. queryLogs reads the database on Dispatchers.IO and hands the rows to logAdapter
 * on Dispatchers.Main, then scrolls to the last row. The filterEnabled flag decides whether the
 * checked labels are applied at all.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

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
import com.ralbetec.jalnoren.baseservice.bean.AppStartInfo
import com.ralbetec.jalnoren.ds.LabelRepository
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsFragmentLogBinding
import com.ralbetec.jalnoren.ds.data.MenuItem
import com.ralbetec.jalnoren.ds.data.ToggleMenuItem
import com.ralbetec.jalnoren.ds.database.AppDatabase
import com.ralbetec.jalnoren.ds.manager.LogSettings
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.ui.adapter.LabelAdapter
import com.ralbetec.jalnoren.ds.ui.adapter.TagManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DsLogFragment : BaseFragment() {
    lateinit var binding: DsFragmentLogBinding
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager
    /**
     * Holds the log rows returned by queryLogs or the "这次启动" menu action; it starts empty until
     * the first query completes.
     */
    var logAdapter = CommonAdapter(ArrayList())
    var filterAdapter = CommonAdapter(ArrayList())
    /**
     * Built on LabelRepository.labels, the same shared list that selectLabel and sortLabels
     * modify.
     */
    var labelAdapter = LabelAdapter(LabelRepository.labels)
    /**
     * Lets a label string from outside this fragment check or add that label through selectLabel.
     */
    var listener = BaseAdapter.OnItemClickListener<String> { t, _ ->
        selectLabel(t)
    }

    companion object {
        private const val TAG_KEY = "tag"

        /**
         * 标签
         */
        fun getTagKey(): String {
            return TAG_KEY
        }

        /**
         * 跳转到日志页面
         */
        fun navigateToLog(view: View, tag: String) {
            // The tag is passed under TAG_KEY so applyArguments can read it back and select it as
            // a label.
            val args = Bundle()
            args.putString(DsLogFragment.getTagKey(), tag)
            Navigation.findNavController(view)
                .navigate(R.id.actionToLog, args)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DsFragmentLogBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        binding.ivSearch.drawable.setTint(Color.WHITE)
        // Deferred with post so ivSearch.x has its laid-out value; the panel then starts at
        // -ivSearch.x, the closed position that onToggleClick checks for.
        binding.llSearch.post {
            hideFilterPanel()
        }
        // A single-span staggered grid behaves as a plain vertical list.
        staggeredGridLayoutManager = StaggeredGridLayoutManager(
            1,
            StaggeredGridLayoutManager.VERTICAL
        )
        binding.rvLog.setPadding(
            0,
            resources.getDimension(R.dimen.ds_card_padding_top).toInt(),
            0,
            resources.getDimension(R.dimen.ds_card_padding_bottom).toInt()
        )
        binding.rvLog.layoutManager = staggeredGridLayoutManager
        binding.rvLog.adapter = logAdapter

        binding.rvMenu.layoutManager = LinearLayoutManager(context)
        binding.rvMenu.adapter = filterAdapter

        binding.rvLabel.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvLabel.adapter = labelAdapter
        setupFilterMenu()
    }

    override fun bindListeners() {
        // Any check change on a label reorders the labels so checked ones come first and runs the
        // query again with the new filter.
        labelAdapter.setOnLabelChangeListener {
            sortLabels()
            queryLogs()
        }
        binding.ivSearch.setOnClickListener {
            onToggleClick(it)
        }
    }

    override fun applyArguments() {
        // A missing tag argument falls back to "", which counts as empty. Without a tag, the query
        // runs only when the list is empty, so a list that is already loaded is not fetched again.
        val args = arguments?.getString(DsLogFragment.getTagKey(), "")
        if (!args.isNullOrEmpty()) {
            selectLabel(args)
        } else {
            if (logAdapter.itemCount == 0) {
                queryLogs()
            }
        }
    }

    /**
     * Blank input is ignored. A label whose name matches exactly is checked in place. Otherwise a
     * new Label is added, and updateLabels is used instead of notifyDataSetChanged because the
     * list has grown. Other checked labels stay checked, so the filter accumulates.
     */
    private fun selectLabel(label: String?) {
        if (label.isNullOrEmpty()) {
            return
        }
        val labels = LabelRepository.labels
        for (item in labels) {
            if (item.name.equals(label)) {
                item.isChecked = true
                sortLabels()
                labelAdapter.notifyDataSetChanged()
                queryLogs()
                return
            }
        }
        labels.add(
            LabelAdapter.Label(
                label, true, false
            )
        )
        sortLabels()
        labelAdapter.updateLabels(labels)
        queryLogs()
    }

    /**
     * 过滤开关
     */
    var filterEnabled = true

    /**
     * The panel has two rest positions: 0 means open and -ivSearch.x means closed. Closing it also
     * applies the typed text as a label, and an empty text adds nothing. While the 300 ms
     * animation is running, neither position matches, so clicks do nothing. For example, with
     * ivSearch.x = 600 the panel slides from 0 to -600.
     */
    private fun onToggleClick(view: View) {
        if (binding.llSearch.translationX == 0f) {
            ObjectAnimator.ofFloat(
                binding.llSearch,
                "translationX",
                binding.llSearch.translationX,
                -binding.ivSearch.x
            ).setDuration(300).start()
            selectLabel("${binding.etSearch.text}")
        } else if (binding.llSearch.translationX == -binding.ivSearch.x) {
            ObjectAnimator.ofFloat(
                binding.llSearch,
                "translationX",
                binding.llSearch.translationX,
                0f
            ).setDuration(300).start()
        }
    }

    /**
     * Builds six entries. The two toggles start from filterEnabled and
     * LogSettings.highlightEnabled, and the remaining entries are one-shot actions.
     */
    private fun setupFilterMenu() {
        filterAdapter.setData(mutableListOf<Any>().apply {
            add(object : ToggleMenuItem(
                R.drawable.ds_ic_baseline_filter_list_24,
                "过滤",
                filterEnabled
            ) {
                override fun onCheckedChange(isCheck: Boolean) {
                    // The flag must be stored before queryLogs runs, because queryLogs reads
                    // it.
                    filterEnabled = isCheck
                    queryLogs()
                }
            })
            add(object : ToggleMenuItem(
                R.drawable.ds_ic_baseline_remove_red_eye_24,
                "标红",
                LogSettings.highlightEnabled
            ) {
                override fun onCheckedChange(isCheck: Boolean) {
                    LogSettings.highlightEnabled = isCheck
                    // Highlighting only changes how rows are drawn, so the visible rows are
                    // rebound without a new query.
                    logAdapter.notifyDataSetChanged()
                }
            })
            add(object : MenuItem(
                R.drawable.ds_ic_baseline_vertical_align_top_24,
                "顶部"
            ) {
                override fun onClick() {
                    binding.rvLog.scrollToPosition(0)
                }
            })
            add(object : MenuItem(
                R.drawable.ds_ic_baseline_vertical_align_bottom_24,
                "底部"
            ) {
                override fun onClick() {
                    binding.rvLog.scrollToPosition(logAdapter.itemCount - 1)
                }
            })
            add(object : MenuItem(
                R.drawable.ds_ic_baseline_delete_sweep_24,
                "清空日志"
            ) {
                override fun onClick() {
                    // Deletes every row on the IO thread. The follow-up queryLogs then shows the
                    // empty result.
                    GlobalScope.launch(Dispatchers.IO) {
                        AppDatabase.database.logDao().deleteAll()
                        queryLogs()
                    }
                }
            })
            add(object : MenuItem(
                R.drawable.ds_ic_baseline_delete_sweep_24,
                "这次启动"
            ) {
                override fun onClick() {
                    // Shows only the logs written since this launch started; nothing is deleted.
                    GlobalScope.launch(Dispatchers.IO) {
                        // The launch time is passed as a bound argument and compared with each
                        // row's time column.
                        val startTime = AppStartInfo.getAppStartInfo().appStartTime
                        val logs = AppDatabase.database.logDao()
                            .query(SimpleSQLiteQuery(" SELECT * FROM log WHERE time >= ? ", arrayOf(startTime)))
                        // Adapter and scroll calls have to run on the main thread, so the result
                        // is handed back to Dispatchers.Main.
                        GlobalScope.launch(Dispatchers.Main) {
                            logAdapter.setData(logs)
                            staggeredGridLayoutManager.scrollToPosition(logAdapter.itemCount - 1)
                        }
                    }
                }
            })
        })
    }

    /**
     * Moves the panel to the closed position without animation, for the initial state.
     */
    private fun hideFilterPanel() {
        binding.llSearch.translationX = -binding.ivSearch.x
    }

    override fun onPause() {
        // Together with onResume, this keeps the listener registered only while the fragment is
        // resumed.
        super.onPause()
        // 从TagManager中移除当前侦听器
        TagManager.listeners.remove(listener)
    }

    override fun onResume() {
        super.onResume()
        // 将当前侦听器添加到TagManager中
        TagManager.listeners.add(listener)
    }

    /**
     * Reorders the shared list in place into four groups: checked type labels, checked other
     * labels, unchecked type labels and unchecked other labels, with each group keeping its
     * previous order. For example, [A type unchecked, B other checked, C type checked] becomes [C,
     * B, A]. Callers refresh labelAdapter themselves after sorting.
     */
    fun sortLabels() {
        val order1 = arrayListOf<LabelAdapter.Label>()
        val order2 = arrayListOf<LabelAdapter.Label>()
        val order3 = arrayListOf<LabelAdapter.Label>()
        val order4 = arrayListOf<LabelAdapter.Label>()
        val labels = LabelRepository.labels
        val iterator = labels.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isType) {
                if (item.isChecked) {
                    order1.add(item)
                } else {
                    order2.add(item)
                }
            } else {
                if (item.isChecked) {
                    order3.add(item)
                } else {
                    order4.add(item)
                }
            }
        }
        labels.clear()
        labels.addAll(order1)
        labels.addAll(order3)
        labels.addAll(order2)
        labels.addAll(order4)
    }

    /**
     * Joins every checked label with "or". A type label matches only the type column, while any
     * other label matches type, tag, subTags or msgs. For checked type "E" and other label "net",
     * the query is WHERE type like ? or type like ? or tag like ? or subTags like ? or msgs like
     * ?, with the arguments %E% followed by %net% four times. When no label is checked, there is
     * no WHERE clause.
     */
    fun queryLogs() {
        GlobalScope.launch(Dispatchers.IO) {
            val sb = StringBuilder(" SELECT * FROM log ")
            // 标签以绑定参数传入，不直接拼接进SQL
            val bindArgs = ArrayList<Any>()
            if (filterEnabled) {
                var appended = false
                labelAdapter.labels.forEachIndexed { _, item ->
                    if (item.isChecked) {
                        if (!appended) {
                            appended = true
                            sb.append(" WHERE ")
                        } else {
                            sb.append(" or ")
                        }
                        if (item.isType) {
                            sb.append("type like ?")
                            bindArgs.add("%${item.name}%")
                        } else {
                            sb.append("type like ? or tag like ? or subTags like ? or msgs like ?")
                            // The argument count has to match the four placeholders appended just
                            // above.
                            repeat(4) { bindArgs.add("%${item.name}%") }
                        }
                    }
                }
            }
            val queryLogs =
                AppDatabase.database.logDao()
                    .query(SimpleSQLiteQuery(sb.toString(), bindArgs.toTypedArray()))
            GlobalScope.launch(Dispatchers.Main) {
                logAdapter.setData(queryLogs)
                // Scrolls to the last row after every query.
                staggeredGridLayoutManager.scrollToPosition(logAdapter.itemCount - 1)
            }
        }
    }
}
