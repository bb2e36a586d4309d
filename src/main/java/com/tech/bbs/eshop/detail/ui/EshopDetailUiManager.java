/*
 * Drives a product detail screen bound to EshopActivityDetailBinding. It loads a product through
 * ShopGoodsManager, derives purchaseType from the pay data, pushes both into the side bar and the
 * EshopDetailUiManager2 presenter, and routes the side-bar buttons to unlock, pay, free-try or
 * discount flows. Loading runs loadProductDetail, then ProductLoadCallback, which writes
 * productDetail, currentGoodsId and payData back through the static helpers and calls
 * updatePurchaseState, which recomputes purchaseType and re-renders through showDetail. A
 * HOME_REFRESH_ACTION bus subscription rebuilds payData and re-renders while the root is visible.
 * When fromGame is true, closing finishes the host activity with a resultCode instead of calling
 * closeDetail.
 */
package com.tech.bbs.eshop.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.taldavex.magina.autolayout.AutoLayout;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.ShopCallback;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.analyse.EshopAioManager;
import com.tech.bbs.eshop.analyse.SharjahEventManager;
import com.tech.bbs.eshop.bean.EshopAnalyse;
import com.tech.bbs.eshop.bean.EshopConfigBean;
import com.tech.bbs.eshop.bean.EshopPayDataBean;
import com.tech.bbs.eshop.bean.EshopUnlockBean;
import com.tech.bbs.eshop.bean.ProductDetailBean;
import com.tech.bbs.eshop.bean.SharjahEvent;
import com.tech.bbs.eshop.data.factory.PayDataFactory;
import com.tech.bbs.eshop.databinding.EshopActivityDetailBinding;
import com.tech.bbs.eshop.freetry.FreeTryManager;
import com.tech.bbs.eshop.freetry.interfaces.FreeTryStrategy;
import com.tech.bbs.eshop.interfaces.IEshopErrorLayout;
import com.tech.bbs.eshop.interfaces.IEshopLoading;
import com.tech.bbs.eshop.manager.EshopSoundManager;
import com.tech.bbs.eshop.manager.PayManager;
import com.tech.bbs.eshop.manager.ShopConfigLoader;
import com.tech.bbs.eshop.manager.ShopGoodsManager;
import com.tech.bbs.eshop.manager.ShopLayoutFactory;
import com.tech.bbs.eshop.page.shop.bean.Action;
import com.tech.bbs.eshop.utils.CommonUtil;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.utils.BBSoundUtil;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.RxBus;
import com.tech.bbs.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class EshopDetailUiManager {

    /**
     * Log tag, also used by ProductLoadCallback for its load success and failure messages.
     */
    public static final String TAG = "EshopDetailUiManager";

    public final EshopActivityDetailBinding binding;
    /**
     * Held weakly so this manager does not keep the activity alive; release clears it at teardown.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * In game mode the constructor creates the loading and error layouts, closing finishes the
     * activity and sets resultCode, and a null product in showDetail finishes the activity instead
     * of hiding the content.
     */
    public final boolean fromGame;

    public EshopSideBarUiManager actionBar;
    public final EshopDetailUiManager2 presenter;

    /**
     * Rebuilt from PayDataFactory by goods id on each successful load and on each matching refresh
     * event; purchaseType and the discount branch read it.
     */
    public EshopPayDataBean payData;
    public ProductDetailBean productDetail;

    public IEshopLoading loadingView;

    public boolean initialized;
    /**
     * Set true by prepareDetail and openDetail and false by closeDetail; onResume and release act
     * on the detail only while it is true.
     */
    public boolean detailShown;
    /**
     * Gates onCloseClick and handleBackPressed; it is false for 1000 ms after each
     * scheduleEnableClick.
     */
    public boolean clickEnabled = false;
    /**
     * Set true after a successful unlock or free-try result; openDetail resets it to false for
     * each new product.
     */
    public boolean purchased = false;
    /**
     * When true, release calls ShopManager.INSTANCE.clearData.
     */
    public boolean clearDataOnExit;
    public boolean forceReload;

    /**
     * Can be empty; ensureModuleId fills it from the first entry of the product's module id list
     * before unlocks and free tries.
     */
    public String moduleId;
    /**
     * Overwritten with the loaded product's id after each load; retries reuse it, and refresh
     * events prefer it over payData's RxGoodsId.
     */
    public String currentGoodsId;

    /**
     * Set when a load starts and passed to recordStayTime on closeDetail or release, which then
     * reset it to 0.
     */
    public long stayStartTime = 0L;
    /**
     * Computed by updatePurchaseState and 0 when it cannot be computed. The handlers branch on the
     * values 1, 2, 3, 5 and 6, and recordDetailShow2 also maps 4 and 10.
     */
    public int purchaseType;
    /**
     * Stays -1 until a close in game mode sets it: 1 from the close button and 3 from the loading
     * layout's close button.
     */
    public int resultCode = -1;

    /**
     * Created only in game mode, so every use is null-checked.
     */
    public IEshopErrorLayout errorLayout;

    /**
     * A non-null value means the bus is already subscribed. closeDetail and release unsubscribe it
     * and null it, so a later openDetail can subscribe again.
     */
    public Subscription refreshSubscription;
    public Subscription extraSubscription;
    /**
     * Replaced on every load, so release passes only the most recent callback to
     * ShopGoodsManager.clearCallback.
     */
    public ShopGoodsManager.LoadCallback loadCallback;

    /**
     * The order matters: the game-mode layouts and actionBar must exist before bindListeners runs,
     * because it null-checks the layouts and dereferences actionBar.
     */
    public EshopDetailUiManager(EshopActivityDetailBinding binding, Activity activity, boolean fromGame) {
        this.binding = binding;
        if (fromGame) {
            this.loadingView = ShopLayoutFactory.createLoadingLayout(binding.getRoot());
            this.errorLayout = ShopLayoutFactory.createErrorLayout(binding.getRoot());
        }
        this.activityRef = new WeakReference<>(activity);
        this.presenter = new EshopDetailUiManager2(binding, activity);
        this.fromGame = fromGame;
        // Close and back are blocked for the first second after construction.
        scheduleEnableClick();
        subscribeRefreshEvents();
        this.actionBar = new EshopSideBarUiManager(binding.layoutSideBar);
        bindListeners();
    }

    // Close actions are ignored until this delay has passed.
    public final void scheduleEnableClick() {
        // Reset first so that each reopen also waits the full delay before close works.
        clickEnabled = false;
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                clickEnabled = true;
            }
        }, 1000L);
    }

    /**
     * The existing subscription is kept, so both the constructor and every openDetail can call
     * this without subscribing twice.
     */
    public final void subscribeRefreshEvents() {
        if (refreshSubscription != null) {
            return;
        }
        // Events are observed on Schedulers.io, so onNext runs off the main thread and hands only
        // the re-render to the UI thread.
        refreshSubscription = RxBus.get().autoUnRegister("HOME_REFRESH_ACTION", Action.class)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Action>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(Action action) {
                        try {
                            // Events are dropped while the detail root is hidden, that is, after
                            // closeDetail or before openDetail shows it.
                            if (binding.getRoot().getVisibility() != View.VISIBLE) {
                                EshopLogUtil.d("支付回调", "界面已关闭");
                                return;
                            }
                            if (payData == null) {
                                return;
                            }
                            if (binding.getRoot().getVisibility() != View.VISIBLE) {
                                return;
                            }
                            if (!"KEY_REFRESH_ITEM".equals(action.getKey())) {
                                return;
                            }
                            // Accepts either the broadcast id TAG_REFRESH_ALL_ITEM or this
                            // product's RxGoodsId; an event that names any other goods id is
                            // ignored.
                            if (!TextUtils.equals(action.getGoodsId(), "TAG_REFRESH_ALL_ITEM")
                                    && !TextUtils.equals(action.getGoodsId(), payData.getRxGoodsId())) {
                                return;
                            }
                            EshopLogUtil.e("支付回调", "goodsId =" + action.getGoodsId());
                            EshopLogUtil.e("支付回调", "当前界面goodsId =" + currentGoodsId);
                            // Rebuilt by currentGoodsId, falling back to the old payData's
                            // RxGoodsId when currentGoodsId is empty.
                            payData = PayDataFactory.get()
                                    .create()
                                    .createPayDataById(TextUtils.isEmpty(currentGoodsId) ? payData.getRxGoodsId() : currentGoodsId);
                            // refreshDetail updates views, so it is posted to the UI thread.
                            HandlerUtil.runOnUiThread(() -> refreshDetail());
                        } catch (Exception exception) {
                            // The exception is caught inside onNext, so one failing event is
                            // logged instead of reaching the observer's onError and ending the
                            // subscription.
                            EshopLogUtil.logException(exception);
                        }
                    }
                });
    }

    public final void bindListeners() {
        // An empty listener makes the root clickable, so taps on blank areas are consumed instead
        // of reaching views behind it.
        binding.getRoot().setOnClickListener(v -> {
        });
        binding.bottomView.setOnBottomVipClick(v -> onBottomVipClick(v));
        // Retry and close handlers exist only when the game-mode error layout was created.
        if (errorLayout != null) {
            errorLayout.setOnRetryListener(v -> onRetryClick(v));
            errorLayout.setOnCloseListener(this::onCloseClick);
        }
        presenter.bindClickListeners();
        // The presenter's close control shares onCloseClick, so it gets the same double-click
        // guard and click gate.
        presenter.setClickListener(this::onCloseClick);
        bindActionClick();
        bindBuyClick();
        bindPurchaseClick();
        bindDiscountClick();
        bindLoadingClose();
    }

    /**
     * In game mode, closing while loading finishes the activity with resultCode 3. The constructor
     * creates loadingView only in game mode, so otherwise nothing is bound here.
     */
    public final void bindLoadingClose() {
        if (loadingView != null) {
            loadingView.setOnCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fromGame) {
                        resultCode = 3;
                        activityRef.get().finish();
                    }
                }
            });
        }
    }

    /**
     * The side bar's buy button goes to handleGoodsPayClick, the PayManager payment flow.
     */
    public final void bindActionClick() {
        actionBar.setBuyClickListener(v -> handleGoodsPayClick(v));
    }

    /**
     * The side bar's free button goes to handleBuyClick, which branches on purchaseType.
     */
    public final void bindBuyClick() {
        actionBar.setFreeClickListener(v -> handleBuyClick(v));
    }

    /**
     * The side bar's enter button goes to handlePayClick, which acts only for types 2 and 3 and
     * also sets RESULT_OK.
     */
    public final void bindPurchaseClick() {
        actionBar.setEnterClickListener(v -> handlePayClick(v));
    }

    public final void bindDiscountClick() {
        actionBar.setDiscountClickListener(v -> handleDiscountClick(v));
    }

    /**
     * Reloads with the stored moduleId and currentGoodsId; after a success currentGoodsId holds
     * the loaded product's id.
     */
    private void onRetryClick(View view) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        loadProductDetail(moduleId, currentGoodsId);
    }

    /**
     * The checks run in order: the double-click guard, then the one-second click gate, then sound
     * and close analytics. In game mode it then finishes the activity with resultCode 1; otherwise
     * closeDetail hides the overlay.
     */
    public final void onCloseClick(View view) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        if (!clickEnabled) {
            return;
        }
        EshopSoundManager.INSTANCE.playClickSound(view.getContext());
        if (productDetail != null) {
            SharjahEventManager.get().recordDetailClickFeedback(
                    SharjahEvent.CREATE.detailClickFeedback(
                            String.valueOf(productDetail.getGoodsID()),
                            productDetail.getGoodsName(),
                            "关闭页面"
                    )
            );
            EshopAioManager.recordBtnClick(
                    productDetail.getGoodsID() + "/" + productDetail.getGoodsName(),
                    "关闭页面"
            );
        }
        if (fromGame) {
            resultCode = 1;
            activityRef.get().finish();
            return;
        }
        closeDetail();
    }

    /**
     * The VIP banner click only stops preview auto-play through the presenter.
     */
    private void onBottomVipClick(View v) {
        updateBottomState(false);
    }

    /**
     * Nothing happens without a registered ShopCallback. Discount type 1 opens the VIP center; any
     * other type opens a new detail activity for the discount goods id with request code 100 and
     * needClear false.
     */
    private void handleDiscountClick(View v) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        BBSoundUtil.get().playSound(R.raw.eshop_audio_click);
        ShopCallback callback = ShopManager.INSTANCE.getCallback();
        if (callback == null) {
            return;
        }
        trackButtonClick("特惠购买", "");
        if (payData.getDiscountType() == 1) {
            callback.openVipCenter();
        } else {
            EshopConfigBean configBean = new EshopConfigBean();
            configBean.setGoodsId(payData.getDiscountGoodsId());
            configBean.setNeedClear(false);
            SharjahEventManager.get().updateSource("7");
            EshopDetailActivity.start(activityRef.get(), configBean, 100);
        }
    }

    private void handleGoodsPayClick(View view) {
        // Uses a 2000 ms double-click window, longer than the other handlers, because this one
        // starts a payment.
        if (CommonUtil.isFastDoubleClick(2000L)) {
            return;
        }
        EshopSoundManager.INSTANCE.playClickSound(view.getContext());
        // Types 1 and 5 are turned away with a toast before the video is stopped or any payment is
        // started.
        if (purchaseType == 1) {
            ToastUtil.showToastShort(R.string.eshop_limited_time_free_hint);
            return;
        }
        if (purchaseType == 5) {
            ToastUtil.showToastShort(R.string.eshop_version_error);
            return;
        }

        // Preview auto-play is stopped before the productDetail check, so it stops even when no
        // product is loaded.
        updateBottomState(false);
        if (productDetail == null) {
            return;
        }
        // Bundles the pay event, the click feedback event and a label built from the goods name
        // and id for PayManager.
        EshopAnalyse analyse = new EshopAnalyse(
                false,
                SharjahEvent.CREATE.pay(
                        String.valueOf(productDetail.getGoodsID()),
                        productDetail.getGoodsName(),
                        "商城详情页",
                        "商城详情页"
                ),
                SharjahEvent.CREATE.clickFeedback(
                        String.valueOf(productDetail.getGoodsID()),
                        productDetail.getGoodsName(),
                        ""
                ),
                "商品详情页_" + productDetail.getGoodsName() + "/" + productDetail.getGoodsID()
        );
        analyse.setFromView("详情页购买");
        PayManager.getInstance().toPay2(activityRef.get(), payData, analyse, true);
    }

    private void handleBuyClick(View view) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        if (productDetail == null) {
            return;
        }
        EshopSoundManager.INSTANCE.playClickSound(view.getContext());
        // Each unlocking branch finishes the activity only when unlockGoods returns true, which
        // happens only when a ShopCallback is registered.
        switch (purchaseType) {
            case 2:
                trackButtonClick("立即前往", "VIP购买");
                if (unlockGoods(0)) {
                    purchased = true;
                    activityRef.get().finish();
                }
                break;
            case 3:
                trackButtonClick("立即前往", "内购购买");
                // Pay type 4 is sent when payData's buy type is 2, otherwise 1; for example,
                // buyType 2 gives unlockGoods(4).
                if (unlockGoods(payData.getBuyType() == 2 ? 4 : 1)) {
                    purchased = true;
                    activityRef.get().finish();
                }

                break;
            case 1:
                trackButtonClick("限时免费", "");
                // With a null payData both checks are skipped and the flow goes straight to
                // unlockGoods(2).
                if (payData != null) {
                    if (!payData.isLimitFree()) {
                        ToastUtil.showToastShort(R.string.eshop_end_limit_free);
                        return;
                    }

                    if (!payData.isRightUser()) {
                        ToastUtil.showToastShort(R.string.eshop_end_limit_free);
                        return;
                    }
                }

                if (unlockGoods(2)) {
                    purchased = true;
                    activityRef.get().finish();
                }
                break;
            case 6:
                FreeTryStrategy strategy = FreeTryManager.getInstance()
                        .createStrategy(String.valueOf(productDetail.getGoodsID()));
                // Only strategy types 1, 2 and 3 are tracked, but every type still goes on to the
                // canPlay check.
                switch (strategy.getType()) {
                    case 2:
                        trackButtonClick("激励广告", "");
                        break;
                    case 3:
                        trackButtonClick("道具试玩", "");
                        break;
                    case 1:
                        trackButtonClick("立即前往", "直接试玩");
                        break;
                }

                // moduleId is filled before the strategy's unlock, whose result is handled by
                // onPayResult.
                if (strategy.canPlay(String.valueOf(productDetail.getGoodsID()))) {
                    ensureModuleId();
                    strategy.unlock(String.valueOf(productDetail.getGoodsID()), moduleId,
                            result -> onPayResult(result));
                }
                break;
            case 5:
                ToastUtil.showToastShort(R.string.eshop_version_error);
                break;
        }
    }

    /**
     * Acts only for types 3 and 2, mirroring handleBuyClick's unlock branches but setting
     * RESULT_OK before finishing; other types only play the click sound.
     */
    private void handlePayClick(View view) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        BBSoundUtil.get().playSound(R.raw.eshop_audio_click);
        if (3 == purchaseType) {
            trackButtonClick("立即前往", "内购购买");
            if (unlockGoods(payData.getBuyType() == 2 ? 4 : 1)) {
                purchased = true;
                activityRef.get().setResult(Activity.RESULT_OK);
                activityRef.get().finish();
            }

        } else if (2 == purchaseType) {
            trackButtonClick("立即前往", "VIP购买");
            if (unlockGoods(0)) {
                purchased = true;
                activityRef.get().setResult(Activity.RESULT_OK);
                activityRef.get().finish();
            }
        }
    }

    /**
     * Returns null to satisfy the callback's Void return type. A false result changes nothing and
     * leaves the page open.
     */
    private Void onPayResult(Boolean result) {
        if (result) {
            purchased = true;
            SharjahEventManager.get().recordDetailClickFeedback(
                    SharjahEvent.CREATE.detailClickFeedback(
                            String.valueOf(productDetail.getGoodsID()),
                            productDetail.getGoodsName(),
                            "跳转成功"
                    )
            );

            activityRef.get().finish();
        }
        return null;
    }

    /**
     * Returns false only when no ShopCallback is registered. Otherwise it fills moduleId, sends an
     * EshopUnlockBean with payType and the goods id to the callback, records the feedback event
     * and returns true.
     */
    public final boolean unlockGoods(int payType) {
        ShopCallback callback = ShopManager.INSTANCE.getCallback();
        if (callback == null) {
            return false;
        }
        ensureModuleId();
        callback.gameCallback(EshopUnlockBean.createByGoodsId(payType,
                String.valueOf(productDetail.getGoodsID())));

        SharjahEventManager.get().recordDetailClickFeedback(
                SharjahEvent.CREATE.detailClickFeedback(
                        String.valueOf(productDetail.getGoodsID()),
                        productDetail.getGoodsName(),
                        "跳转成功"
                )
        );
        return true;
    }

    /**
     * Records to both trackers. The goodState key is added only for a non-empty state; for
     * example, the type 1 branch passes an empty state, so extra holds just productId and
     * productName.
     */
    public final void trackButtonClick(String buttonName, String goodsState) {
        if (productDetail == null) {
            return;
        }
        EshopAioManager.recordBtnClick(productDetail.getGoodsName() + "/" + productDetail.getGoodsID(), buttonName);
        Map<String, String> extra = new HashMap<>(3);
        extra.put("productId", String.valueOf(productDetail.getGoodsID()));
        extra.put("productName", productDetail.getGoodsName());
        if (!TextUtils.isEmpty(goodsState)) {
            extra.put("goodState", goodsState);
        }
        SharjahEventManager.get().recordDetailClick(new String[]{buttonName}, extra);
    }

    /**
     * Maps purchaseType to the button name and state for the show event; type 6 depends on the
     * free-try strategy type, and unknown types send nulls. It also records a separate enter event
     * with no state or button.
     */
    public final void recordDetailShow2() {
        if (productDetail == null) {
            return;
        }
        String buttonName;
        String goodsState;
        switch (purchaseType) {
            case 6:
                FreeTryStrategy strategy = FreeTryManager.getInstance()
                        .createStrategy(String.valueOf(productDetail.getGoodsID()));
                buttonName = "购买按钮";
                switch (strategy.getType()) {
                    case 1:
                    case 2:
                        goodsState = "免费解锁";
                        break;
                    case 3:
                        goodsState = "道具试玩";
                        break;
                    default:
                        goodsState = null;
                }
                break;
            case 10:
                buttonName = "购买按钮";
                goodsState = "特惠购买";
                break;
            case 1:
                buttonName = null;
                goodsState = "限时免费";
                break;
            case 2:
            case 3:
                buttonName = null;
                goodsState = "立即前往";
                break;
            case 4:
                buttonName = "购买按钮";
                goodsState = null;
                break;
            default:
                buttonName = null;
                goodsState = null;
                break;
        }

        String entrance;
        // The entrance is the game entrance only when in game mode and a moduleId was given; every
        // other case counts as the shop home page.
        if (fromGame && !TextUtils.isEmpty(moduleId)) {
            entrance = "游戏入口";
        } else {
            entrance = "商城首页";
        }

        SharjahEvent showEvent = SharjahEvent.CREATE.detailShow(
                String.valueOf(productDetail.getGoodsID()),
                productDetail.getGoodsName(),
                goodsState,
                buttonName
        );
        // The guide flag sent with the show event comes from the presenter's preview decision for
        // this product and purchase type.
        boolean showGuide = presenter.shouldShowPreview(String.valueOf(productDetail.getGoodsID()),
                purchaseType, productDetail);
        SharjahEventManager.get().recordDetailShow(entrance, showEvent, showGuide);

        SharjahEvent enterEvent = SharjahEvent.CREATE.detailShow(
                String.valueOf(productDetail.getGoodsID()),
                productDetail.getGoodsName(),
                null,
                null
        );
        SharjahEventManager.get().recordDetailEnter(enterEvent);
    }

    /**
     * The parameters shadow the fields. This method stores productDetail but leaves the payData
     * and purchaseType fields as they were.
     */
    public final void showDetail(int purchaseType, ProductDetailBean productDetail, EshopPayDataBean payData) {
        if (productDetail == null) {
            // With no product, game mode closes the activity, while the overlay only hides its
            // content area.
            if (fromGame) {
                activityRef.get().finish();
            } else {
                binding.llContent.setVisibility(View.GONE);
            }
            return;
        }
        EshopAioManager.recordDetailShow(productDetail.getGoodsName() + "/" + productDetail.getGoodsID());
        this.productDetail = productDetail;
        presenter.bindProduct(productDetail, purchaseType);

        actionBar.bindData(purchaseType, productDetail, payData);
        binding.bottomView.setFrom("详情");
        binding.bottomView.bindVipConfig();
    }

    /**
     * Stores the entry parameters and starts the load. Unlike openDetail it does not check the
     * network up front, resubscribe, reset the click gate or animate.
     */
    public void prepareDetail(String goodsId, String moduleId, boolean clearDataOnExit, boolean forceReload, String entryFrom) {
        this.moduleId = moduleId;
        this.currentGoodsId = goodsId;
        this.clearDataOnExit = clearDataOnExit;
        this.forceReload = forceReload;
        this.detailShown = true;
        loadProductDetail(moduleId, goodsId);
    }

    /**
     * Opens the overlay for a goods id, animating from targetView's centre. It resubscribes to
     * refresh events because closeDetail unsubscribed them.
     */
    public void openDetail(String goodsId, String moduleId, View targetView) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_net_error);
            return;
        }
        subscribeRefreshEvents();
        scheduleEnableClick();
        detailShown = true;
        purchased = false;
        // Clears any full-screen view left from the previous product before the new one loads.
        binding.rlFullScreenView.removeAllViews();
        binding.rlFullScreenView.setVisibility(View.GONE);
        this.moduleId = moduleId;
        this.currentGoodsId = goodsId;
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.getRoot().setAlpha(1f);
        SharjahEventManager.get().updateSource("7");
        loadProductDetail(this.moduleId, goodsId);

        playEnterAnimation(targetView);
    }

    /**
     * Offline, it shows a toast, hides loading and shows the network error, then stops. Otherwise
     * it shows loading in game mode only, hides any error, starts the stay timer and hands a fresh
     * ProductLoadCallback to ShopGoodsManager.
     */
    public void loadProductDetail(String moduleId, String goodsId) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_retry_net);
            if (loadingView != null) {
                loadingView.hideLoading();
            }
            if (errorLayout != null) {
                errorLayout.showNetError();
            }
            return;
        }
        if (fromGame) {
            if (loadingView != null) {
                loadingView.showLoading();
            }
        }
        if (errorLayout != null) {
            errorLayout.hideLayout();
        }

        stayStartTime = System.currentTimeMillis();

        loadCallback = new ProductLoadCallback(this, moduleId, goodsId);
        // International apps go through loadData; all others go through ensureDetail.
        if (ShopManager.INSTANCE.isInternationalApp()) {
            ShopGoodsManager.instance.loadData(loadCallback);
        } else {
            ShopGoodsManager.instance.ensureDetail(loadCallback);
        }
    }

    /**
     * The purchase type must be recomputed before setPurchaseMode reads the field.
     */
    public void refreshDetail(){
        updatePurchaseState();
        presenter.setPurchaseMode(purchaseType);
    }

    public void updateContentLayout(int left, int top, int right, int bottom) {
        presenter.applyCloseMargin(left, top, right, bottom);
    }

    /**
     * Both callers in this class pass false to stop preview auto-play.
     */
    public void updateBottomState(boolean autoPlay) {
        presenter.setVideoAutoPlay(autoPlay);
    }

    /**
     * purchaseType falls back to 0 when there is no callback, product or module id list, or when
     * getPayType throws. The finally block still re-renders whenever a product is loaded.
     */
    public final void updatePurchaseState() {
        try {
            ShopCallback callback = ShopManager.INSTANCE.getCallback();
            if (callback != null && productDetail != null && productDetail.getModuleIDList() != null) {
                purchaseType = PayManager.getInstance().getPayType(payData, "");
            } else {
                purchaseType = 0;
            }
        } catch (Exception exception) {
            purchaseType = 0;
        } finally {
            if (productDetail != null) {
                showDetail(purchaseType, productDetail, payData);
            }
        }
    }

    /**
     * Hiding the root makes later refresh events drop early, and unsubscribing stops them
     * entirely. The stay time is then recorded and reset, so release will not record it again.
     */
    public final void closeDetail() {
        detailShown = false;
        presenter.setVideoAutoPlay(false);
        presenter.onRelease();
        binding.rv.removeAllViews();
        binding.getRoot().setVisibility(View.GONE);
        try {
            if (refreshSubscription != null) {
                refreshSubscription.unsubscribe();
                refreshSubscription = null;
            }
            if (productDetail != null) {
                SharjahEventManager.get().recordStayTime(stayStartTime, "商城详情页",
                        String.valueOf(productDetail.getGoodsID()), productDetail.getGoodsName());
            } else {
                SharjahEventManager.get().recordStayTime(stayStartTime, "商城详情页", "", "");
            }
            stayStartTime = 0L;
        } catch (Exception exception) {
            EshopLogUtil.logException(exception);
        }
        SharjahEventManager.get().updateSource("");
    }

    /**
     * Returns true only when the overlay was visible and closed. During the click gate it returns
     * false, so the caller's default back handling runs. Unlike onCloseClick it always uses
     * closeDetail, even in game mode.
     */
    public boolean handleBackPressed() {
        if (binding.getRoot().getVisibility() == View.VISIBLE) {
            if (!clickEnabled) {
                return false;
            }
            if (productDetail != null) {
                SharjahEventManager.get().recordDetailClickFeedback(
                        SharjahEvent.CREATE.detailClickFeedback(
                                String.valueOf(productDetail.getGoodsID()),
                                productDetail.getGoodsName(),
                                "关闭页面"
                        )
                );
                EshopAioManager.recordBtnClick(
                        productDetail.getGoodsID() + "/" + productDetail.getGoodsName(),
                        "关闭页面"
                );
            }
            closeDetail();
            return true;
        }
        return false;
    }

    /**
     * Only fills an empty moduleId, and only when the product has a module id list, taking its
     * first entry.
     */
    public final void ensureModuleId() {
        if (TextUtils.isEmpty(moduleId)) {
            if (productDetail != null && productDetail.getModuleIDList() != null) {
                moduleId = productDetail.getModuleIDList().get(0);
            }
        }
    }

    /**
     * Fades in the side bar's reward tips view; its alpha is set to 0 at once so it stays hidden
     * until its delay ends.
     */
    public ObjectAnimator createTitleFadeAnimator(long delayMs, long durationMs) {
        binding.layoutSideBar.rlRewardTips.setAlpha(0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.layoutSideBar.rlRewardTips, "alpha", 0f, 1f);
        animator.setDuration(durationMs);
        animator.setStartDelay(delayMs);
        return animator;
    }

    /**
     * Fades in the side bar's discount text, hidden at once until its delay ends.
     */
    public ObjectAnimator createLabelFadeAnimator(long delayMs, long durationMs) {
        binding.layoutSideBar.eshopGoodsDiscountTxt.setAlpha(0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.layoutSideBar.eshopGoodsDiscountTxt, "alpha", 0f, 1f);
        animator.setDuration(durationMs);
        animator.setStartDelay(delayMs);
        return animator;
    }

    /**
     * Takes duration before delay, the reverse of createDelayedFadeAnimator; the alpha is set to 0
     * at once.
     */
    public final ObjectAnimator createFadeInAnimator(View view, long durationMs, long delayMs) {
        view.setAlpha(0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(durationMs);
        animator.setStartDelay(delayMs);
        return animator;
    }

    /**
     * Takes delay before duration; otherwise it matches createFadeInAnimator.
     */
    public ObjectAnimator createDelayedFadeAnimator(View view, long delayMs, long durationMs) {
        view.setAlpha(0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(durationMs);
        animator.setStartDelay(delayMs);
        return animator;
    }

    /**
     * Loads the VIP config into the bottom view and collapses it to scaleY 0. Only when the banner
     * is shown does it return an overshooting 500 ms grow from a pivot at 204 scaled units, making
     * the view visible as it starts; otherwise it returns null.
     */
    public ObjectAnimator createScaleAnimator(long delayMs) {
        binding.bottomView.setData(ShopConfigLoader.getInstance().getVipConfig());
        binding.bottomView.setScaleY(0f);
        if (binding.bottomView.isBannerShown()) {
            binding.bottomView.setPivotY(AutoLayout.getScale() * 204);
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.bottomView, "scaleY", 0f, 1f);
            animator.setInterpolator(new OvershootInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    binding.bottomView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.setStartDelay(delayMs);
            animator.setDuration(500);
            return animator;
        }
        return null;
    }

    public final void playEnterAnimation(View targetView) {
        int startX = 0;
        int startY = 0;
        int[] location = new int[2];
        if (targetView != null) {
            targetView.getLocationOnScreen(location);
            // The start point is targetView's centre on screen; with no target the overlay grows
            // from 0,0.
            startX = location[0] + targetView.getWidth() / 2;
            startY = location[1] + targetView.getHeight() / 2;
        }
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0f, 1f);
        alphaAnimator.setDuration(300);
        // The root jumps to the start point before the animators capture it as their starting
        // translation.
        binding.getRoot().setTranslationX(startX);
        binding.getRoot().setTranslationY(startY);
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(binding.getRoot(), "translationY",
                binding.getRoot().getTranslationY(), 0);
        translateYAnimator.setDuration(300);
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(binding.getRoot(), "translationX",
                binding.getRoot().getTranslationX(), 0);
        translateXAnimator.setDuration(300);
        // The root starts as a square of 300 scaled units and grows to the screen size; for
        // example, scale 2 on a 1920 x 1080 screen starts at 600 px and grows by 1320 in width and
        // 480 in height.
        int startSize = (int) (AutoLayout.getScale() * 300);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.getRoot().getLayoutParams();
        params.width = startSize;
        params.height = startSize;
        binding.getRoot().requestLayout();
        ValueAnimator sizeAnimator = ValueAnimator.ofFloat(0, 1);
        final int screenHeight = AutoLayout.getScreenHeight(); // full screen height
        final int deltaHeight = screenHeight - startSize;
        final int deltaWidth = AutoLayout.getScreenWidth() - startSize;
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.getRoot().getLayoutParams();
                layoutParams.height = (int) (startSize + deltaHeight * fraction);
                layoutParams.width = (int) (startSize + deltaWidth * fraction);
                binding.getRoot().setLayoutParams(layoutParams);
                binding.getRoot().requestLayout();
            }
        });
        sizeAnimator.setDuration(300);
        Collection<Animator> animators = new ArrayList<>();
        AnimatorSet animatorSet = new AnimatorSet();
        animators.add(sizeAnimator);
        animators.add(alphaAnimator);
        animators.add(translateYAnimator);
        animators.add(translateXAnimator);
        animators.add(createFadeInAnimator(binding.layoutSideBar.rlIcon, 300, 300));
        animators.add(createFadeInAnimator(binding.layoutSideBar.tvGoodsName, 300, 300));
        animators.add(createFadeInAnimator(binding.layoutSideBar.nsTxtDes, 300, 300));
        animators.add(createFadeInAnimator(binding.layoutSideBar.tvPrice, 300, 300));
        animators.add(createFadeInAnimator(binding.layoutSideBar.rlTag, 300, 300));
        // Each visible button fades in 300 ms after the previous one. For example, with only the
        // discount and buy buttons visible, they start at 600 and 900 ms and the bottom view at
        // 1200 ms.
        long delay = 300;
        if (binding.layoutSideBar.rlBtnDiscount.getVisibility() == View.VISIBLE) {
            delay += 300;
            animators.add(createDelayedFadeAnimator(binding.layoutSideBar.rlBtnDiscount, delay, 300));
        }

        if (binding.layoutSideBar.rlBtnGo.getVisibility() == View.VISIBLE) {
            delay += 300;
            animators.add(createDelayedFadeAnimator(binding.layoutSideBar.rlBtnGo, delay, 300));
        }

        if (binding.layoutSideBar.rlBtnBuy.getVisibility() == View.VISIBLE) {
            delay += 300;
            animators.add(createDelayedFadeAnimator(binding.layoutSideBar.rlBtnBuy, delay, 300));
        }

        if (binding.layoutSideBar.rlBtnFree.getVisibility() == View.VISIBLE) {
            delay += 300;
            animators.add(createDelayedFadeAnimator(binding.layoutSideBar.rlBtnFree, delay, 300));
        }
        if (binding.layoutSideBar.rlRewardTips.getVisibility() == View.VISIBLE) {
            delay += 300;
            animators.add(createTitleFadeAnimator(delay, 300));
        }
        if (binding.layoutSideBar.eshopGoodsDiscountTxt.getVisibility() == View.VISIBLE) {
            delay += 300;
            animators.add(createLabelFadeAnimator(delay, 300));
        }
        delay += 300;
        ObjectAnimator scaleAnimator = createScaleAnimator(delay);
        if (scaleAnimator != null) {
            animators.add(scaleAnimator);
        }
        // Everything starts together, and the per-animator start delays create the stagger.
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    /**
     * Re-renders from the existing payData without reloading it, and only while the detail is
     * shown.
     */
    public void onResume() {
        RxBus.get().post("Eshop_Resume", true);
        presenter.onResume();
        if (payData != null && isDetailShown()) {
            refreshDetail();
        }
    }

    public void release() {
        try {
            // The stay time is recorded only if the detail is still shown, since closeDetail
            // already recorded it and cleared detailShown.
            if (activityRef != null && activityRef.get() != null && productDetail != null && isDetailShown()) {
                SharjahEventManager.get().recordStayTime(stayStartTime, "商城详情页",
                        String.valueOf(productDetail.getGoodsID()), productDetail.getGoodsName());
                SharjahEventManager.get().updateSource("");
            }
            stayStartTime = 0L;
            presenter.onRelease();
            // clearData runs after presenter.onRelease and before the activity reference is
            // cleared.
            if (clearDataOnExit) {
                ShopManager.INSTANCE.clearData();
            }
            if (activityRef != null) {
                activityRef.clear();
            }
            if (refreshSubscription != null) {
                refreshSubscription.unsubscribe();
                refreshSubscription = null;
            }

            if (extraSubscription != null) {
                extraSubscription.unsubscribe();
                extraSubscription = null;
            }
            ShopGoodsManager.instance.clearCallback(loadCallback);
            loadCallback = null;
        } catch (Exception exception) {
            EshopLogUtil.logException(exception);
        }
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isDetailShown() {
        return detailShown;
    }

    /**
     * True only when pay data exists and its pay state is 3.
     */
    public boolean hasPaid() {
        if (payData == null) {
            return false;
        }
        return payData.getPayState() == 3;
    }

    /**
     * The static helpers below give ProductLoadCallback and HideLoadingTask access to this
     * manager's state; the update helpers return the value they store.
     */
    public static void refreshPurchaseState(EshopDetailUiManager manager) {
        manager.updatePurchaseState();
    }

    public static void recordDetailShowOf(EshopDetailUiManager manager) {
        manager.recordDetailShow2();
    }

    public static WeakReference<Activity> getActivityRef(EshopDetailUiManager manager) {
        return manager.activityRef;
    }

    public static EshopActivityDetailBinding getBinding(EshopDetailUiManager manager) {
        return manager.binding;
    }

    public static EshopPayDataBean getPayData(EshopDetailUiManager manager) {
        return manager.payData;
    }

    public static String getCurrentGoodsId(EshopDetailUiManager manager) {
        return manager.currentGoodsId;
    }

    public static IEshopLoading getLoadingView(EshopDetailUiManager manager) {
        return manager.loadingView;
    }

    public static IEshopErrorLayout getErrorLayout(EshopDetailUiManager manager) {
        return manager.errorLayout;
    }

    public static int updateResultCode(EshopDetailUiManager manager, int resultCode) {
        manager.resultCode = resultCode;
        return resultCode;
    }

    public static EshopPayDataBean updatePayData(EshopDetailUiManager manager, EshopPayDataBean payData) {
        manager.payData = payData;
        return payData;
    }

    public static ProductDetailBean updateProductDetail(EshopDetailUiManager manager, ProductDetailBean productDetail) {
        manager.productDetail = productDetail;
        return productDetail;
    }

    public static String updateCurrentGoodsId(EshopDetailUiManager manager, String currentGoodsId) {
        manager.currentGoodsId = currentGoodsId;
        return currentGoodsId;
    }

    public static boolean isFromGame(EshopDetailUiManager manager) {
        return manager.fromGame;
    }

    public static boolean updateClickEnabled(EshopDetailUiManager manager, boolean clickEnabled) {
        manager.clickEnabled = clickEnabled;
        return clickEnabled;
    }

}
