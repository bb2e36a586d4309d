/*
 * Adds an account menu to the parent center, but only when a subscribe plugin is available. The
 * menu unit has a single tab that hosts AccountFragment. It is hidden for Play Pass members, and
 * it records a menu click on each onActivityBack except the first.
 */
package com.quanevan.plugin.aboutus;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.quanevan.bean.SubscribeEventType;
import com.quanevan.plugins.facade.GooglePlayFacade;
import com.quanevan.plugins.facade.SubscribeFacade;
import com.tech.bbs.base.proxy.AnalysisManager;
import com.tech.bbs.pc.core.BaseMenuUnit;
import com.tech.bbs.pc.core.ParentCenterConfigManager;

public class AccountMenuRegistry {
    public static void registerAccountMenu() {
        if (SubscribeFacade.Companion.getSubscribePlugin() != null) {
            // subscribe配置存在时显示账号中心菜单
            ParentCenterConfigManager.INSTANCE.addFragment(new AccountMenuUnit());
        }
    }

    public static class AccountMenuUnit extends BaseMenuUnit {

        /**
         * Starts true, so the first onActivityBack call records nothing and only clears this flag.
         */
        private boolean skipNextClick = true;

        public AccountMenuUnit() {
            super("我的账号");
            // Tab index 0 with the tag accountCenter, backed by AccountFragment.
            addTab(new BaseMenuUnit.TabFragmentInfo<>(0, "accountCenter", AccountFragment.class));
        }

        @Override
        public int getUnitId() {
            return 0;
        }

        @Override
        public int getTitleResId() {
            return R.string.pc_overseas_account_rb;
        }

        @Override
        public int getSelectedIconResId() {
            return R.drawable.pc_overseas_account_rb;
        }

        @Override
        public boolean shouldShowMenu() {
            // Play Pass members never see this menu.
            return !GooglePlayFacade.INSTANCE.isPlayPassMember();
        }

        @Override
        public void onActivityBack(@NonNull Activity activity) {
            super.onActivityBack(activity);

            if (skipNextClick) {
                skipNextClick = false;
                return;
            }

            // 打点：我的账号菜单_点击
            AnalysisManager.aiolos().recordEvent("L54CF8649_BD3C_031D_99E3_CCC27978B128", SubscribeEventType.CLICK.getDes());
        }
    }
}
