/*
 * Runs a product detail screen. The static start method packs the module id, goods id, clear and
 * reward flags, entry source and reward tips from a config bean into an Intent, and sets up
 * FreeTryManager before launching. onCreate inflates the top bar binding, builds a
 * ProductDetailPresenter over it, saves the entry source and notifies the shop callback, then
 * reads the extras back into fields for the presenter. Lifecycle, back and notch events are passed
 * on to the presenter, and the coin LiveData drives the top bar count. Closing reports results to
 * the shop callback, and onDestroy may clear shop data, releases the presenter and clears the
 * saved entry source.
 */
package com.ralbetec.jalnoren.eshop.detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseActivity;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.bean.EshopConfigBean;
import com.ralbetec.jalnoren.eshop.bean.GameFreeConfigBean;
import com.ralbetec.jalnoren.eshop.databinding.TopBarBinding;
import com.ralbetec.jalnoren.eshop.feature.di.EShopDependencies;
import com.ralbetec.jalnoren.eshop.feature.domain.model.EntrySource;
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager;
import com.ralbetec.jalnoren.eshop.manager.ConfigManager2;
import com.ralbetec.jalnoren.eshop.manager.EshopManager;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import java.util.ArrayList;

public class EshopDetailActivity extends BaseActivity {

    public static final String TAG = "EshopDetailActivity";
    public ProductDetailPresenter presenter;
    public TopBarBinding binding;

    public String moduleId;
    public String goodsId;
    /**
     * Replaced from the intent in readIntentExtras; while true, onDestroy wipes ShopManager data.
     */
    public boolean needClear = true;   //初始默认需要进行数据清理
    /**
     * Read from SHOW_REWARD_KEY with a default of false and only handed on to the presenter.
     */
    public boolean showReward = false;

    public static final String MODULE_ID_KEY = "KEY_MODULE_ID";
    public static final String GOODS_ID_KEY = "KEY_GOODS_ID";

    public static final String NEED_CLEAR_KEY = "KEY_NEED_CLEAR";
    public static final String SHOW_REWARD_KEY = "KEY_SHOW_REWARD";

    public static final String REWARD_TIPS_KEY = "KEY_REWARD_TIPS";

    /**
     * A RESULT_OK that comes back under this code counts as a received reward, and this screen
     * closes as well.
     */
    public static final int REQUEST_CODE_SHOP = 100;

    public EshopDetailActivity() {
    }

    /**
     * Static accessor that the coin observer in readIntentExtras uses to reach the top bar views.
     */
    public static TopBarBinding getBinding(EshopDetailActivity activity) {
        return activity.binding;
    }

    /**
     * Returns without launching when the bean is null or both ids are empty; one non-empty id is
     * enough. A requestCode of -1 uses startActivity and any other value uses
     * startActivityForResult. FreeTryManager is filled here, before the screen exists, and
     * finish() clears it again.
     */
    public static void start(Activity activity, @Nullable EshopConfigBean shopConfigBean, int requestCode) {
        if (shopConfigBean == null) {
            return;
        }
        String moduleId = shopConfigBean.getModuleId();
        String goodsId = shopConfigBean.getGoodsId();
        if (TextUtils.isEmpty(moduleId) && TextUtils.isEmpty(goodsId)) {
            return;
        }
        Intent intent = new Intent(activity, EshopDetailActivity.class);
        intent.putExtra(GOODS_ID_KEY, goodsId);
        intent.putExtra(MODULE_ID_KEY, moduleId);
        intent.putExtra(NEED_CLEAR_KEY, shopConfigBean.isNeedClear());
        intent.putExtra(SHOW_REWARD_KEY, shopConfigBean.isShowReward());
        // The extra is put only when it is non-empty. Otherwise onCreate reads null, and
        // EntrySource.parse turns null into UNKNOWN.
        if (!TextUtils.isEmpty(shopConfigBean.getSource())) {
            intent.putExtra("entry_source", shopConfigBean.getSource());
        }
        // Reward tips reach the screen only in the international app; every other build sends an
        // empty string.
        intent.putExtra(REWARD_TIPS_KEY, BBAppHelper.isInternationalApp() ? shopConfigBean.getRewardTips() : "");
        FreeTryManager.getInstance().setPropsTotal(shopConfigBean.getPropsTotalNum());

        EshopLogUtil.e(TAG, shopConfigBean.getGameFreeConfig());
        // The game-free config comes in as JSON for one object. It is parsed, wrapped in a
        // one-element list and serialized again before it is stored. If parsing yields null,
        // nothing is stored here.
        GameFreeConfigBean gameFreeConfigBean = JsonUtil.fromJson(shopConfigBean.getGameFreeConfig(), GameFreeConfigBean.class);
        if (gameFreeConfigBean != null) {
            ArrayList<GameFreeConfigBean> configBeanArrayList = new ArrayList<>();
            configBeanArrayList.add(gameFreeConfigBean);
            String gameFreeJson = JsonUtil.toJson(configBeanArrayList);
            EshopLogUtil.e(TAG, gameFreeJson);
            FreeTryManager.getInstance().setGameFreeConfig(gameFreeJson);
        }

        if (requestCode != -1) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * The callbacks run after super.finish(). Any exception, such as a null callback or presenter,
     * is logged so finishing goes ahead. A throw in an earlier call skips the later callback calls;
     * FreeTryManager.clear() always runs.
     */
    @Override
    public void finish() {
        super.finish();
        try {
            ShopCallback callback = ShopManager.INSTANCE.getCallback();
            callback.onRewardResult(presenter.getRewardResult());
            callback.onCloseShop(presenter.getProtectedState(), presenter.getCloseType(), EshopManager.getInstance().getCoins());
            callback.synUserInfo(1, "退出内购详情页");
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            FreeTryManager.getInstance().clear();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result must match. The flag is set on the presenter before
        // finish() reads the reward result from it.
        if (requestCode == REQUEST_CODE_SHOP && resultCode == Activity.RESULT_OK) {
            presenter.setRewardReceived(true);
            EshopLogUtil.test("onActivityResult:从特惠购买返回，如果是成功的话，直接把当前界面也关闭了");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (presenter != null) {
            // The presenter sees the back press first. super.onBackPressed() then closes the
            // screen, which runs finish() and its callbacks.
            presenter.handleBackPress(5);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding and presenter must exist before readIntentExtras, which calls
        // presenter.initData and fills views in the binding.
        binding = TopBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new ProductDetailPresenter(binding, this, true);
        try {
            String source = getIntent().getStringExtra("entry_source");
            EShopDependencies.get().getSaveEntrySourceUseCase().execute(EntrySource.parse(source));
            ShopManager shopManager = ShopManager.INSTANCE;
            // Exposure and user-info sync go out only when a callback is registered. Any exception
            // in this block is dropped, so readIntentExtras still runs.
            if (shopManager.getCallback() != null) {
                shopManager.getCallback().onExposure(2, "");
                shopManager.getCallback().synUserInfo(0, "");
            }
        } catch (Exception exception) {
        }
        readIntentExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the value read from the intent, which defaults to true when the extra is absent.
        if (needClear) {
            //退出时清空数据
            ShopManager.INSTANCE.clearData();
        }
        presenter.release();
        // Removes the coin observer that readIntentExtras registered with this activity as owner.
        EshopManager.getInstance().getCoinsLiveData().removeObservers(this);

        // Undoes the entry source saved in onCreate.
        EShopDependencies.get().getClearEntrySourceUseCase().execute();
    }


    @Override
    public void onNotchUpdate(int leftInset, int topInset, int rightInset, int bottomInset) {
        super.onNotchUpdate(leftInset, topInset, rightInset, bottomInset);
        try {
            // Inset changes are handed to the presenter; any exception there is printed and not
            // rethrown.
            presenter.onNotchUpdate(leftInset, topInset, rightInset, bottomInset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.setInBackground(false);
    }

    @Override
    public boolean registerOrientationEventListener() {
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.setInBackground(true);
    }


    /**
     * Copies the extras into fields, with defaults that match the field initialisers. It passes
     * them and the reward tips to the presenter, fills the goods container from ConfigManager2's
     * shop data, and ties the coin count to this activity's lifecycle.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        moduleId = intent.getStringExtra(MODULE_ID_KEY);
        goodsId = intent.getStringExtra(GOODS_ID_KEY);
        needClear = getIntent().getBooleanExtra(NEED_CLEAR_KEY, true);    //退出页面默认需要清空数据
        showReward = getIntent().getBooleanExtra(SHOW_REWARD_KEY, false);
        String rewardTips = getIntent().getStringExtra(REWARD_TIPS_KEY);
        presenter.initData(goodsId, moduleId, needClear, showReward, rewardTips);
        binding.goodsContainer.setData(ConfigManager2.getInstance().getShopData());
        EshopManager.getInstance().getCoinsLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Shows the coin value as text; integer + "" turns a null value into the text
                // "null".
                EshopDetailActivity.getBinding(EshopDetailActivity.this).topBar.countText.setText(integer + "");
            }
        });

    }

}
