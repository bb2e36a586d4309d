/*
 * Implements the ad-based free-try strategy, in which a locked game is played after a rewarded
 * video finishes. unlock records the config key, unlock tag and result callback when the config is
 * locked. canPlay shows the video and subscribes to the reward-result bus event. The event handler
 * then reports the unlock to the shop callback and hands the outcome to the stored callback. These
 * fields are state shared between the calls, so unlock's data must be in place before the bus
 * event arrives.
 */
package com.tech.bbs.eshop.freetry.imp;

import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.ShopCallback;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.bean.EshopStateUiBean;
import com.tech.bbs.eshop.bean.EshopUnlockBean;
import com.tech.bbs.eshop.bean.GameFreeConfigBean;
import com.tech.bbs.eshop.freetry.FreeTryManager;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.utils.RxBus;
import com.tech.bbs.utils.ToastUtil;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AdFreeTryImp extends BaseFreeTryImp {
    public static final String TAG = "AdFreeTryImp";

    public EshopStateUiBean stateUi;
    public String configKey;
    public String unlockTag;

    /**
     * Set by unlock for a locked config and cleared once the first reward result has been
     * delivered to it.
     */
    public Function1<Boolean, Void> rewardCallback;
    /**
     * Non-null while a listener is registered; it is nulled after the first event, so each shown
     * video gets one listener.
     */
    public Subscription rewardSubscription;


    public AdFreeTryImp(@NotNull GameFreeConfigBean config) {
        super(config);
    }

    @Override
    public int getType() {
        return FreeTryType.TYPE_AD;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    public final void registerRewardListener() {
        // Prevents a second registration when canPlay runs again before a result arrives.
        if (rewardSubscription != null) return;
        rewardSubscription = RxBus.get().register("TAG_KEY_REWARD_RESULT", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        if (rewardCallback != null) {
                            final ShopCallback callback = ShopManager.INSTANCE.getCallback();
                            if (callback != null) {
                                // Only a successful reward unlocks; on failure the stored callback
                                // still receives false below.
                                if (isSuccess) {
                                    // The config is looked up by the key stored in unlock, not
                                    // taken from this instance's config field.
                                    GameFreeConfigBean config = FreeTryManager.getInstance().findConfig(configKey);
                                    callback.preloadRewardVideo();
                                    callback.gameCallback(EshopUnlockBean.create(config, unlockTag));
                                    // Key and tag are reset so that a later event cannot reuse
                                    // them.
                                    configKey = "";
                                    unlockTag = "";
                                }
                            }
                            rewardCallback.invoke(isSuccess);
                            rewardCallback = null;
                        }

                        // The subscription is dropped after the first event whether or not a
                        // callback was stored, so a result that arrives before unlock is not held
                        // for it.
                        try {
                            rewardSubscription.unsubscribe();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            rewardSubscription = null;
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public boolean canPlay(String configKey) {
        if (!config.isLocked()) {
            return true;
        }
        // Example: max free plays 3 and used 3 makes this true, so play is refused with a toast.
        if (config.getMaxFreePlay() <= config.getUsedTimes()) {
            EshopLogUtil.e(TAG, "已经没有试玩次数了");
            ToastUtil.showToastShort(R.string.eshop_txt_free_try_end);
            return false;
        }

        // Without a shop callback no video can be shown, so play is refused with no message.
        ShopCallback callback = ShopManager.INSTANCE.getCallback();
        if (callback == null) {
            return false;
        }
        // Returns true only after the video is shown and the listener registered; if no rewarded
        // video is loaded, it returns false with no message.
        if (callback.isRewardLoad()) {
            callback.showRewordVideo(false, false);
            EshopLogUtil.e(TAG, "播放激励广告");
            registerRewardListener();
            return true;
        }
        return false;
    }

    @Override
    public void unlock(String configKey, String unlockTag, Function1<Boolean, Void> result) {
        ShopCallback callback = ShopManager.INSTANCE.getCallback();
        if (callback == null) {
            result.invoke(false);
            return;
        }

        // An unlocked config reports success at once, without any video.
        if (!config.isLocked()) {
            callback.gameCallback(EshopUnlockBean.create(config, unlockTag));
            result.invoke(true);
            return;
        }

        // For a locked config nothing is reported here; the result waits for the reward event
        // handled in registerRewardListener.
        this.configKey = configKey;
        this.rewardCallback = result;
        this.unlockTag = unlockTag;
    }

}
