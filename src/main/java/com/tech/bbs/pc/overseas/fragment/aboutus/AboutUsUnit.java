/*
 * Adds a one-tab menu unit to the config manager and serves its page data through static getters
 * that delegate to a callback. init must run first: it stores the callback and registers the unit.
 * Until then the getters return null, or the default logo for getLogoResId. On create, a delayed
 * task shows a banner dialog at most once a day. On resume, a banner that was clicked and is still
 * showing is dismissed.
 */
package com.tech.bbs.pc.overseas.fragment.aboutus;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tech.bbs.pc.core.BaseMenuUnit;
import com.tech.bbs.pc.core.ParentCenterConfigManager;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.AgreementBean;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.ContactBean;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.ParentBannerBean;
import com.tech.bbs.pc.overseas.fragment.aboutus.callback.AboutUsInitCallback;
import com.tech.bbs.pc.overseas.fragment.aboutus.widget.AboutUsFragment;
import com.tech.bbs.pc.overseas.fragment.aboutus.widget.BannerDialog;
import com.tech.bbs.utils.HandlerUtil;

import java.util.List;

import jonathanfinerty.once.Amount;
import jonathanfinerty.once.Once;

public class AboutUsUnit extends BaseMenuUnit {

    public static final String TAG_BANNER_DIALOG = "TAG_BANNER_DIALOG";
    /**
     * Shared by every instance and set only by init; while it is null, each static getter returns
     * its no-data value.
     */
    private static AboutUsInitCallback callback;
    /**
     * Kept so onResume can dismiss the dialog after a click; null until a banner is shown, and
     * null again after dismissal.
     */
    private BannerDialog bannerDialog;

    public AboutUsUnit() {
        super("\u5173\u4e8e\u6211\u4eec");
        addTab(new TabFragmentInfo<>(0, "aboutUs", AboutUsFragment.class));
    }

    @Override
    public int getTitleResId() {
        return R.string.about_us_txt_tab;
    }

    @Override
    public int getSelectedIconResId() {
        return R.drawable.pc_ic_about_us;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        // Runs the banner check 200 ms after creation instead of inline, using the context
        // captured by the posted task.
        HandlerUtil.postTaskDelay(() -> showBannerLater(context), 200L);
    }

    private void showBannerLater(Context context) {
        showBannerDialog(context);
    }

    private void showBannerDialog(Context context) {
        // Once counts markDone calls per tag, and moreThan(0) makes one mark today enough to skip.
        // The mark is made only after a successful show, so the dialog appears at most once per
        // day.
        if (Once.todayBeenDone(TAG_BANNER_DIALOG, Amount.moreThan(0))) {
            return;
        }
        // 是否有banner数据
        ParentBannerBean data = getBannerData();
        // Returning here does not mark the tag, so a missing bean or an absent local image file
        // lets the check run again on the next create.
        if (data == null || !data.isFileExist()) {
            return;
        }
        bannerDialog = new BannerDialog(context, data);
        bannerDialog.show();
        Once.markDone(TAG_BANNER_DIALOG);
    }

    @Override
    public void onResume(@NonNull Context context) {
        super.onResume(context);
        if (bannerDialog != null && bannerDialog.isClicked() && bannerDialog.isShowing()) {
            bannerDialog.dismiss();
            bannerDialog = null;
        }
    }

    @Nullable
    public static ParentBannerBean getBannerData() {
        if (callback == null) {
            return null;
        }
        return callback.getBannerData();
    }

    @Nullable
    public static String getEmailContent() {
        if (callback == null) {
            return null;
        }
        return callback.getEmailContent();
    }

    @Nullable
    public static AgreementBean getUserAgreementData() {
        if (callback == null) {
            return null;
        }
        return callback.getUserAgreementData();
    }

    @Nullable
    public static AgreementBean getPrivacyPolicyData() {
        if (callback == null) {
            return null;
        }
        return callback.getPrivacyPolicyData();
    }

    @Nullable
    public static List<ContactBean> getContactInfo() {
        if (callback == null) {
            return null;
        }
        return callback.getContactInfo();
    }

    public static int getLogoResId() {
        if (callback == null) {
            return R.drawable.about_us_ic_logo;
        }
        return callback.getLogoResId();
    }

    @Override
    public int getUnitId() {
        return 5;
    }

    public static void init(AboutUsInitCallback callback) {
        AboutUsUnit.callback = callback;
        ParentCenterConfigManager.INSTANCE.addFragment(new AboutUsUnit());
    }

}
