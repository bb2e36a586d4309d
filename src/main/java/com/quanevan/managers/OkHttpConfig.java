/*
 * Builds an OkHttp client builder whose TLS trust comes from the platform's default trust store
 * and hands it to the download library's configuration. applyHttpConfig creates an SSL socket
 * factory and a separate X509 trust manager, both from the default TrustManagerFactory. It then
 * sets a 30-second connect timeout, connection retry and the hostname verifier before committing
 * the builder to the download library.
 */
package com.quanevan.managers;

import com.quanevan.utils.downloadutils.TrustedHostnameVerifier;
import com.tech.bbs.download.okdownload.BBOkDownload;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class OkHttpConfig {

    private static OkHttpConfig instance;

    public static OkHttpConfig getInstance() {
        if (instance == null) {
            instance = new OkHttpConfig();
        }
        return instance;
    }

    private SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Checked exceptions from context creation or init are rethrown unchecked, so
            // applyHttpConfig fails instead of continuing without its TLS settings.
            sslContext.init(null, createTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 创建使用系统默认证书校验的TrustManager
     */
    public  TrustManager[] createTrustManagers() {
        return new TrustManager[]{
                createTrustManager()
        };
    }

    public X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore initializes the factory with the platform's default trusted
            // certificates.
            factory.init((KeyStore) null);
            // Returns the first X509 manager the factory offers; if there is none, the loop falls
            // through to the IllegalStateException below.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        throw new IllegalStateException("No system X509TrustManager");
    }



    public void applyHttpConfig() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .sslSocketFactory(createSslSocketFactory(), createTrustManager())
                .hostnameVerifier(TrustedHostnameVerifier.createVerifier());
        BBOkDownload.init().setOkHttpClientBuilder(builder).commit();
    }

}
