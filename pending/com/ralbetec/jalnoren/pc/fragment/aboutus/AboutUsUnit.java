/*
 * A parent-center menu unit with one about-us tab. register stores a shared AboutUsInitCallback
 * and adds a new unit to ParentCenterMgr, and the static getters read page data from that
 * callback, giving null or a default logo before registration. On entering, the unit shows a
 * banner dialog after a delay of 200, at most once a day; on leaving, it closes that dialog if the
 * dialog allows it.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.pc.core.BaseMenuUnit;
import com.ralbetec.jalnoren.pc.core.ParentCenterMgr;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.AgreementBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ContactBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ParentBannerBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.callback.AboutUsInitCallback;
import com.ralbetec.jalnoren.pc.fragment.aboutus.widget.AboutUsFragment;
import com.ralbetec.jalnoren.pc.fragment.aboutus.widget.ParentCenterBannerDialog;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.List;

import jonathanfinerty.once.Amount;
import jonathanfinerty.once.Once;

public class AboutUsUnit extends BaseMenuUnit {

    /**
     * Static, so every unit and every static getter share the callback from the latest register
     * call.
     */
    private static AboutUsInitCallback callback;

    public static final String bannerDialogTag = "TAG_BANNER_DIALOG";
    private ParentCenterBannerDialog bannerDialog;
    /**
     * Counts enter and exit events so a delayed banner request can tell whether the page was left
     * or re-entered in the meantime.
     */
    private int bannerEnterSeq;

    public AboutUsUnit() {
        super("关于我们");
        addTabFragment(new TabFragmentInfo<>(0, "aboutUs", AboutUsFragment.class));
    }

    @Override
    public int getSortIndex() {
        return 2;
    }

    @Override
    public int getTitleResId() {
        return R.string.about_us_txt_tab;
    }

    @Override
    public int getIconResId() {
        return R.drawable.pc_ic_about_us;
    }

    @Override
    public void onExit(@NonNull Context context) {
        super.onExit(context);
        // Bumping the counter cancels any pending banner: an enter that captured seq 1 finds 2
        // here after an exit, and shows nothing.
        bannerEnterSeq++;
        // If canDismiss returns false, the dialog stays open and the field stays set.
        if (null != bannerDialog && bannerDialog.canDismiss() && bannerDialog.isShowing()) {
            bannerDialog.dismiss();
            bannerDialog = null;
        }
    }

    @Override
    public void onEnter(@NonNull Context context) {
        super.onEnter(context);
        // Only the latest enter shows a banner: two enters within the delay give seqs 1 and 2, so
        // the first task sees 1 != 2 and skips.
        final int seq = ++bannerEnterSeq;
        HandlerUtil.postTaskDelay(() -> {
            if (seq == bannerEnterSeq) {
                delayShowBanner(context);
            }
        }, 200);
    }

    private void delayShowBanner(Context context) {
        showBannerIfNeeded(context);
    }

    //<editor-fold desc="页面相关常量、对象" defaultstate="collapsed">
    @Nullable
    public static AgreementBean getPrivacyAgreement() {
        if (null == callback) {
            return null;
        }
        return callback.getPrivacyPolicy();
    }

    @Nullable
    public static AgreementBean getUserAgreement() {
        if (null == callback) {
            return null;
        }
        return callback.getUserAgreement();
    }

    @Nullable
    public static List<ContactBean> getContacts() {
        if (null == callback) {
            return null;
        }
        return callback.getContacts();
    }

    @Nullable
    public static ParentBannerBean getBannerBean() {
        if (null == callback) {
            return null;
        }
        return callback.getParentBanner();
    }

    @Nullable
    public static String getSummary() {
        if (null == callback) {
            return null;
        }
        return callback.getSummary();
    }
    //</editor-fold>

    //<editor-fold desc="横幅弹窗相关" defaultstate="collapsed">
    private void showBannerIfNeeded(Context context) {
        // 每天最多显示一次
        if (Once.todayBeenDone(bannerDialogTag, Amount.moreThan(0))) {
            return;
        }
        ParentBannerBean bannerBean = getBannerBean();
        // The day is marked done only after a valid banner is shown, so a missing or invalid
        // banner lets a later visit the same day try again.
        if (bannerBean != null && bannerBean.isValid()) {
            bannerDialog = new ParentCenterBannerDialog(context, bannerBean);
            bannerDialog.show();
            Once.markDone(bannerDialogTag);
        }
    }
    //</editor-fold>

    //<editor-fold desc="主线流程" defaultstate="collapsed">
    public static int getLogoResId() {
        return null == callback ? R.drawable.about_us_ic_logo : callback.getLogoResId();
    }

    public static void register(AboutUsInitCallback callback) {
        AboutUsUnit.callback = callback;
        // Each call adds another unit to the manager and replaces the callback.
        ParentCenterMgr.INSTANCE.addMenuUnit(new AboutUsUnit());
    }
    //</editor-fold>
}
