/*
 * Runs one parental-credential check by adding a headless fragment to the host FragmentActivity
 * and starting the system verification activity for result. The result can come back as a Message
 * to resultHandler through the Messenger placed in the intent, or through onActivityResult. Both
 * paths feed handleResult, and finishOnce lets only the first one reach the callback before the
 * fragment clears the callback and removes itself. The fragment is retained across configuration
 * changes, so its callback and its launched and finished flags survive activity recreation.
 */
package com.tech.android.minors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tech.android.minors.api.IMinorsModeApi;
import com.tech.android.minors.api.MinorsModeConstants;

/**
 * 通过附加到宿主页面的 Fragment 调起系统家长验证页面，并分发验证结果。
 */
public final class MinorsModeCredentialFragment extends Fragment {

    /** 验证请求码，用于匹配系统家长验证页返回结果 */
    private static final int REQUEST_CODE_PARENTAL_CREDENTIAL = 999;

    /** 宿主页面中验证 Fragment 的唯一标识 */
    private static final String FRAGMENT_TAG = "minors_mode_credential_fragment";

    /** 当前验证回调 */
    @Nullable
    private IMinorsModeApi.CredentialCallback callback;

    /** 是否已发起系统验证页调用 */
    private boolean launched;

    /** 是否已完成一次回调分发，防止重复回调 */
    private boolean finished;

    /** 在主线程接收系统家长验证页通过 Messenger 回传的结果 */
    private final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        // Reads the authentication code, type and message from the message's data Bundle; keys
        // that are absent give 0 and null.
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            Bundle result = message.getData();
            if (result == null) {
                return;
            }
            int resultCode = result.getInt("key_authentication_result_code");
            int authenticationType = result.getInt("key_authentication_type");
            String description = result.getString("key_authentication_message");
            MinorsModeLog.d("Messenger 回传 resultCode=" + resultCode
                    + ", type=" + authenticationType);
            handleResult(resultCode, authenticationType, description);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback and flags across configuration changes while
        // the system page is showing, so a returned result still reaches the original callback.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results for any other request code the host routes to this fragment.
        if (requestCode != REQUEST_CODE_PARENTAL_CREDENTIAL) {
            return;
        }

        // A null data intent gives type 0 and a null description, and the resultCode is still
        // dispatched.
        int authenticationType = data != null
                ? data.getIntExtra("key_authentication_type", 0)
                : 0;
        String description = data != null
                ? data.getStringExtra("key_authentication_message")
                : null;
        MinorsModeLog.d("onActivityResult resultCode=" + resultCode
                + ", type=" + authenticationType);
        handleResult(resultCode, authenticationType, description);
    }

    /** 仅分发一次回调，随后移除验证 Fragment */
    private void finishOnce(@NonNull Runnable dispatcher) {
        // Whichever of the Messenger and onActivityResult paths arrives second returns here, so
        // the callback fires at most once per fragment instance.
        if (finished) {
            return;
        }
        // Set before the dispatcher runs, so a result arriving during the callback cannot dispatch
        // a second time.
        finished = true;
        dispatcher.run();
        removeFragment();
    }

    /**
     * 解析验证结果。
     *
     * @param resultCode 验证结果
     * @param authenticationType 验证类型
     * @param description 错误或帮助回调说明
     */
    private void handleResult(int resultCode, int authenticationType, @Nullable String description) {
        MinorsModeLog.i("验证结果 " + MinorsModeConstants.resultCodeText(resultCode)
                + (resultCode == MinorsModeConstants.RESULT_SUCCEEDED
                ? "，验证类型=" + MinorsModeConstants.authTypeText(authenticationType) : ""));
        // Any code other than the three named constants falls through to the default branch and
        // calls onFailed.
        switch (resultCode) {
            case MinorsModeConstants.RESULT_SUCCEEDED:
                finishOnce(() -> {
                    // Copying to a local and null-checking covers a callback that was never set or
                    // is null.
                    IMinorsModeApi.CredentialCallback current = callback;
                    if (current != null) {
                        current.onSucceeded(authenticationType);
                    }
                });
                return;
            case MinorsModeConstants.RESULT_UN_ERROR:
                finishOnce(() -> {
                    IMinorsModeApi.CredentialCallback current = callback;
                    if (current != null) {
                        current.onError(description);
                    }
                });
                return;
            case MinorsModeConstants.RESULT_HELP:
                finishOnce(() -> {
                    IMinorsModeApi.CredentialCallback current = callback;
                    if (current != null) {
                        current.onHelp(description);
                    }
                });
                return;
            default:
                finishOnce(() -> {
                    IMinorsModeApi.CredentialCallback current = callback;
                    if (current != null) {
                        current.onFailed();
                    }
                });
        }
    }

    /** 调起系统家长验证页并传入用于回传结果的 Messenger */
    private void launchAuthentication() {
        // A reused fragment that has already launched does not launch again; verify has only
        // swapped in the new callback.
        if (launched || !isAdded()) {
            return;
        }
        launched = true;
        try {
            Intent intent = new Intent("com.android.action.PARENTAL_CREDENTIAL_AUTHENTICATE");
            // The Messenger wraps the main-thread resultHandler, which lets the system page post
            // its result directly to this fragment.
            intent.putExtra("key_authentication_messenger",
                    new Messenger(resultHandler));
            // Starting for result from the fragment routes the result back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, REQUEST_CODE_PARENTAL_CREDENTIAL);
            MinorsModeLog.i("已调起系统家长验证页面，等待结果");
        } catch (Exception exception) {
            MinorsModeLog.e("调起家长验证页面失败，系统可能不支持该 action", exception);
            // A failed launch goes through the same handleResult path, so the callback is still
            // notified once through finishOnce.
            handleResult(-100,
                    -2,
                    "无法调起页面");
        }
    }

    /** 清空回调并移除验证 Fragment */
    private void removeFragment() {
        // Clearing the callback drops the reference to the caller's listener once it has been
        // notified.
        callback = null;
        if (isAdded()) {
            // State loss is allowed because a result can be dispatched after the host has saved
            // its instance state.
            getParentFragmentManager().beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
            MinorsModeLog.d("验证 Fragment 已移除");
        }
    }

    /**
     * 将验证 Fragment 附加到宿主 Activity 后发起验证。
     *
     * @param activity 当前展示验证流程的宿主 Activity
     * @param callback 验证结果回调
     */
    static void verify(@NonNull Activity activity,
                @Nullable IMinorsModeApi.CredentialCallback callback) {
        // The cast depends on the caller having already checked that the activity is a
        // FragmentActivity.
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        MinorsModeCredentialFragment fragment =
                (MinorsModeCredentialFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        // The tag lookup keeps one verification fragment per host; an existing one is reused
        // rather than added again.
        if (fragment == null) {
            fragment = new MinorsModeCredentialFragment();
            // The synchronous commitNow adds the fragment immediately, so isAdded() is already
            // true when launchAuthentication checks it.
            manager.beginTransaction()
                    .add(fragment, FRAGMENT_TAG)
                    .commitNowAllowingStateLoss();
            MinorsModeLog.d("verify: 新建并附加验证 Fragment");
        } else {
            MinorsModeLog.d("verify: 复用已存在的验证 Fragment");
        }
        // Setting the callback on a reused fragment replaces the earlier one, so only the latest
        // caller is notified.
        fragment.callback = callback;
        fragment.launchAuthentication();
    }

}
