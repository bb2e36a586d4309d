/*
 * Shows a confirmation dialog with cancel and confirm images and reports the choice to a callback
 * as false or true before dismissing. onCreate inflates the view binding and registers this object
 * as the click listener, so onClick relies on the binding set there.
 */
package com.tech.bbs.eshop.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.tech.bbs.baseservice.template.BaseDialog;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.databinding.CoinBuyConfirmDialogBinding;
import com.tech.bbs.utils.BBAnimatorUtil;
import com.tech.bbs.utils.ClickUtils;

public class CoinByConfirmDialog extends BaseDialog implements View.OnClickListener {

    private CoinBuyConfirmDialogBinding binding;
    /**
     * May be null; onClick checks it before each call.
     */
    private Consumer<Boolean> callback;

    public CoinByConfirmDialog(@NonNull Context context, Consumer<Boolean> callback) {
        super(context, R.style.Common_Animation_Dialog);
        this.callback = callback;
    }


    @Override
    public void onClick(View v) {

        // Taps that ClickUtils reports as a fast repeat are ignored, so a double tap does not
        // report the choice twice.
        if (!ClickUtils.isFastDoubleClick(v)) {
            if (v == binding.cancelImage) {
                if (callback != null) {
                    callback.accept(false);
                }
                dismiss();
            }
            if (v == binding.confirmImage) {
                if (callback != null) {
                    callback.accept(true);
                }
                dismiss();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoinBuyConfirmDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.cancelImage.setOnClickListener(this);
        binding.confirmImage.setOnClickListener(this);

        BBAnimatorUtil.setClickScaleAndSound(binding.cancelImage);
        BBAnimatorUtil.setClickScaleAndSound(binding.confirmImage);

    }



}
