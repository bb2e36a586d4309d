/*
 * Builds a hostname verifier that rejects empty hostnames and any host listed in blockedHosts, and
 * otherwise passes the decision to the platform's default HTTPS verifier.
 */
package com.quanevan.utils.downloadutils;

import android.text.TextUtils;

import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public class TrustedHostnameVerifier {
    /**
     * 需要屏蔽域名，请把它加入到这个数组里面
     */
    private static String[] blockedHosts = new String[]{

    };
    public static HostnameVerifier createVerifier() {
        return (hostname, session) -> {
            if (TextUtils.isEmpty(hostname)) {
                return false;
            }

            // The block check is an exact, case-sensitive string match.
            return !Arrays.asList(blockedHosts).contains(hostname)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        };
    }
}
