/*
 * Asks the player to confirm a coin purchase and reports the answer through the Consumer given at
 * construction. The confirm button passes true and the cancel button passes false, and either one
 * then closes the dialog. The view binding is created in onCreate, so the buttons and their
 * listeners exist only once the dialog has been shown.
 */
package com.ralbetec.jalnoren.eshop.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.databinding.CoinDialogBinding;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.BBClickUtils;

/**
 * 购买游戏币，二次确认框
 */
public class CoinByConfirmDialog extends BaseDialog implements View.OnClickListener {

    private CoinDialogBinding binding;
    private Consumer<Boolean> callback;

    public CoinByConfirmDialog(@NonNull Context context, Consumer<Boolean> commonCallback) {
        super(context, R.style.Common_Animation_Dialog);
        // May be null; onClick checks it before each call and still dismisses the dialog.
        this.callback = commonCallback;
    }

    @Override
    public void onClick(View v) {
        // Taps that the click utility judges too fast are dropped, so a quick double tap cannot
        // report the answer twice.
        if (BBClickUtils.isFastDoubleClick(v)){
            return;
        }
        if (v == binding.cancelButton){
            if (callback != null){
                callback.accept(false);
            }
            dismiss();
        }
        if (v == binding.confirmButton){
            if (callback != null){
                callback.accept(true);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoinDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);

        BBAnimatorUtil.setClickScaleAndSound(binding.cancelButton);
        BBAnimatorUtil.setClickScaleAndSound(binding.confirmButton);
    }
}
