/*
 * Shows transaction records that the caller passes in the launching intent as a JSON object
 * mapping each name to a list of goods ids. onCreate inflates the binding, then initViews sets up
 * the list, retry and close handlers, and only then does loadRecords run. loadRecords first
 * requires an active network, then parses the extra, optionally applies the PC colour scheme and
 * hands the rows to showRecords. The loading layer stays up for at least 800 ms, and any failure
 * shows the network error view, whose retry repeats the whole load.
 */
package com.tech.bbs.eshop.page.record

import android.graphics.Color
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.taldavex.magina.autolayout.widget.AutoLinearLayout
import com.taldavex.magina.autolayout.widget.AutoTextView
import com.tech.bbs.autolayout.widget.AutoRoundShadowView
import com.tech.bbs.baseservice.template.BaseActivity
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.ShopManager
import com.tech.bbs.eshop.databinding.ActivityTransactionRecordsBinding
import com.tech.bbs.eshop.page.record.adapter.BaseRecyclerAdapter
import com.tech.bbs.eshop.page.record.adapter.BaseViewHolder2
import com.tech.bbs.eshop.page.record.bean.GoodsOrderBean
import com.tech.bbs.utils.NetUtil
import com.tech.bbs.utils.ToastUtil

class TransactionRecordsActivity : BaseActivity() {

    private val binding by lazy {
        ActivityTransactionRecordsBinding.inflate(layoutInflater)
    }

    /** 记录列表的适配器。*/
    private lateinit var mAdapter: BaseRecyclerAdapter<GoodsOrderBean>

    /** “记录列表”的 Gson 类型令牌。*/
    private class RecordListType : TypeToken<Map<String, List<String>>>()

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // Moves the close button right by the left cutout inset so the notch does not cover it.
        binding.buttonClose.translationX=left.toFloat()
    }

    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before loadRecords, because showRecords uses mAdapter, which is set here.
        // Otherwise the lateinit access would throw, and the catch would show the error view.
        initViews()
        loadRecords()
    }

    private fun loadRecords() {
        // 无网络，直接提示
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_retry_net)
            binding.layoutLoading.hideLoading()
            binding.layoutError.showNetError()
            return
        }

        // Taken before showLoading so the 800 ms minimum counts from when the spinner appears.
        val startTime = System.currentTimeMillis()
        binding.layoutLoading.showLoading()
        binding.layoutError.hideLayout()

        try {
            // 1. 读取与反序列化
            val jsonString = intent.getStringExtra("json")
            val isFromPc = intent.getBooleanExtra("isFromPc", false)

            val dataList = mutableListOf<GoodsOrderBean>()
            // A null or blank extra gives an empty list, so the page shows the empty state instead
            // of an error.
            if (!jsonString.isNullOrBlank()) {
                val type = RecordListType().type
                // Malformed JSON throws here and lands in the catch below. For example,
                // {"A":["1","2"],"B":[]} gives two rows.
                val recordMap = Gson().fromJson<Map<String, List<String>>>(jsonString, type)
                for ((name, goodsIds) in recordMap) {
                    dataList.add(
                        GoodsOrderBean(
                            name = name,
                            goodsId = goodsIds
                        )
                    )
                }
            }

            // 2. 需要的话处理 PC 样式
            if (isFromPc) applyPcStyle()

            // 3. 更新 UI
            showRecords(dataList, startTime)

        } catch (e: Exception) {
            e.printStackTrace()
            binding.layoutLoading.hideLoading()
            binding.layoutError.showNetError()
        }
    }

    /** 提交列表、处理空态与最短展示保护。 */
    private fun showRecords(dataList: List<GoodsOrderBean>, startTime: Long) {
        try {
            if (dataList.isEmpty()) {
                // The adapter is not updated on this path, so it keeps whatever rows it already
                // held.
                binding.layoutError.showEmpty()
            } else {
                mAdapter.setData(dataList)
            }
            // 最短展示时长保护
            val elapsed = System.currentTimeMillis() - startTime
            // Example: a 300 ms load gives a 500 ms delay. A 1000 ms load gives −200, which the
            // Handler treats as no delay.
            val delay = 800L - elapsed
            // 提交列表之后，再延迟隐藏加载层
            binding.layoutLoading.postDelayed({
                binding.layoutLoading.hideLoading()
            }, delay)
        } catch (e: Exception) {
            e.printStackTrace()
            binding.layoutLoading.hideLoading()
            binding.layoutError.showNetError()
        }
    }

    private fun initViews() {
        // Pads the list by 40dp at the top and bottom only.
        LegacyAutoLayout.setPaddingDp(binding.goodsList ,0f, 40f, 0f, 40f)
        if (ShopManager.INSTANCE.isInternationalApp()) {
            binding.titleBackground.setBackgroundResource(R.drawable.eshop_shape_title)
        }

        binding.goodsList.layoutManager = LinearLayoutManager(this)
        // The same instance is stored in mAdapter so that showRecords can feed it later.
        binding.goodsList.adapter = RecordAdapter(R.layout.eshop_layout_transaction_records).also { mAdapter = it }

        binding.layoutError.setOnRetryListener { loadRecords() }
        binding.buttonClose.setOnClickListener { finish() }
    }

    private fun applyPcStyle() {
        try {
            // A failure here is ignored, so the records still load with the default style.
            binding.titleBackground.setBackgroundColor(Color.parseColor("#27B1F1"))
            binding.layoutError.setPcStyle()
        } catch (e: Exception) { /* ignore */ }
    }

    /** ViewHolder 适配器：标题绑定 + 圆角阴影高度同步。*/
    private class RecordAdapter(layoutResId: Int) :
        BaseRecyclerAdapter<GoodsOrderBean>(layoutResId) {

        override fun convert(holder: BaseViewHolder2, item: GoodsOrderBean) {
            holder.itemView.findViewById<AutoTextView>(R.id.goods_name).text = item.name
            // 使用本地变量，减少多次 findViewById
            val view = holder.itemView
            val container = view.findViewById<AutoLinearLayout>(R.id.content_box)
            // Posted so it runs after layout, when container.height is measured. The shadow view
            // then matches the content height.
            container.post {
                val shadowView = view.findViewById<AutoRoundShadowView>(R.id.roundShadowView)
                val lp = shadowView.layoutParams
                lp.height = container.height
                shadowView.layoutParams = lp
            }
        }
    }
}
