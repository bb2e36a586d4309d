/*
 * Prop-based free-try strategy: a locked game needs the count returned by the free-try manager's
 * getState to reach the config's required prop number. canPlay checks remaining free plays and
 * then props, showing a toast for each refusal. unlock reports the unlock to the shop callback
 * only when enough props are held.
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
import com.tech.bbs.utils.ToastUtil;

import kotlin.jvm.functions.Function1;

public class PropFreeTryImp extends BaseFreeTryImp {
    public static final String TAG = "PropFreeTryImp";

    public EshopStateUiBean stateUi;

    public PropFreeTryImp(GameFreeConfigBean config) {
        super(config);
    }

    @Override
    public int getType() {
        return FreeTryType.TYPE_PROP;
    }

    @Override
    public boolean canUnlock() {
        // True only for a locked config with enough props; an unlocked config yields false here,
        // even though canPlay and unlock accept it.
        return FreeTryManager.getInstance().getState() >= config.getNeedPropsNum() &&
                config.isLocked();
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean canPlay(String configKey) {
        if (config == null) {
            return false;
        }
        // Computed before the lock check but only used for locked configs.
        boolean hasProps = FreeTryManager.getInstance().getState() >= config.getNeedPropsNum();
        if (!config.isLocked()) {
            return true;
        }
        if (config.getMaxFreePlay() <= config.getUsedTimes()) {
            EshopLogUtil.e(TAG, "已经没有试玩次数了");
            ToastUtil.showToastShort(R.string.eshop_txt_free_try_end);
            return false;
        }
        // Example: needed 2 and state 1 gives false with an insufficient-prop toast; state 2 or
        // more passes.
        if (!hasProps) {
            ToastUtil.showToastShort(R.string.eshop_insufficient_prop);
        }
        return hasProps;
    }

    @Override
    public void unlock(String configKey, String unlockTag, Function1<Boolean, Void> result) {
        ShopCallback callback = ShopManager.INSTANCE.getCallback();
        if (callback == null) {
            result.invoke(false);
            return;
        }

        if (!config.isLocked()) {
            callback.gameCallback(EshopUnlockBean.create(config, unlockTag));
            result.invoke(true);
            return;
        }


        // Props are compared again here, so unlock does not depend on canPlay having run first; no
        // toast is shown on this refusal.
        if (config.getNeedPropsNum() > FreeTryManager.getInstance().getState()) {
            result.invoke(false);
            return;
        }

        callback.gameCallback(EshopUnlockBean.create(config, unlockTag));
        result.invoke(true);
    }

}
