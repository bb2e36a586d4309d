// Stand-in for Google's User Messaging Platform SDK (not served by Maven Central); written from its callers.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Consent service stand-in: consent is required in the regions listed below (EEA, UK,
 * Switzerland, by the device locale's country); elsewhere it is not. The consent form asks the
 * user, and the answer is kept in the app's preferences. Nothing is granted without an answer.
 */
public class UserMessagingPlatform {

    static final Set<String> CONSENT_REGIONS = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE",
            "IT", "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "GB", "CH"));

    private static final String PREFS = "ump_consent";
    private static final String KEY_STATUS = "status";
    private static final String KEY_CONSENT = "consent";

    private static Info info;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (info == null) {
            info = new Info(context.getApplicationContext());
        }
        return info;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        Info consentInfo = (Info) getConsentInformation(activity);
        if (consentInfo.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED) {
            listener.onConsentFormDismissed(null);
            return;
        }
        showForm(activity, consentInfo, listener);
    }

    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        Info consentInfo = (Info) getConsentInformation(activity);
        if (consentInfo.getPrivacyOptionsRequirementStatus()
                != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
            return;
        }
        showForm(activity, consentInfo, listener);
    }

    private static void showForm(Activity activity, Info consentInfo,
                                 ConsentForm.OnConsentFormDismissedListener listener) {
        // A local dialog stands in for the real SDK's consent form, which is fetched from and
        // configured on Google's server.
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("This app asks for your consent to use your personal data for ads.")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> {
                    consentInfo.keepChoice(true);
                    listener.onConsentFormDismissed(null);
                })
                .setNegativeButton("Do not consent", (dialog, which) -> {
                    consentInfo.keepChoice(false);
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }

    static class Info implements ConsentInformation {
        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        Info(Context context) {
            this.context = context;
        }

        private SharedPreferences prefs() {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        @Override
        public int getConsentStatus() {
            return prefs().getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            switch (getConsentStatus()) {
                case ConsentStatus.UNKNOWN:
                    return PrivacyOptionsRequirementStatus.UNKNOWN;
                case ConsentStatus.NOT_REQUIRED:
                    return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
                default:
                    return PrivacyOptionsRequirementStatus.REQUIRED;
            }
        }

        @Override
        public boolean canRequestAds() {
            int status = getConsentStatus();
            // Here an OBTAINED status also needs a stored yes; the real SDK allows ad requests on
            // an OBTAINED or NOT_REQUIRED status whatever the user chose.
            return status == ConsentStatus.NOT_REQUIRED
                    || (status == ConsentStatus.OBTAINED && prefs().getBoolean(KEY_CONSENT, false));
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            int status = getConsentStatus();
            if (status != ConsentStatus.OBTAINED) {
                // This stub takes the region from the device locale's country and ignores the
                // request parameters; the real SDK asks Google's server, which decides the status.
                String country = Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
                status = CONSENT_REGIONS.contains(country) ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
                prefs().edit().putInt(KEY_STATUS, status).apply();
            }
            // Success is always posted and the failure listener is never called here, unlike the
            // real SDK, which reports network and configuration errors through it.
            mainHandler.post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public void reset() {
            prefs().edit().clear().apply();
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .remove("IABTCF_PurposeConsents").apply();
        }

        void keepChoice(boolean consent) {
            prefs().edit().putInt(KEY_STATUS, ConsentStatus.OBTAINED).putBoolean(KEY_CONSENT, consent).apply();
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("IABTCF_PurposeConsents", consent ? "1111111111" : "0000000000").apply();
        }
    }
}
