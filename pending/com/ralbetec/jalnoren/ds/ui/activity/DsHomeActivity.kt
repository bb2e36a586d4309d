/*
 * Debug home screen. onCreate initializes DsManager, inflates the layout and fills a side menu
 * RecyclerView with action items. onStart then looks up the NavController that the navigating
 * items use. Items are built in a fixed order. The network and ad entries are added only when
 * DsConfig has domains or ad configs. DsConfig.extraActions is appended last, and the adapter
 * receives the whole list at once through updateItems.
 */
package com.ralbetec.jalnoren.ds.ui.activity

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.ds.DsConfig
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseActivity
import com.ralbetec.jalnoren.ds.base.widget.ActionItem
import com.ralbetec.jalnoren.ds.manager.DsManager
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

internal class DsHomeActivity : BaseActivity() {
    /**
     * Starts with an empty list; setupMenu replaces its contents with the built menu.
     */
    var adapter: CommonAdapter = CommonAdapter(mutableListOf())
    lateinit var navController: NavController

    /**
     * Runs from onCreate, before onStart has set navController. The field is only read inside the
     * click handlers, which fire later.
     */
    private fun setupMenu() {
        (findCachedView(R.id.rvMenu) as RecyclerView).setPadding(
            0,
            resources.getDimension(R.dimen.ds_drawer_padding_top).toInt(),
            0,
            resources.getDimension(R.dimen.ds_drawer_padding_bottom).toInt()
        )
        (findCachedView(R.id.rvMenu) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (findCachedView(R.id.rvMenu) as RecyclerView).adapter = adapter
        val actionItemList: MutableList<ActionItem> = mutableListOf()
        actionItemList.add(object : ActionItem("关闭页面") {
            override fun onClick() {
                finish()
            }
        })
        actionItemList.add(object : ActionItem("应用信息") {
            override fun onClick() {
                navController.navigate(R.id.actionAppInfo)
            }
        })
        actionItemList.add(object : ActionItem("应用配置") {
            override fun onClick() {
                navController.navigate(R.id.actionAppConfig)
            }
        })
        if (DsConfig.domainList.isNotEmpty()) {
            actionItemList.add(object : ActionItem("网络配置") {
                override fun onClick() {
                    navController.navigate(R.id.actionDomainController)
                }
            })
        }
        actionItemList.add(object : ActionItem("功能模块") {
            override fun onClick() {
                navController.navigate(R.id.actionModules)
            }
        })
        actionItemList.add(object : ActionItem("调试功能") {
            override fun onClick() {
                navController.navigate(R.id.actionWidgets)
            }
        })
        actionItemList.add(object : ActionItem("所有日志") {
            override fun onClick() {
                navController.navigate(R.id.actionLog)
            }
        })
        actionItemList.add(object : ActionItem("模拟路由") {
            override fun onClick() {
                navController.navigate(R.id.actionRoute)
            }
        })

        if (DsConfig.adConfigList.isNotEmpty()) {
            actionItemList.add(object : ActionItem("广告调试") {
                override fun onClick() {
                    navController.navigate(R.id.actionAd)
                }
            })
        }

        // Extra actions go after every built-in entry, so they follow the ad entry when it is
        // present.
        actionItemList.addAll(DsConfig.extraActions)
        adapter.updateItems(actionItemList)
    }

    override fun onStart() {
        super.onStart()
        // The menu's click lambdas read this lateinit field, so it must be set before any tap; a
        // read before onStart throws UninitializedPropertyAccessException.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DsManager.init(this, application)
       setContentView(R.layout.ds_activity_home)
        // Must follow setContentView, because setupMenu looks up rvMenu in the inflated layout.
        // Before that, findCachedView returns null and the cast to RecyclerView throws.
        setupMenu()
    }
}
