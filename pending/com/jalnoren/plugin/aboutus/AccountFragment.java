/*
 * Shows the account screen's subscription area: either the active subscription with a manage
 * button, or a prompt to subscribe. Taps go to the subscribe flow or to the Play Store
 * subscriptions page. The binding is created in onCreateView and used by onClick and onResume, so
 * both must run after it. Each time the fragment resumes, onResume picks the visible section from
 * PayPao.isSubscribed and the subscribed SKU list, and two flags limit exposure events to once per
 * entry into a state. Clicks and exposures of the same element are reported to AnalysisManager
 * under the same event ID.
 */
package com.jalnoren.plugin.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.bean.SubscribeEventType;
import com.jalnoren.managers.SubscriptionManager;
import com.jalnoren.plugin.aboutus.databinding.PcAccountMainFragmentBinding;
import com.jalnoren.plugins.pao.PayPao;
import com.jalnoren.plugins.pao.SubscribePao;
import com.jalnoren.utils.AppStateManager;
import com.jalnoren.utils.ResourceUtils;
import com.jalnoren.utils.ClickUtil;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter;
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.List;

public class AccountFragment extends BaseFragment<BasePresenter<Object>> implements View.OnClickListener {

    /**
     * Assigned in onCreateView; onClick and onResume use it without a null check.
     */
    private PcAccountMainFragmentBinding binding;

    // 订阅用户曝光
    private boolean subscribedExposed = false;
    // 未订阅用户曝光
    private boolean unsubscribedExposed = false;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater) {
        binding = PcAccountMainFragmentBinding.inflate(inflater);
        // The page-level exposure is recorded once per view creation, before any subscription
        // state is known.
        AnalysisManager.aiolos().recordEvent("L54CF8649_BD3C_031D_99E3_CCC27978B128", SubscribeEventType.EXPOSURE.getDes());
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        binding.btnSubscribe.setOnClickListener(this);
        binding.btnSubscribeSecondary.setOnClickListener(this);
        binding.layoutSubscriptionInfo.setOnClickListener(this);
        binding.btnManageSubscription.setOnClickListener(this);
        // Languages starting with "zh" lay the action buttons side by side, and all others stack
        // them, so "en" gives VERTICAL.
        String language = LanguageUtil.getLanguage();
        if (language.startsWith("zh")) {
            binding.layoutActions.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            binding.layoutActions.setOrientation(LinearLayout.VERTICAL);
        }
    }

    @Override
    public void onClick(View v) {
        // 防多次点击
        if (ClickUtil.isFastClick()) {
            // Taps that ClickUtil reports as too fast are dropped before any navigation or event
            // recording happens.
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // With no host activity there is nothing to launch from, so the tap is ignored.
            return;
        }
        // Both subscribe buttons share one entry label and one event ID.
        if (v == binding.btnSubscribe || v == binding.btnSubscribeSecondary) {
            // 立即开通
            subscribe(activity, "立即开通");
            // Recorded after openSubscribe returns, using the same ID as this element's exposure
            // in onResume.
            AnalysisManager.aiolos().recordEvent("Q1F7ADC3B_DB45_24BF_FD2A_3E30BE78EACA", SubscribeEventType.CLICK.getDes());
        } else if (v == binding.layoutSubscriptionInfo) {
            // 订阅套餐信息
            subscribe(activity, "订阅套餐信息");
            AnalysisManager.aiolos().recordEvent("K8175DBEA_18B4_13FD_EB22_E79AAAE092E6", SubscribeEventType.CLICK.getDes());
        } else if (v == binding.btnManageSubscription) {
            //打开谷歌订阅页面
            openSubscriptionPage(activity, null);
            AnalysisManager.aiolos().recordEvent("REAC889FF_B204_1F15_B127_D1C3C409EC1C", SubscribeEventType.CLICK.getDes());
        }
    }

    /**
     * 订阅
     */
    private void subscribe(FragmentActivity activity, String entry) {
        // The source is fixed and the entry label is appended, so the primary button yields
        // "家长中心-立即开通"; the final false is passed through to openSubscribe unchanged.
        SubscribePao.Companion.openSubscribe(
                activity,
                new SubscribeSourceRouteBean("家长中心", "家长中心-" + entry),
                false
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        List<SkuDetailBean> skuDetailBeans = SubscriptionManager.INSTANCE.getSubscribedSkuDetails();
        // The subscribed view needs a true isSubscribed and at least one SKU detail, so a null or
        // empty list shows the unsubscribed section even while isSubscribed is true.
        if (PayPao.Companion.isSubscribed() && skuDetailBeans != null && skuDetailBeans.size() > 0) {
            //订阅有效 - 显示订阅信息
            binding.layoutSubscriptionInfo.setVisibility(View.VISIBLE);
            // Only the first SKU's name is shown, followed by the localized active-subscription
            // string.
            String vipName = skuDetailBeans.get(0).getName() + ResourceUtils.getString(R.string.pc_overseas_account_subs_active) + "";
            binding.tvSubscriptionName.setText(vipName);
            binding.btnManageSubscription.setVisibility(View.VISIBLE);
            //隐藏立即开通
            binding.layoutUnsubscribed.setVisibility(View.GONE);
            // 订阅用户曝光
            if (!subscribedExposed) {
                // The subscribed-state exposure fires once and stays suppressed on later resumes
                // until the state changes.
                SubscribePao.Companion.recordExposure(new SubscribeSourceRouteBean("家长中心", "家长中心-" + "订阅套餐信息"));
                AnalysisManager.aiolos().recordEvent("K8175DBEA_18B4_13FD_EB22_E79AAAE092E6", SubscribeEventType.EXPOSURE.getDes());
                AnalysisManager.aiolos().recordEvent("REAC889FF_B204_1F15_B127_D1C3C409EC1C", SubscribeEventType.EXPOSURE.getDes());
                subscribedExposed = true;
            }
            // Clearing the opposite flag lets the unsubscribed exposure fire again if the
            // subscription later lapses.
            unsubscribedExposed = false;
        } else {
            //订阅失败或者没有订阅
            binding.layoutUnsubscribed.setVisibility(View.VISIBLE);
            binding.layoutSubscriptionInfo.setVisibility(View.GONE);
            binding.btnManageSubscription.setVisibility(View.GONE);
            // 未订阅用户曝光
            if (!unsubscribedExposed) {
                SubscribePao.Companion.recordExposure(new SubscribeSourceRouteBean("家长中心", "家长中心-" + "立即开通"));
                AnalysisManager.aiolos().recordEvent("Q1F7ADC3B_DB45_24BF_FD2A_3E30BE78EACA", SubscribeEventType.EXPOSURE.getDes());
                unsubscribedExposed = true;
            }
            // For example, the sequence subscribed, unsubscribed, subscribed records the
            // subscribed exposure twice, while repeated resumes in one state record it only once.
            subscribedExposed = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared AppStateManager is reset each time this fragment's view is destroyed.
        AppStateManager.getInstance().reset();
    }

    /**
     * 打开订阅页面
     * <p>
     * query  format	说明
     * sku                  当前的订阅 sku
     * package              打开指定app的订阅页面
     *
     * @param activity Activity
     * @param sku      String 订阅商品sku
     */
    public void openSubscriptionPage(Activity activity, String sku) {
        // An empty or null sku opens the general subscriptions list; otherwise sku and this app's
        // package name are added as query parameters, so sku "abc" gives
        // "...subscriptions?sku=abc&package=" followed by the package. The manage button passes
        // null, so it always opens the plain list.
        String uriString = TextUtils.isEmpty(sku) ? "https://play.google.com/store/account/subscriptions" :
                "https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + AppContextHolder.getPackageName();
        Uri uri = Uri.parse(uriString);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // The view intent is started as a new task rather than in this activity's task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
