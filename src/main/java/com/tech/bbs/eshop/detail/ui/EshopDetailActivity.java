/*
 * Opens the shop goods-detail screen and reports back to the shop callback when it closes. The
 * static start method checks the config bean and packs the goods and module IDs, the clear and
 * reward flags, the entry source and the reward tips into the intent. Before launching, it primes
 * FreeTryManager with the free-prop count and config. onCreate builds the binding, the
 * EshopDetailUiManager presenter and the saved entry source; initData then hands the intent values
 * to the presenter, and observeCartCount mirrors the coin balance into the sidebar. Lifecycle
 * callbacks forward to the presenter, finish reports the result, and onDestroy clears shop data
 * and the entry source.
 */
package com.tech.bbs.eshop.detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.baseservice.template.BaseActivity;
import com.tech.bbs.eshop.ShopCallback;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.bean.EshopConfigBean;
import com.tech.bbs.eshop.bean.GameFreeConfigBean;
import com.tech.bbs.eshop.databinding.EshopActivityDetailBinding;
import com.tech.bbs.eshop.feature.di.EShopDependencies;
import com.tech.bbs.eshop.feature.domain.model.EntrySource;
import com.tech.bbs.eshop.freetry.FreeTryManager;
import com.tech.bbs.eshop.manager.ShopCoinBalance;
import com.tech.bbs.eshop.manager.ShopConfigLoader;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.eshop.view.widget.VideoItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城 -- 商品详情页
 */
public class EshopDetailActivity extends BaseActivity {

    public static final String TAG = "EshopDetailActivity";

    public static final     String EXTRA_GOODS_ID     = "KEY_GOODS_ID";       // 商品ID
    public static final     String EXTRA_MODULE_ID    = "KEY_MODULE_ID";
    public static final     String EXTRA_NEED_CLEAR   = "KEY_NEED_CLEAR";
    public static final     String EXTRA_SHOW_REWARD  = "KEY_SHOW_REWARD";
    public static final     String EXTRA_REWARD_TIPS  = "KEY_REWARD_TIPS";
    /**
     * Checked in onActivityResult: a RESULT_OK return with this code marks the goods purchased and
     * closes this screen too.
     */
    public static final     int    REQUEST_CODE    = 100;

    private EshopDetailUiManager     presenter;    // UI事务处理
    private EshopActivityDetailBinding binding;    // ViewBinding

    private String  moduleId;       // 模块ID
    private String  goodsId;        // 商品ID
    /**
     * Read from the intent in initData; onDestroy calls ShopManager.clearData only while this is
     * true.
     */
    private boolean needClear  = true;  // 关闭时，是否需要清理缓存
    private boolean showReward = false; // 是否显示额外奖励

    /**
     * 打开商城详情界面
     */
    public static void start(Activity activity, @Nullable EshopConfigBean bean, int requestCode) {
        // A null bean, or one whose module ID and goods ID are both empty, opens nothing and
        // returns silently; one non-empty ID is enough.
        if (null == bean) {
            return;
        }
        String moduleId = bean.getModuleId();
        String goodsId  = bean.getGoodsId();
        if (TextUtils.isEmpty(moduleId) && TextUtils.isEmpty(goodsId)) {
            return;
        }
        Intent intent = new Intent(activity, EshopDetailActivity.class);
        intent.putExtra(EXTRA_GOODS_ID,    goodsId);
        intent.putExtra(EXTRA_MODULE_ID,   moduleId);
        intent.putExtra(EXTRA_NEED_CLEAR,  bean.isNeedClear());
        intent.putExtra(EXTRA_SHOW_REWARD, bean.isShowReward());
        if (!TextUtils.isEmpty(bean.getSource())) {
            intent.putExtra("entry_source", bean.getSource());
        }
        // Reward tips are forwarded only for the international app; otherwise the extra is an
        // empty string rather than null.
        String reward = "";
        if (BBAppHelper.isInternationalApp()) {
            reward = bean.getRewardTips();
        }
        intent.putExtra(EXTRA_REWARD_TIPS, reward);

        // 设置免费道具数量
        FreeTryManager.getInstance().setState(bean.getPropsTotalNum());

        // 设置免费道具配置信息
        EshopLogUtil.e(TAG, bean.getGameFreeConfig());
        // The parsed config is wrapped in a one-element list and serialised again, so loadConfigs
        // receives the list form; when parsing gives null, no config is loaded and only the prop
        // count set above applies.
        GameFreeConfigBean config = JsonUtil.fromJson(bean.getGameFreeConfig(),
                GameFreeConfigBean.class);
        if (config != null) {
            List<GameFreeConfigBean> gameFreeConfigs = new ArrayList<>();
            gameFreeConfigs.add(config);
            String configString = JsonUtil.toJson(gameFreeConfigs);
            EshopLogUtil.e(TAG, configString);
            FreeTryManager.getInstance().loadConfigs(configString);
        }


        // Pass -1 to launch without expecting a result; any other value, such as REQUEST_CODE,
        // goes through startActivityForResult.
        if (requestCode != -1) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 初始化设置数据
     */
    private void initData() {
        // Both are null when the try block in onCreate failed, and the screen then gets no data.
        if (null == presenter || null == binding) {
            return;
        }
        moduleId     = getIntent().getStringExtra(EXTRA_MODULE_ID);
        goodsId      = getIntent().getStringExtra(EXTRA_GOODS_ID);
        // These defaults match the field initialisers, so a missing extra keeps clearing on and
        // the extra reward off.
        needClear    = getIntent().getBooleanExtra(EXTRA_NEED_CLEAR, true);

        showReward   = getIntent().getBooleanExtra(EXTRA_SHOW_REWARD, false);
        String tips  = getIntent().getStringExtra(EXTRA_REWARD_TIPS);

        presenter.prepareDetail(goodsId, moduleId, needClear, showReward, tips);

        binding.bottomView.setData(ShopConfigLoader.getInstance().getVipConfig());
    }

    private void observeCartCount() {
        if (binding == null) {
            return;
        }

        // Each emitted coin count replaces the sidebar total text; onDestroy removes this
        // activity's observers again.
        ShopCoinBalance.get().observeCoins().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer coins) {
                binding.layoutSideBar.tvTotalCoin.setText(String.valueOf(coins));
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish(). Any exception is logged so closing never throws. A
        // throw, for example from a null callback, skips the later callback calls; clearConfigs
        // always runs.
        try {
            // 回调退出当前商城
            ShopCallback callback = ShopManager.INSTANCE.getCallback();
            callback.onRewardResult(presenter.isInitialized());
            // getResultCode() is 5 after a back press, and isPurchased() is true after a
            // successful return in onActivityResult, because both values are set before finish
            // runs.
            callback.onCloseShop(presenter.getResultCode(), presenter.isPurchased(),
                    ShopCoinBalance.get().isDirty());
            callback.synUserInfo(1, "退出内购详情页");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FreeTryManager.getInstance().clearConfigs();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // This is set before finish so that the close callback reports the purchase.
            presenter.setPurchased(true);
            EshopLogUtil.test("onActivityResult:从特惠购买返回，如果是成功的话，直接把当前界面也关闭了");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (null != presenter) {
            // This is set before super.onBackPressed so the value is already in place when finish
            // passes it to onCloseShop.
            presenter.setResultCode(5);
        }
        super.onBackPressed();
    }

    @Override
    public boolean registerOrientationEventListener() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure here is swallowed without logging; initData and observeCartCount below still
        // run and return early on a null binding or presenter.
        try {
            binding = EshopActivityDetailBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            presenter = new EshopDetailUiManager(binding, this, true);

            // 保存入口信息
            String source = getIntent().getStringExtra("entry_source");
            // The saved entry source is cleared again in onDestroy.
            EShopDependencies.get().getSaveEntrySourceUseCase().execute(
                    EntrySource.parse(source));

            // Opening reports exposure and syncs user info with code 0, while finish syncs with
            // code 1; both calls are skipped when no callback is registered.
            if (ShopManager.INSTANCE.getCallback() != null) {
                ShopManager.INSTANCE.getCallback().onExposure(2, "");
                ShopManager.INSTANCE.getCallback().synUserInfo(0, "");
            }
        } catch (Exception e) {
        }
        initData();
        observeCartCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoItemView.releaseAll();

        // 商品数据清除
        if (needClear) {
            ShopManager.INSTANCE.clearData();
        }
        if (null != presenter) {
            presenter.release();
        }
        ShopCoinBalance.get().observeCoins().removeObservers(this);
        EShopDependencies.get().getClearEntrySourceUseCase().execute();
    }

    /**
     * 刘海屏（挖孔屏）检测
     */
    @Override
    protected void onNotchUpdate(int left, int top, int right, int bottom) {
        super.onNotchUpdate(left, top, right, bottom);
        try {
            // presenter is not null-checked here; the catch also covers the case where onCreate
            // left it unset.
            presenter.updateContentLayout(left, top, right, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != presenter) {
            // Pause passes false and stop passes true, so the bottom state is updated twice as the
            // screen leaves the foreground.
            presenter.updateBottomState(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (null != presenter) {
            presenter.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != presenter) {
            presenter.updateBottomState(true);
        }
    }

}
