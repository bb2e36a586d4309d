/*
 * Provides a debug screen for one route: it builds a URL from the route, the path and a row of
 * editable parameter fields, sends it through RouteManager and shows the returned text. The
 * fieldLayouts list and the children of llField are kept in the same order, and updateUrl rebuilds
 * the URL text from that list after every change. Typing into the URL box goes the other way and
 * rebuilds the fields from the query. The companion object packs route, path and result into the
 * arguments that initData reads back.
 */
package com.tech.bbs.ds.ui.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.tech.bbs.ds.base.BaseFragment
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsFragmentRouteDebugBinding
import com.tech.bbs.ds.data.Component
import com.tech.bbs.ds.manager.RouteManager
import com.tech.bbs.ds.ui.adapter.CommonAdapter
import com.tech.bbs.ds.ui.widget.FieldLayout
import com.tech.bbs.utils.ToastUtil

class DsRouteDebugFragment : BaseFragment() {
    lateinit var binding: DsFragmentRouteDebugBinding
    /**
     * Menu adapter; it starts empty and setupMenu fills it with three actions.
     */
    var adapter: CommonAdapter = CommonAdapter(arrayListOf())

    var route: String = ""
    var path: String = ""
    var result = ""

    /**
     * Holds the same views as llField, in the same order; the listener matches them by index and
     * updateUrl joins them in this order.
     */
    var fieldLayouts: MutableList<FieldLayout> = mutableListOf()

    override fun initView() {
        binding.rvMenu.layoutManager = LinearLayoutManager(context)
        binding.rvMenu.adapter = adapter

        binding.tvResult.movementMethod = ScrollingMovementMethod.getInstance()

        setupMenu()
    }

    override fun bindListeners() {
        // Rebuilds the parameter fields from the query part of the edited URL
        binding.etTitle.setOnEditorActionListener { v, _, _ ->
            val url = v.text.toString()
            // Only the part after the first "?" is used as the query; anything after a second "?"
            // is dropped.
            val paramArray = url.split("?")
            if (paramArray.size >= 2) {
                // For example, "{\"id\":\"1\"&\"n\":\"2\"}" becomes the pieces "\"id\":\"1\"" and
                // "\"n\":\"2\"".
                val params = paramArray[1].replace("{", "").replace("}", "").split("&")
                // When the piece count matches the current field count, each raw piece is copied
                // into the field at the same index, so existing views are reused.
                if (params.size == fieldLayouts.size){
                    fieldLayouts.forEachIndexed { index, view ->
                        view.content = params[index]
                    }
                }else{
                    fieldLayouts.clear()
                    binding.llField.removeAllViews()
                    params.forEach {
                        if (it.isNotEmpty()) {
                            val array = it.split(":")
                            // A piece with no colon, or with more than one, is skipped. For
                            // "\"id\":\"1\"", removing the quotes gives key id and value 1.
                            if (array.size == 2) {
                                addParam(array[0].replace("\"", ""), array[1].replace("\"", ""))
                            }
                        }
                    }
                }
            }else{
                fieldLayouts.clear()
                binding.llField.removeAllViews()
            }
            // The URL box is rewritten from the fields, which puts the typed text into the same
            // form that updateUrl writes.
            updateUrl()
            return@setOnEditorActionListener false
        }
    }

    private fun addParam(key: String, value: String) {
        // A duplicate key is refused with a toast, and nothing is added.
        fieldLayouts.forEach {
            if (it.key == key) {
                ToastUtil.showToastShort("$key 参数已存在")
                return
            }
        }
        // The first callback rebuilds the URL when the field changes. The second removes the field
        // from both the list and the container, so the two stay in step.
        val layout = FieldLayout(context, key, value, { updateUrl() }, {
            fieldLayouts.remove(it)
            binding.llField.removeView(it)
            updateUrl()
        })
        binding.llField.addView(layout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        fieldLayouts.add(layout)
    }

    private fun setupMenu() {
        val list = mutableListOf<Component>()
        list += object : Component(R.drawable.ds_ic_baseline_send_24, "请求") {
            override fun onBind() {
                // The request uses the URL text as it stands. updateUrl then rewrites that text
                // from the fields and shows the new result.
                result = RouteManager.openProtocol(binding.etTitle.text.toString())
                updateUrl()
            }
        }
        list += object : Component(R.drawable.ds_ic_baseline_text_fields_24, "添加参数") {
            override fun onBind() {
                val key = binding.etField.text.toString()
                if (key.isNotEmpty()) {
                    // An empty key is rejected before this point. addParam does not refresh the
                    // URL itself, so updateUrl is called after it.
                    addParam(key, "")
                    binding.etField.setText("")
                    updateUrl()
                } else {
                    ToastUtil.showToastShort("请输入参数key")
                }
            }
        }
        list += object : Component(R.drawable.ds_ic_baseline_list_alt_24, "日志") {
            override fun onBind() {
                // The log screen gets "route/path" with no query.
                DsLogFragment.navigateToLog(binding.rvMenu, "$route/$path")
            }
        }
        adapter.updateItems(list)
    }

    fun updateUrl() {
        var url = ""
        fieldLayouts.forEach {
            if (url.isEmpty()) {
                url += "?{${it.content}"
            } else url += "&${it.content}"
        }
        if (url.isNotEmpty()) url += "}"
        binding.etTitle.setText("jalnoren://$route/$path$url")

        binding.tvResult.text = result
    }

    override fun initData() {
        // Missing arguments leave the fields empty, and absent keys default to "".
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
        binding.llField?.removeAllViews()
        fieldLayouts.clear()
        super.onDestroy()
    }

    companion object {
        val ROUTE_KEY = "route"
        val PATH_KEY = "path"
        val RESULT_KEY = "result"

        fun navigateToRouteDebug(
            view: View,
            route: String,
            path: String,
            result: String
        ) {
            val bundle = Bundle()
            bundle.putString(ROUTE_KEY, route)
            bundle.putString(PATH_KEY, path)
            bundle.putString(RESULT_KEY, result)
            Navigation.findNavController(view)
                .navigate(R.id.actionToRouteDebug, bundle)
        }

        // Splits "jalnoren://route/path?..." into route and path before navigating
        fun openUrl(view: View, url: String, result: String) {
            if (url.isEmpty()) {
                return
            }
            val array = url.split("?")
            val routeParts = array[0].replace("jalnoren://", "").split("/")
            if (routeParts.size >= 2) {
                navigateToRouteDebug(view, routeParts[0], routeParts[1], result)
            }
        }
    }
}
