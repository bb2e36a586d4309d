// Stand-in for Google's User Messaging Platform SDK (not served by Maven Central); written from its callers.
package com.google.android.ump;

/**
 * The consent form: only its dismissal callback is used.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
