/*
 * Builds a settings screen from PcSettingMainFragmentBinding and records one tracking event when
 * listeners are attached. A click on the revocation row records another event and opens the
 * privacy options form through UmpPao. Clicks are debounced through Once under the TAG key.
 */
package com.jalnoren.plugin.aboutus;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalnoren.plugin.aboutus.databinding.PcSettingMainFragmentBinding;
import com.jalnoren.plugins.pao.UmpPao;
import com.ralbetec.jalnoren.base.proxy.EventTracker;
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter;
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment;

import jonathanfinerty.once.Once;

/**
 * 设置页
 *
 */
public class SettingFragment extends BaseFragment<BasePresenter<Object>> {
    private static final String TAG = "SettingFragment";
    private PcSettingMainFragmentBinding binding;

    @Override
    @NonNull
    public View createView(@NonNull LayoutInflater inflater) {
        // binding must be assigned before setupListeners runs, because that method dereferences
        // it.
        binding = PcSettingMainFragmentBinding.inflate(inflater);
        setupListeners();
        return binding.getRoot();
    }

    private void setupListeners() {
        binding.layoutRevocation.setOnClickListener(SettingFragment::onPrivacyClick);
        // Runs on every createView call, so each recreation of the view records this event again.
        EventTracker.track("E66B9E914_E559_3AE3_F0EF_5C20231025A4");
    }

    private static void onPrivacyClick(View v) {
        // Debounce: ignore clicks within 500 ms of the previous one
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        // Marking happens before the form is requested, so a rapid second tap returns early even
        // if opening the form is slow.
        Once.markDone(TAG);
        EventTracker.track("E66B9E914_E559_3AE3_F0EF_5C20231025A5");
        UmpPao.showPrivacyOptionsForm();
    }
}
