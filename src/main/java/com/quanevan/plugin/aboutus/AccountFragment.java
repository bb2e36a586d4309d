/*
 * Shows the account page in the parent center: either the active subscription with a manage entry,
 * or a subscribe prompt. onCreateView inflates the binding, records a page exposure and wires the
 * clicks. Each onResume then picks one of the two layouts from the Play subscription state. Two
 * flags make each layout's exposure events fire once per entry into that state. Clicks open the
 * member center or the Play Store subscriptions page, and each records its click event.
 */
package com.quanevan.plugin.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quanevan.bean.OwnPurchaseBean;
import com.quanevan.bean.SubscribeEventType;
import com.quanevan.managers.PurchaseManager;
import com.quanevan.plugin.aboutus.databinding.PcAccountMainFragmentBinding;
import com.quanevan.plugins.facade.GooglePlayFacade;
import com.quanevan.plugins.facade.SubscribeFacade;
import com.quanevan.utils.UIUtil2;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.AnalysisManager;
import com.tech.bbs.pc.core.presenter.BasePresenter;
import com.tech.bbs.pc.core.widget.BaseFragment;
import com.tech.bbs.subscribe.base.bean.SubscribeSourceRouteBean;
import com.tech.bbs.utils.ClickUtils;
import com.tech.bbs.utils.LanguageUtil;
import com.tech.bbs.utils.SoundUtil;

import java.util.List;

public class AccountFragment extends BaseFragment<BasePresenter<Object>> implements View.OnClickListener {

    /**
     * Assigned in onCreateView; onClick, onResume and bindClickListeners use it without a null
     * check, so they rely on the view having been created.
     */
    private PcAccountMainFragmentBinding binding;
    // 曝光打点是否已记录
    private boolean hasExposedSubscribed = false;
    /**
     * Each flag is cleared whenever the other layout is shown, so switching states re-arms that
     * layout's exposure events.
     */
    private boolean hasExposedFreeTrial = false;

    private void bindClickListeners() {
        binding.tvEnter.setOnClickListener(this);
        binding.vEnterPoint.setOnClickListener(this);
        binding.layoutSubsDetail.setOnClickListener(this);
        binding.layoutSubsManager.setOnClickListener(this);

        // Any language code starting with "zh" gets a horizontal description row; all other
        // languages stack it vertically.
        if (LanguageUtil.getLanguage().startsWith("zh")) {
            binding.layoutDes.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            binding.layoutDes.setOrientation(LinearLayout.VERTICAL);
        }
    }


    /**
     * 调到订阅详情页面
     *
     * @param mActivity
     * @param skuId
     */
    public void openSubscriptionManagement(Activity mActivity, @Nullable String skuId) {
        // With an empty or null sku the general subscriptions page opens; otherwise sku and
        // package are added as query parameters. The only call here passes null.
        String url;
        if (TextUtils.isEmpty(skuId)) {
            url = "https://play.google.com/store/account/subscriptions";
        } else {
            url = "https://play.google.com/store/account/subscriptions?sku=" + skuId + "&package=" + BBHelper.getPackageName4();
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the store page open as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any navigation or event recording.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        FragmentActivity activity = getActivity();
        // A fragment that is no longer attached has no activity to start screens from, so the
        // click is ignored.
        if (activity == null) {
            return;
        }
        // The text and its point view do the same thing and record the same click event.
        if (view == binding.tvEnter || view == binding.vEnterPoint) {
            SubscribeFacade.Companion.openMemberCenter(activity, new SubscribeSourceRouteBean("家长中心", "家长中心-立即开通"), false);

            // 打点：立即开通按钮_点击
            AnalysisManager.aiolos().recordEvent("Q1F7ADC3B_DB45_24BF_FD2A_3E30BE78EACA", SubscribeEventType.CLICK.getDes());
        } else if (view == binding.layoutSubsDetail) {
            SubscribeFacade.Companion.openMemberCenter(activity, new SubscribeSourceRouteBean("家长中心", "家长中心-订阅套餐信息"), false);

            // 打点：订阅套餐信息_点击
            AnalysisManager.aiolos().recordEvent("K8175DBEA_18B4_13FD_EB22_E79AAAE092E6", SubscribeEventType.CLICK.getDes());
        } else if (view == binding.layoutSubsManager) {

            openSubscriptionManagement(activity, null);

            // 打点：管理订阅套餐_点击
            AnalysisManager.aiolos().recordEvent("REAC889FF_B204_1F15_B127_D1C3C409EC1C", SubscribeEventType.CLICK.getDes());
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater) {
        binding = PcAccountMainFragmentBinding.inflate(inflater);

        // 打点：我的账号页面_曝光
        AnalysisManager.aiolos().recordEvent("L54CF8649_BD3C_031D_99E3_CCC27978B128", SubscribeEventType.EXPOSURE.getDes());
        bindClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SoundUtil.get().releaseEffect();
    }

    @Override
    public void onResume() {
        super.onResume();
        List<OwnPurchaseBean> subscriptionPurchases = PurchaseManager.INSTANCE.getSubscriptionPurchases();
        // Both checks must pass: the VIP flag, and a non-null, non-empty purchase list. Only the
        // first purchase's name is shown, followed by the localised "active" suffix.
        if (GooglePlayFacade.INSTANCE.hasSubscribeVip() && subscriptionPurchases != null && !subscriptionPurchases.isEmpty()) {
            binding.layoutSubsDetail.setVisibility(View.VISIBLE);
            String title = subscriptionPurchases.get(0).getName() + UIUtil2.getString2(R.string.pc_overseas_account_subs_active);
            binding.tvSubsTitle.setText(title);
            binding.layoutSubsManager.setVisibility(View.VISIBLE);

            binding.layoutNoSubs.setVisibility(View.GONE);

            // 打点：订阅套餐信息_曝光
            if (!hasExposedSubscribed) {
                // Example: resume while subscribed, and these events fire and the flag is set;
                // resume again, and nothing fires; after a switch to the prompt and back, the flag
                // has been cleared, so they fire again.
                SubscribeFacade.Companion.dispatchSourceRoute(new SubscribeSourceRouteBean("家长中心", "家长中心-订阅套餐信息"));
                AnalysisManager.aiolos().recordEvent("K8175DBEA_18B4_13FD_EB22_E79AAAE092E6", SubscribeEventType.EXPOSURE.getDes());

                // 打点：管理订阅套餐_曝光
                AnalysisManager.aiolos().recordEvent("REAC889FF_B204_1F15_B127_D1C3C409EC1C", SubscribeEventType.EXPOSURE.getDes());
                hasExposedSubscribed = true;
            }

            // 重置 未订阅状态 的曝光标记
            hasExposedFreeTrial = false;
        } else {
            binding.layoutNoSubs.setVisibility(View.VISIBLE);

            binding.layoutSubsDetail.setVisibility(View.GONE);
            binding.layoutSubsManager.setVisibility(View.GONE);

            // 打点：立即开通按钮_曝光
            if (!hasExposedFreeTrial) {
                // Same once-per-state rule as the subscribed branch, using the subscribe-prompt
                // route and event.
                SubscribeFacade.Companion.dispatchSourceRoute(new SubscribeSourceRouteBean("家长中心", "家长中心-立即开通"));
                AnalysisManager.aiolos().recordEvent("Q1F7ADC3B_DB45_24BF_FD2A_3E30BE78EACA", SubscribeEventType.EXPOSURE.getDes());
                hasExposedFreeTrial = true;
            }

            // 重置 已订阅状态 的曝光标记
            hasExposedSubscribed = false;
        }

    }

}
