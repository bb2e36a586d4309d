/*
 * Shows a feedback form with a contact field and a description field, keeps a live character
 * count, and posts the feedback to a server. The constructor sets the layout and then wires views,
 * backgrounds and listeners. The submit and close buttons share one debounce tag, so a close tap
 * within 500 ms of a submit is ignored. Submitting first checks the network and that the
 * description is not blank. It then sends the request on an io thread and handles the reply on the
 * main thread, dismissing only on a success response.
 */
package com.quanevan.plugin.shop.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanevan.plugin.shop.R;
import com.quanevan.plugin.shop.api.VipFeedbackApi;
import com.quanevan.utils.UIUtil2;
import com.quanevan.utils.downloadutils.ApiClient;
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder;
import com.tech.bbs.autolayout.widget.AutoStrokeTextView;
import com.tech.bbs.baseservice.template.BaseDialog;
import com.tech.bbs.bbnetwork.BBListResponse;
import com.tech.bbs.bbnetwork.BBResponseObserver;
import com.tech.bbs.overseas.account.base.AccountManager;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jonathanfinerty.once.Once;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class FeedbackDialog extends BaseDialog {
    private static final String TAG = "GoogleFeedbackDialog";
    private EditText contactInput;
    private EditText desInput;
    private TextView countText;
    private AutoStrokeTextView submitButton;

    public FeedbackDialog(@NonNull @NotNull Context context) {
        super(context, R.style.Dialog);
        // The content view must be set before initViews, since every findViewById there resolves
        // against this layout.
        setContentView(R.layout.shop_dialog_feedback);
        initViews();
    }

    private void initViews() {
        contactInput = findViewById(R.id.etContact);
        desInput = findViewById(R.id.etDes);
        countText = findViewById(R.id.tvCount);
        submitButton = findViewById(R.id.tvBtn);
        submitButton.setStrokeText(" " + UIUtil2.getString2(R.string.eshop_txt_submit) + " ");
        ShapeBuilder.create().cornerRadius(50f).solidColor(R.color.white).applyTo(findViewById(R.id.viewTop));
        // One drawable instance is built once and set as the background of both input boxes.
        GradientDrawable drawable = ShapeBuilder.create().cornerRadius(20f).solidColor(R.color.shop_color_dialog_et).stroke(1f, R.color.shop_color_dialog_et_stoke).build();
        findViewById(R.id.llEmail).setBackground(drawable);
        findViewById(R.id.llDes).setBackground(drawable);
        findViewById(R.id.ivClose).setOnClickListener(v -> onCloseClick(v));
        findViewById(R.id.llBtn).setOnClickListener(v -> onSubmitClick(v));
        // Only afterTextChanged does work; it refreshes the counter with the full current length
        // after each edit.
        desInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setCountText(s.length());
            }
        });
        // Sets the counter to 0/300 before any typing, because the watcher fires only when the
        // text changes.
        setCountText(0);
    }

    /**
     * Shows the length against 300; for example, 42 characters gives 42/300. The counter only
     * displays the length and does not cap the input.
     */
    private void setCountText(int length) {
        countText.setText(length + "/300");
    }

    private void onCloseClick(View v) {
        // Returns without dismissing when the shared tag was marked done within the last 500 ms,
        // so a close tap right after a submit tap is dropped.
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        Once.beenDone(TAG);
        dismiss();
    }

    private void submitFeedback() {
        // The checks run in order: with no network, the network error shows and nothing else is
        // read or sent.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_net_error);
            return;
        }
        String des = desInput.getText().toString();
        // A description of only whitespace, such as three spaces, counts as empty and shows the
        // hint instead of sending.
        if (TextUtils.isEmpty(des) || TextUtils.isEmpty(des.trim())) {
            ToastUtil.showToastShort(getContext().getString(R.string.eshop_user_feedback_hint));
            return;
        }
        // The body carries the account email under tel, the app name, the contact text exactly as
        // typed (it may be empty) and the untrimmed description.
        RequestBody body = ApiClient.newRequestBuilder().put("tel", AccountManager.getData().getEmail())
                .put("app_name", ApkUtil.getAppName())
                .put("contact", contactInput.getText().toString())
                .put("discription", desInput.getText().toString())
                .build();
        // The success toast and the dismiss run only once the server answers with success.
        VipFeedbackApi.VipFeedbackApiHolder.getVipFeedbackApi().postVipFeedback(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BBResponseObserver<BBListResponse<Object>>() {
                    // The failure overrides only delegate to the base observer, so after an error
                    // the dialog stays open with the typed text still in place.
                    @Override
                    public void onFailure(@NotNull Throwable e) {
                        super.onFailure(e);
                    }

                    @Override
                    public void onRequestFailure(@Nullable Response<BBListResponse<Object>> response, @NotNull Throwable e) {
                        super.onRequestFailure(response, e);
                    }

                    @Override
                    public void handleResponse(@NotNull Response<BBListResponse<Object>> response) {
                        super.handleResponse(response);
                    }

                    @Override
                    public void onResult(@NotNull BBListResponse<Object> value) {
                        super.onResult(value);
                        // A reply that is not a success leaves the dialog open and shows no toast
                        // from this method.
                        if (value.isSuccess()) {
                            ToastUtil.showToastShort(getContext().getString(R.string.eshop_feedback_success));
                            dismiss();
                        }
                    }
                });
    }

    private void onSubmitClick(View v) {
        // Taps within 500 ms of the last mark are dropped; otherwise the tag is marked before
        // sending. For example, taps at 0, 300 and 700 ms send at 0 and 700 only.
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        Once.markDone(TAG);
        submitFeedback();
    }

    /**
     * Only delegates to the base dismiss; both the close button and a successful submit end here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
