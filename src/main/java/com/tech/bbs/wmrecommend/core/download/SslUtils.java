/*
 * Builds the TLS pieces for the download client from the platform's default trust store. It
 * supplies a socket factory whose context is initialised with the default trust managers, the
 * first X509TrustManager among those managers, and the default HTTPS hostname verifier. Any
 * failure during setup is rethrown as an unchecked exception.
 */
package com.tech.bbs.wmrecommend.core.download;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, createTrustManagers(), new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignore) {
            throw new RuntimeException(ignore);
        }
        return ssfFactory;
    }

    // 使用系统默认的证书校验
    public static TrustManager[] createTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the system's default trusted
            // certificates.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static X509TrustManager createTrustManager() {
        // OkHttp's sslSocketFactory overload takes an X509TrustManager alongside the factory, so
        // the first one found is returned.
        for (TrustManager trustManager : createTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static HostnameVerifier createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
