/*
 * Adds one menu unit to the parent center. It has a single tab at index 0, keyed
 * protect_appSetting, that hosts SettingFragment, and it reports unit id 2 along with this
 * plugin's icon and title resources.
 */
package com.quanevan.plugin.aboutus;

import com.quanevan.plugins.facade.UmpPao;
import com.tech.bbs.pc.core.BaseMenuUnit;
import com.tech.bbs.pc.core.ParentCenterConfigManager;

public class AboutUsPlugin {

    public static void register() {
        ParentCenterConfigManager.INSTANCE.addFragment(new ProductSettingMenu());
    }


    public static class ProductSettingMenu extends BaseMenuUnit {

        public ProductSettingMenu() {
            super("产品设置");
            addTab(new TabFragmentInfo<>(0, "protect_appSetting", SettingFragment.class));
        }

        @Override
        public boolean shouldShowMenu() {
            // The menu appears only while UmpPao.isPrivacySettingsButtonEnabled() returns true,
            // and that is checked on each call.
            return UmpPao.isPrivacySettingsButtonEnabled();
        }

        @Override
        public int getSelectedIconResId() {
            return R.drawable.pc_rb_setting;
        }

        @Override
        public int getUnitId() {
            return 2;
        }

        @Override
        public int getTitleResId() {
            return R.string.pc_overseas_app_setting_rb;
        }
    }

}
