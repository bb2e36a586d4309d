package com.tech.android.minors.api;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import androidx.annotation.Nullable;

/**
 * The boolean returns of startEnterMinorsMode, startExitMinorsMode and startChildManagement are
 * per implementation; callers get no detail beyond success or failure.
 */
public interface IMinorsModeApi {
    void init();

    boolean supportMinorsMode();

    boolean isEnableMinorsMode();

    boolean startEnterMinorsMode(Context ctx);

    boolean startExitMinorsMode(Context ctx);

    /**
     * <p>get young mode age
     *
     * @return age range code, see {@link MinorsModeConstants#ageRangeText(int)}
     */
    int getMinorsModeAgeRange(Context ctx);

    /**
     * <p>Start listening to minors mode status
     */
    ContentObserver startWatchingMinorsModeState(Context ctx, Handler handler, @Nullable StateCallback callback);

    /**
     * <p>Start listening to minors mode age
     */
    ContentObserver startWatchingMinorsModeAgeRange(Context ctx, Handler handler, @Nullable AgeRangeCallback callback);

    /**
     * @param action  {@link MinorsModeConstants#ACTION_ENTER_MINORS_MODE}
     *                {@link MinorsModeConstants#ACTION_PARENTAL_CHILD_MANAGEMENT}
     */
    boolean isActionSupported(Context context, String action);

    /**
     * @param context   verify activity
     * @param callback  of verify result
     */
    void verifyParentalCredential(Activity context, CredentialCallback callback);

    boolean startChildManagement(Context ctx);

    /**
     * <p>Minors mode status change callback
     */
    interface StateCallback {
        /**
         * Minors mode status change callback
         */
        void onMinorsModeStateChanged(boolean enabled);
    }

    /**
     * <p>Minors mode age change callback
     */
    interface AgeRangeCallback {
        /**
         * Minors mode age change callback
         *
         * @param ageRange age range code, see {@link MinorsModeConstants#ageRangeText(int)}
         */
        void onAgeRangeChanged(int ageRange);
    }

    /**
     * Exactly one of these methods reports each verification attempt. authTypes is a type code
     * that MinorsModeConstants.authTypeText can describe.
     */
    interface CredentialCallback {

        void onSucceeded(int authTypes);

        void onError(@Nullable String errorMessage);

        void onHelp(@Nullable String helpMessage);

        void onFailed();
    }
}
