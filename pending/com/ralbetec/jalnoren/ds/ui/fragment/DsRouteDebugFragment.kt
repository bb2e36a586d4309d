package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsFragmentRouteDebugBinding
import com.ralbetec.jalnoren.ds.data.MenuItem
import com.ralbetec.jalnoren.ds.manager.RouteManager
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.ui.widget.FieldLayout
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * 路由调试
 */
class DsRouteDebugFragment : BaseFragment() {
    lateinit var binding: DsFragmentRouteDebugBinding
    /**
     * Starts empty; initMenu fills it with the three menu items.
     */
    var adapter = CommonAdapter(arrayListOf())
    var route: String = ""
    var path: String = ""
    var result: String = ""
    /**
     * Mirrors the children of fieldContainer in the same order, so rows must be added and removed
     * from both together.
     */
    var fieldLayouts: MutableList<FieldLayout> = arrayListOf()


    override fun initView() {
        binding.rvMenu.layoutManager = LinearLayoutManager(context)
        binding.rvMenu.adapter = adapter

        binding.resultText.movementMethod = ScrollingMovementMethod.getInstance()
        initMenu()
    }
    override fun setListeners() {
        // Splits the text at "?", strips the braces and splits on "&", so "?{id:1&n:x}" gives
        // ["id:1", "n:x"]. Returning false leaves the editor's default action handling in place.
        binding.urlEdit.setOnEditorActionListener { v, actionId, event ->
            val content = v.text.toString()
            val params = content.split("?")
            if (params.size >= 2) {
                val keys = params[1].replace("{", "").replace("}", "")
                    .split("&")
                // With the same count, rows are reused by position and each gets its whole "k:v"
                // segment through setContent, without splitting it into key and value.
                if (keys.size == fieldLayouts.size) {
                    // 数量相等，直接赋值
                    fieldLayouts.forEachIndexed { index, fieldLayout ->
                        fieldLayout.setContent(keys[index])
                    }
                } else {
                    // 数量变动 清空重新解析
                    fieldLayouts.clear()
                    binding.fieldContainer.removeAllViews()
                    // Segments that are empty or lack exactly one ":" are dropped, and addField
                    // rejects duplicate keys, so the row count can end up lower than the segment
                    // count.
                    keys.forEach {
                        if (it.isNotEmpty()) {
                            val param = it.split(":")
                            if (param.size == 2) {
                                val key = param[0].replace("\"", "")
                                val value = param[1].replace("\"", "")
                                addField(key, value)
                            }
                        }
                    }
                }
            } else {
                // Text with no "?" has no parameters, so every row is removed.
                fieldLayouts.clear()
                binding.fieldContainer.removeAllViews()
            }
            // Rewrites the URL field from route, path and the rows, which replaces any text that
            // was not parsed into rows.
            refreshView()
            false
        }

    }


    /**
     * Arguments that are missing leave the empty defaults in place.
     */
    override fun initData() {
        arguments?.let {
            route = it.getString(ROUTE_KEY, "")
            path = it.getString(PATH_KEY, "")
            result = it.getString(RESULT_KEY, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DsFragmentRouteDebugBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        binding.fieldContainer?.removeAllViews()
        fieldLayouts.clear()

        super.onDestroy()
    }

    private fun initMenu() {
        val menus = arrayListOf<MenuItem>()
        // Sends the URL text as it stands now and keeps the response in result. refreshView then
        // shows the response and rebuilds the URL from the rows.
        menus.add(object : MenuItem(R.drawable.ds_ic_baseline_send_24, "请求") {
            override fun onClick() {
                result = RouteManager.request(binding.urlEdit.text.toString())
                refreshView()
            }
        })
        // Adds a row with an empty value and clears the key input. An empty key only shows a
        // toast.
        menus.add(object : MenuItem(R.drawable.ds_ic_baseline_text_fields_24, "添加参数") {
            override fun onClick() {
                val key = binding.keyEdit.text.toString()
                if (key.isNotEmpty()) {
                    addField(key, "")
                    binding.keyEdit.setText("")
                    refreshView()
                } else {
                    ToastUtil.showToastShort("请输入参数key")
                }
            }
        })
        // The log is keyed by "route/path", without the query.
        menus.add(object : MenuItem(R.drawable.ds_ic_baseline_list_alt_24, "日志") {
            override fun onClick() {
                DsLogFragment.navigateToLog(binding.rvMenu, route + "/" + path)
            }
        })
        adapter.setData(menus)
    }

    override fun refreshView() {
        var value = ""
        fieldLayouts.forEach {
            if (value.isEmpty()) {
                value += "?{" + it.getContent()
            } else {
                value += "&" + it.getContent()
            }
        }
        if (value.isNotEmpty()) {
            value = "$value}"
        }
        binding.urlEdit.setText("jalnoren://$route/$path$value")
        binding.resultText.text = result
    }


    /**
     * A key already in a row shows a toast and nothing is added. The first callback refreshes the
     * URL when the row changes, and the second removes the row from both the list and the
     * container.
     */
    private fun addField(key: String, value: String) {
        fieldLayouts.forEach {
            if (it.getKey() == key) {
                ToastUtil.showToastShort("$key 参数已存在")
                return
            }
        }
        val fieldLayout = FieldLayout(context, key, value, {
            refreshView()
        }, {
            fieldLayouts.remove(it)
            binding.fieldContainer.removeView(it)
            refreshView()
        })
        binding.fieldContainer.addView(
            fieldLayout, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        fieldLayouts.add(fieldLayout)
    }


    companion object {
        val ROUTE_KEY = "route"
        val PATH_KEY = "path"
        val RESULT_KEY = "result"

        fun navigateFromUrl(view: View, url: String, result: String) {
            if (url.isNotEmpty()) {
                val params = url.split("?")
                val ps = params[0].replace("jalnoren://", "").split("/")
                if (ps.size >= 2) {
                    navigateTo(view, ps[0], ps[1], result)
                }
            }
        }

        /**
         * The three values go in under the keys that initData reads back.
         */
        fun navigateTo(view: View, route: String, path: String, result: String) {
            val bundle = Bundle()
            bundle.putString(ROUTE_KEY, route)
            bundle.putString(PATH_KEY, path)
            bundle.putString(RESULT_KEY, result)
            Navigation.findNavController(view).navigate(R.id.actionToRouteDebug, bundle)
        }
    }
}
