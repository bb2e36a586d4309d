/*
 * Hosts the debug home screen: a RecyclerView menu of Command items next to a navigation host.
 * onCreate adapts display metrics, inflates the layout and fills the menu through CommonAdapter.
 * onStart then looks up the NavController. Each command either closes the activity or navigates by
 * action id, so taps rely on onStart having already run.
 */
package com.tech.bbs.ds.ui.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.tech.bbs.ds.DebugInfoManager
import com.tech.bbs.ds.base.BaseActivity
import com.tech.bbs.ds.base.widget.Command
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsActivityHomeBinding
import com.tech.bbs.ds.manager.DisplayHelper
import com.tech.bbs.ds.ui.adapter.CommonAdapter

class DsHomeActivity : BaseActivity() {

    private lateinit var binding: DsActivityHomeBinding
    /**
     * Set in onStart rather than onCreate, and read only inside the commands' execute bodies.
     */
    private lateinit var navController: NavController
    private val adapter = CommonAdapter(mutableListOf())

    override fun onStart() {
        super.onStart()
        // The lookup runs after onCreate has set the content view that it searches for
        // R.id.nav_host_fragment.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    private fun setupMenu() {
        // Top and bottom padding come from dimension resources and are truncated to whole pixels
        // by toInt, while left and right padding stay zero.
        binding.rvMenu.setPadding(0,resources.getDimension(R.dimen.ds_card_margin_top_half).toInt(),0,resources.getDimension(R.dimen.ds_card_margin_bottom_half).toInt())
        binding.rvMenu.layoutManager = LinearLayoutManager(this)
        binding.rvMenu.adapter = adapter
        // Menu order follows the order of the add calls, and each entry's execute runs the action
        // for its label.
        val commands = mutableListOf<Command>().apply {
            add(object : Command("关闭页面") {
                override fun execute() {
                    finish()
                }
            })
            add(object : Command("应用信息") {
                override fun execute() {
                    navController.navigate(R.id.actionAppInfo)
                }
            })
            add(object : Command("应用配置") {
                override fun execute() {
                    navController.navigate(R.id.actionAppConfig)
                }
            })
            // The network configuration entry is added only when DebugInfoManager.secondaryItems
            // has entries.
            if (DebugInfoManager.secondaryItems.isNotEmpty()) {
                add(object : Command("网络配置") {
                    override fun execute() {
                        navController.navigate(R.id.actionDomainController)
                    }
                })
            }
            add(object : Command("功能模块") {
                override fun execute() {
                    navController.navigate(R.id.actionModules)
                }
            })
            add(object : Command("调试功能") {
                override fun execute() {
                    navController.navigate(R.id.actionWidgets)
                }
            })
            add(object : Command("所有日志") {
                override fun execute() {
                    navController.navigate(R.id.actionLog)
                }
            })
            add(object : Command("模拟路由") {
                override fun execute() {
                    navController.navigate(R.id.actionRoute)
                }
            })
            // The ad debugging entry likewise depends on DebugInfoManager.moduleItems being
            // non-empty, and this is checked once, when the menu is built.
            if (DebugInfoManager.moduleItems.isNotEmpty()) {
                add(object : Command("广告调试") {
                    override fun execute() {
                        navController.navigate(R.id.actionAd)
                    }
                })
            }
        }
        adapter.updateItems(commands)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DisplayHelper.adaptDisplayMetrics(this, application)
        binding = DsActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding must be assigned and the content view set before setupMenu, which reads
        // binding.rvMenu.
        setupMenu()
    }
}
