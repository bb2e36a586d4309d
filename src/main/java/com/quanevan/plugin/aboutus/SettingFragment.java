/*
 * Settings page with a single entry for revoking privacy consent. Creating the view wires the
 * click and records a page exposure. Clicks are throttled through Once. A click that gets through
 * records an event and opens the privacy options form.
 */
package com.quanevan.plugin.aboutus;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.quanevan.plugin.aboutus.databinding.PcSettingMainFragmentBinding;
import com.quanevan.plugins.facade.UmpPao;
import com.tech.bbs.base.proxy.AnalysisManager;
import com.tech.bbs.pc.core.presenter.BasePresenter;
import com.tech.bbs.pc.core.widget.BaseFragment;

import jonathanfinerty.once.Once;

public class SettingFragment extends BaseFragment<BasePresenter<Object>> {
    private static final String TAG = "SettingFragment";
    private PcSettingMainFragmentBinding binding;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater) {
        binding = PcSettingMainFragmentBinding.inflate(inflater);
        bindViews();
        return binding.getRoot();
    }


    private void bindViews() {
        binding.layoutRevocation.setOnClickListener(view -> onPrivacyOptionsClick(view));


        // 打点：设置页面_曝光
        AnalysisManager.recordEvent("E66B9E914_E559_3AE3_F0EF_5C20231025A4");
    }

    private static void onPrivacyOptionsClick(View mActivity) {
        // 设置-撤销隐私同意 被点击
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        // The time is stored before the form opens, so a tap that comes while the form is opening
        // still falls inside the window.
        Once.markDone(TAG);

        // 打点：设置-撤销隐私同意_点击
        AnalysisManager.recordEvent("E66B9E914_E559_3AE3_F0EF_5C20231025A5");

        UmpPao.showPrivacyOptionsForm();
    }


}
