/*
 * Shows the outcome of a purchase as a success or failure dialog built from one layout. The
 * constructor stores the message and sets the layout. bindState then chooses the icon, title,
 * button text and which views show, based on the status. The caller supplies the confirm action
 * through setOnConfirmBtnClickListener, and a confirm tap does not close the dialog by itself.
 */
package com.quanevan.plugin.shop.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanevan.plugin.shop.R;
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;
import com.tech.bbs.baseservice.template.BaseDialog;
import com.tech.bbs.eshop.view.widget.DialogButtonLayout;

import jonathanfinerty.once.Once;

import org.jetbrains.annotations.NotNull;

public class PurchaseResultDialog extends BaseDialog {
    private static final String TAG = "PurchaseResultDialog";
    private TextView titleView;
    private TextView desView;
    private DialogButtonLayout buttonLayout;
    private AutoStrokeTextView submitButton;
    private ImageView statusIcon;
    private View topView, spacerView;
    private ImageView closeIcon;
    private View.OnClickListener confirmListener;
    /**
     * Optional detail text that is shown only on failure; a null or empty value keeps it hidden.
     */
    private final String message;

    public PurchaseResultDialog(@NonNull @NotNull Context context, String message, @ResultStatus int status) {
        super(context, R.style.Dialog);
        // Stored before bindState runs, because the failure branch reads it.
        this.message = message;
        setContentView(R.layout.shop_dialog_purchase_result);
        bindState(status);
    }

    private void bindState(int status) {
        topView = findViewById(R.id.viewTop);
        titleView = findViewById(R.id.tvTitle);
        desView = findViewById(R.id.tvDes);
        closeIcon = findViewById(R.id.ivClose);
        buttonLayout = findViewById(R.id.llBtn);
        submitButton = findViewById(R.id.tvBtn);
        statusIcon = findViewById(R.id.ivTop);
        ShapeBuilder.create().cornerRadius(50f).solidColor(R.color.white).applyTo(topView);
        // Any status other than FAILURE gets the success look. So SUCCESS (0) and an unlisted
        // value such as 2 both show the success icon and hide the close icon.
        if (status != ResultStatus.FAILURE) {
            statusIcon.setImageResource(R.drawable.shop_ic_dialog_success);
            submitButton.setText(" " + getContext().getString(R.string.eshop_dialog_okay_txt) + " ");
            desView.setVisibility(View.GONE);
            titleView.setText(R.string.eshop_purchase_success);
            closeIcon.setVisibility(View.GONE);
        } else {
            // The description starts hidden and appears only for a non-empty message; null or an
            // empty string keeps it gone.
            desView.setVisibility(View.GONE);
            statusIcon.setImageResource(R.drawable.shop_ic_dialog_fail);
            titleView.setText(R.string.eshop_purchase_failed);
            closeIcon.setVisibility(View.VISIBLE);
            submitButton.setText(" " + getContext().getString(R.string.eshop_retry) + " ");
            if (!TextUtils.isEmpty(message)) {
                desView.setText(message);
                desView.setVisibility(View.VISIBLE);
            }
        }
        closeIcon.setOnClickListener(v -> onCloseClick(v));
        buttonLayout.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onCloseClick(View view) {
        // Both click handlers return early when the shared tag was marked done within the last 500
        // ms.
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        // With no listener set, a tap does nothing; the dialog stays open unless the listener
        // dismisses it.
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
    }

    /**
     * Can be called after construction, because the listener is read at click time.
     */
    public void setOnConfirmBtnClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Holds the int codes passed as status; members of an annotation type are implicitly public
     * static final constants.
     */
    public @interface ResultStatus {
        int SUCCESS = 0;
        int FAILURE = 1;
    }
}
