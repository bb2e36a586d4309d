/*
 * Direct free-try strategy: a locked game may be played until its free-play count runs out, and
 * unlock reports success to the shop callback with no ad or prop cost.
 */
package com.tech.bbs.eshop.freetry.imp;

import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.ShopCallback;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.bean.EshopStateUiBean;
import com.tech.bbs.eshop.bean.EshopUnlockBean;
import com.tech.bbs.eshop.bean.GameFreeConfigBean;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.utils.ToastUtil;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class DirectFreeTryImp extends BaseFreeTryImp {

    public static final String TAG = "DirectFreeTryImp";

    public EshopStateUiBean stateUi;

    public DirectFreeTryImp(@NotNull GameFreeConfigBean config) {
        super(config);
    }

    @Override
    public int getType() {
        return FreeTryType.TYPE_DIRECT;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean canPlay(String configKey) {
        // A null config refuses play instead of failing on the checks below.
        if (config == null) {
            return false;
        }
        if (!config.isLocked()) {
            return true;
        }
        // Example: max 5 and used 2 passes this check, so a locked game is playable.
        if (config.getMaxFreePlay() <= config.getUsedTimes()) {
            EshopLogUtil.e(TAG, "已经没有试玩次数了");
            ToastUtil.showToastShort(R.string.eshop_txt_free_try_end);
            return false;
        }
        return true;
    }

    @Override
    public void unlock(String configKey, String unlockTag, Function1<Boolean, Void> result) {
        ShopCallback callback = ShopManager.INSTANCE.getCallback();
        if (callback == null) {
            result.invoke(false);
            return;
        }
        // Unlocks whatever the lock state or remaining plays; only a missing shop callback yields
        // false.
        callback.gameCallback(EshopUnlockBean.create(config, unlockTag));
        result.invoke(true);
    }


}
