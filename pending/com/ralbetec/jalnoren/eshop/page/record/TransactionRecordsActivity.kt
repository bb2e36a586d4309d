/*
 * Shows transaction records that arrive as a JSON string in the launching intent, grouped by map
 * key into a single list. onCreate sets the bound layout, wires the views and adapter in
 * initViews, then calls loadRecords. loadRecords checks connectivity, parses the extra into
 * groups, applies the PC skin if asked, and passes the groups to showRecords. These steps share
 * the loading view, the status layout and the adapter, and any exception leaves the page showing
 * the network error layout.
 */
package com.ralbetec.jalnoren.eshop.page.record

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.databinding.TransactionRecordsBinding
import com.ralbetec.jalnoren.eshop.page.record.adapter.RecordListAdapter
import com.ralbetec.jalnoren.eshop.page.record.bean.TransactionRecord
import com.ralbetec.jalnoren.eshop.page.record.bean.TransactionRecordGroup
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import com.taldavex.magina.autolayout.util.AutoLayoutUtil

// =============================================
// 类名: TransactionRecordsActivity
// 功能: 交易记录页
// =============================================
class TransactionRecordsActivity : BaseActivity() {

    lateinit var mAdapter: RecordListAdapter<TransactionRecordGroup>
    /**
     * Inflated on first access in onCreate, so every later use of binding works on the same view
     * tree that was set as content.
     */
    val binding by lazy { TransactionRecordsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        loadRecords()
    }

    /**
     * 初始化
     */
    fun initViews() {

        //设置间距
        AutoLayoutUtil.setPadding(binding.recyclerView, 0f, 40f, 0f, 40f)

        //设置UI
        if (ShopManager.INSTANCE.isInternationalApp()) {
            binding.titleBar.setBackgroundResource(R.drawable.eshop_shape_title)
        }

        //创建adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this@TransactionRecordsActivity)
        // This must be assigned before loadRecords runs, because showRecords calls setData on this
        // lateinit field.
        mAdapter = TransactionRecordsAdapter(R.layout.eshop_layout_transaction_records)
        binding.recyclerView.adapter = mAdapter

        //设置点击事件
        binding.statusLayout.setOnRetryListener { loadRecords() }
        binding.backButton.setOnClickListener { finish() }
    }

    /**
     * 加载数据
     */
    fun loadRecords() {
        //判断网络状态
        if (!NetUtil.isNetActive()) {
            // The intent data is never parsed while offline, even though it needs no network. The
            // retry listener set in initViews calls loadRecords again.
            ToastUtil.showToastShort(R.string.eshop_retry_net)
            binding.loadingView.hideLoading()
            binding.statusLayout.showNetError()
            return
        }

        //记录时间
        val startTimeMills = System.currentTimeMillis()

        //显示进度
        binding.loadingView.showLoading()

        //隐藏状态布局
        binding.statusLayout.hideLayout()

        try {
            //读取数据
            val json = intent.getStringExtra("json")
            val isFromPC = intent.getBooleanExtra("isFromPc", false)

            //解析出所有订单和记录
            val allRecords = mutableListOf<TransactionRecordGroup>()
            // A null or blank extra leaves the list empty, and showRecords then shows the empty
            // state. Otherwise the JSON must be an object that maps keys to arrays of records. For
            // example, {"A":[r1,r2],"B":[r3]} gives two groups: A with two records and B with one.
            if (!json.isNullOrBlank()) {
                val recordMap: MutableMap<String, List<TransactionRecord>> =
                    Gson().fromJson(json, object : TypeToken<MutableMap<String, MutableList<TransactionRecord>>>() {}.type)
                //填充到列表中
                recordMap.forEach {
                    allRecords.add(TransactionRecordGroup(it.key, it.value))
                }
            }

            //来自PC，换皮肤
            if (isFromPC) {
                // This runs before showRecords, so for an empty list its showContent is followed
                // by showEmpty.
                applyPcStyle()
            }

            //展示列表
            showRecords(allRecords, startTimeMills)
        } catch (e: Exception) {
            // Malformed or wrongly shaped JSON lands here and is shown as a network error, which
            // offers a retry.
            e.printStackTrace()
            binding.loadingView.hideLoading()
            binding.statusLayout.showNetError()
        }
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // Moves the back button right by the left cutout inset.
        binding.backButton.translationX = left.toFloat()
    }

    /**
     * 来自PC，换皮肤
     */
    fun applyPcStyle() {
        // Any exception here is ignored, so the title bar keeps its current style.
        try {
            binding.titleBar.setBackgroundColor(Color.parseColor("#27B1F1"))
            binding.statusLayout.showContent()
        } catch (e: Exception) {
        }
    }


    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    /**
     * 展示记录
     */
    fun showRecords(allRecords: MutableList<TransactionRecordGroup>, start: Long) {
        try {
            //填充数据
            if (allRecords.isEmpty()) {
                //显示暂无记录
                binding.statusLayout.showEmpty()
            } else {
                //填充数据
                mAdapter.setData(allRecords)
            }
            //获取延迟时间，确保loading至少显示800毫秒
            val delayTime = 800 - (System.currentTimeMillis() - start)
            // Keeps the spinner visible for at least 800 ms after loadRecords started. If parsing
            // took 300 ms, the hide runs 500 ms later; if more than 800 ms has passed, the delay
            // is zero or negative and the hide is posted without waiting.
            binding.loadingView.postDelayed({
                binding.loadingView.hideLoading()
            }, delayTime)
        } catch (e: Exception) {
            e.printStackTrace()
            binding.loadingView.hideLoading()
            binding.statusLayout.showNetError()
        }
    }
}
